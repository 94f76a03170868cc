/*
 * Volley error callback for the update screen that shows a long "Network Error" toast for every
 * failure, whatever the cause in the VolleyError.
 */
package in.ac.ellerix.iris.iris.placement;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateNetworkErrorListener implements Response.ErrorListener{

    final UpdatePlacementDetails details;
    UpdateNetworkErrorListener(UpdatePlacementDetails details) {
        this.details = details;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(details.getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
    }
}
