/*
 * Handles a failed profile request by showing a long "Network Error" toast and logging the error
 * under ProfileActivity's tag. It leaves the spinner showing and the summary hidden.
 */
package in.ac.ellerix.iris.iris.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener implements Response.ErrorListener {
    final ProfileActivity activity;

    ProfileErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(),
                "Network Error", Toast.LENGTH_LONG).show();
        Log.d(ProfileActivity.TAG, "DEBUG ERROR" + error.toString());
    }
}
