package in.ac.ellerix.iris.iris.placement;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

/**
 * Shows the server reply as a long Snackbar on the update screen's root view. The message is the
 * reply's "message" field.
 */
class UpdateSuccessListener implements Response.Listener<JSONObject>{

    final UpdatePlacementDetails details;
    UpdateSuccessListener(UpdatePlacementDetails details) {
        this.details = details;
    }

    @Override
    public void onResponse(JSONObject response) {
        String message = response.optString("message");
        Snackbar.make(details.resumeLayout, message, Snackbar.LENGTH_LONG)
                .show();
    }
}
