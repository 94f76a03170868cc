/*
 * Save handler for the settings popup. It writes the pending settingsEnabled value to the "Prefo"
 * entry of the "settings" preferences, then dismisses both the settings and the notifications
 * popups, so the new value takes effect the next time the notifications view is bound.
 */
package in.ac.ellerix.iris.iris;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class NotificationSettingsSaveClickListener implements View.OnClickListener {
    final AfterLogin login;

    NotificationSettingsSaveClickListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (login.settingsEnabled) {
            SharedPreferences sharedPreferences = login.getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("Prefo", true);
            editor.apply();

        } else {
            SharedPreferences sharedPreferences = login.getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("Prefo", false);
            editor.apply();
        }

        login.settingsPopup.dismiss();
        login.notificationsPopup.dismiss();
    }
}
