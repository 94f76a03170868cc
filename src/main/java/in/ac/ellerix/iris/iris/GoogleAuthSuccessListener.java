/*
 * Volley success callback for the Google token post. It shows the server's response body as a
 * toast, then passes the Google account to the login activity, which opens the home screen when
 * the account is non-null.
 */
package in.ac.ellerix.iris.iris;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

class GoogleAuthSuccessListener implements Response.Listener<String> {

    final LoginActivity activity;
    final GoogleSignInAccount account;

    GoogleAuthSuccessListener(LoginActivity activity, GoogleSignInAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResponse(String response) {
        Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
        activity.onGoogleAccountSignedIn(account);
    }
}
