/*
 * Click handler for the Tell IRIS button in the notifications view. It opens the feedback popup
 * anchored to the home screen's logout button.
 */
package in.ac.ellerix.iris.iris;

import android.view.View;

import in.ac.ellerix.iris.iris.telliris.TellIrisUtils;

class TellIrisClickListener implements View.OnClickListener {
    final AfterLogin login;

    TellIrisClickListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        TellIrisUtils.showFeedbackPopup(login.context, login.logoutButton);
    }
}
