/*
 * When a profile request fails, shows a long "Network Error" toast, logs the error message at
 * debug level under the profile screen's tag, and hides that screen's progress indicator so it
 * does not keep showing.
 */
package in.ac.ellerix.iris.iris.placement;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener implements Response.ErrorListener {
    final PlacementProfileActivity activity;

    ProfileErrorListener(PlacementProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
        Log.d(PlacementProfileActivity.TAG, "Profile view error " + error.getMessage());
        activity.hideProgress();
    }
}
