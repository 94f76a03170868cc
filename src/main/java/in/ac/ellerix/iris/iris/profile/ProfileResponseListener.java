/*
 * Handles a successful profile reply. It converts the JSON to a StudentProfile with Gson and keeps
 * it in ProfileActivity's static field so later screens reuse it. It then inserts the profile
 * through the app database's profile DAO and renders it.
 */
package in.ac.ellerix.iris.iris.profile;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.models.StudentProfile;

import org.json.JSONObject;

class ProfileResponseListener implements Response.Listener<JSONObject> {
    final ProfileActivity activity;

    ProfileResponseListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Goes through the JSON text because Gson parses from a string, not from an org.json
        // object.
        ProfileActivity.profile = new Gson().fromJson(response.toString(), StudentProfile.class);
        AppDatabaseManager.getInstance(activity.getApplicationContext())
                .getDatabase()
                .getStudentProfileDao()
                .insert(ProfileActivity.profile);

        activity.showProfile(ProfileActivity.profile);
    }
}
