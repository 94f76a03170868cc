/*
 * Click handler for the back button in the notifications view. It dismisses the notifications
 * popup held by the home screen.
 */
package in.ac.ellerix.iris.iris;

import android.view.View;

class NotificationBackClickListener implements View.OnClickListener {
    final AfterLogin login;

    NotificationBackClickListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.notificationsPopup.dismiss();
    }
}
