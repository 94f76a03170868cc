/*
 * Turns a successful profile response into a StudentProfile by handing the JSON text to Gson,
 * which matches keys through the @SerializedName names. The resulting profile is then passed to
 * the profile screen for display.
 */
package in.ac.ellerix.iris.iris.placement;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONObject;

class ProfileResponseListener implements Response.Listener<JSONObject> {
    final PlacementProfileActivity activity;

    ProfileResponseListener(PlacementProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        StudentProfile profile = new Gson().fromJson(response.toString(), StudentProfile.class);
        activity.showProfile(profile);
    }
}
