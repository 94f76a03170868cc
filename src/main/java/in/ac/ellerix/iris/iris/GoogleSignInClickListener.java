/*
 * Click handler for the Google sign-in button. It asks the login activity to launch Google's
 * sign-in intent.
 */
package in.ac.ellerix.iris.iris;

import android.view.View;

class GoogleSignInClickListener implements View.OnClickListener {

    final LoginActivity activity;

    GoogleSignInClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startGoogleSignIn();
    }
}
