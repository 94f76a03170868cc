package in.ac.ellerix.iris.iris.placement;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.widget.Toast;

/**
 * Error callback for the placement update. Any failure is shown as a long "Network Error" toast.
 */
class UpdateErrorListener implements Response.ErrorListener{

    final UpdatePlacementDetails details;
    UpdateErrorListener(UpdatePlacementDetails details) {
        this.details = details;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(details.getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
    }
}
