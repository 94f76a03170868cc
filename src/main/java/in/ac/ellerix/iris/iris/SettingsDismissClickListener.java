/*
 * Click handler that dismisses the settings popup without saving, so the pending switch value
 * stays unstored.
 */
package in.ac.ellerix.iris.iris;

import android.view.View;

class SettingsDismissClickListener implements View.OnClickListener {
    final AfterLogin login;

    SettingsDismissClickListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.settingsPopup.dismiss();
    }
}
