/*
 * Handles a successful profile fetch for the placement update screen. It parses the JSON reply
 * into a StudentProfile with Gson and stores it in ProfileActivity's static field and in the Room
 * profile table. It then asks the screen to show the details.
 */
package in.ac.ellerix.iris.iris.placement;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.models.StudentProfile;
import in.ac.ellerix.iris.iris.profile.ProfileActivity;

import org.json.JSONObject;

class ProfileUpdateListener implements Response.Listener<JSONObject>{

    final UpdatePlacementDetails details;
    ProfileUpdateListener(UpdatePlacementDetails details) {
        this.details = details;
    }

    @Override
    public void onResponse(JSONObject response) {
        Gson gson = new Gson();
        StudentProfile profile = gson.fromJson(response.toString(), StudentProfile.class);
        ProfileActivity.profile = profile;
        AppDatabaseManager db = AppDatabaseManager.getInstance(
                details.getApplicationContext()
        );
        db.getDatabase().getStudentProfileDao().insert(profile);
        details.showProfileDetails();
    }
}
