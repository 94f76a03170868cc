package in.ac.ellerix.iris.iris.placement;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Shows the server reply as a long Snackbar on the update screen's root view. The JSON is run
 * through Gson to get the message string.
 */
class UpdateSuccessListener implements Response.Listener<JSONObject>{

    final UpdatePlacementDetails details;
    UpdateSuccessListener(UpdatePlacementDetails details) {
        this.details = details;
    }

    @Override
    public void onResponse(JSONObject response) {
        String message = new Gson().fromJson(response.toString(), String.class);
        Snackbar.make(details.rootView, message, Snackbar.LENGTH_LONG)
                .k();
    }
}
