/*
 * Volley error callback for posting the Google ID token to IRIS. Any error, whatever its cause,
 * shows the same unlinked-account toast and signs the device out of Google, leaving the login
 * screen open.
 */
package in.ac.ellerix.iris.iris;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GoogleAuthErrorListener implements Response.ErrorListener {

    final LoginActivity activity;

    GoogleAuthErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Google account not associated with IRIS", Toast.LENGTH_SHORT).show();
        activity.signInClient.signOut();
    }
}
