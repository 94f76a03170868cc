/*
 * Click handler that opens the settings popup. It inflates the settings layout, binds it through
 * setupSettingsView, and shows it full-screen and focusable, centred in the home screen's window.
 */
package in.ac.ellerix.iris.iris;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

class NotificationSettingsClickListener implements View.OnClickListener {
    final AfterLogin login;

    NotificationSettingsClickListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.settingsPopup = new PopupWindow();
        LayoutInflater layoutInflater = (LayoutInflater) login.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View settings = layoutInflater.inflate(R.layout.popup_notification_settings, null);

        // The view is bound before it is wrapped. The empty PopupWindow created above is discarded
        // when the next line assigns a new one.
        login.setupSettingsView(settings);
        login.settingsPopup = new PopupWindow(settings, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        login.settingsPopup.showAtLocation(login.logoutButton, Gravity.CENTER, 0, 0);
    }
}
