/*
 * Click handler that closes only the settings popup without saving the switch value. The
 * notifications popup stays open.
 */
package in.ac.ellerix.iris.iris;

import android.view.View;

class BackToNotificationsClickListener implements View.OnClickListener {
    final AfterLogin login;

    BackToNotificationsClickListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.settingsPopup.dismiss();
    }
}
