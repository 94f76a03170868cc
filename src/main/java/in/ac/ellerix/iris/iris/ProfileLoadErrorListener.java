/*
 * Error callback for the splash screen's session check. Any Volley error only shows a short toast
 * and leaves the splash screen where it is.
 */
package in.ac.ellerix.iris.iris;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileLoadErrorListener implements Response.ErrorListener {

    final SplashScreenActivity activity;

    ProfileLoadErrorListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "Bad Internet?", Toast.LENGTH_SHORT).show();
    }
}
