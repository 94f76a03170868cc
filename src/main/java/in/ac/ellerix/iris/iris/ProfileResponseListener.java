/*
 * Turns the profile JSON into a StudentProfile with Gson, stores it in the static
 * ProfileActivity.profile, saves it through the student profile DAO, and sets Sentry's context
 * user id to the registration number.
 */
package in.ac.ellerix.iris.iris;

import in.ac.ellerix.iris.iris.models.StudentProfile;
import io.sentry.Sentry;
import io.sentry.context.Context;
import io.sentry.event.UserBuilder;
import com.google.gson.Gson;
import com.android.volley.Response;
import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.profile.ProfileActivity;

import org.json.JSONObject;

class ProfileResponseListener implements Response.Listener<JSONObject>{

    final AfterLogin activity;

    ProfileResponseListener(AfterLogin activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

            // This assignment must come first, because the insert and the Sentry user id both read
            // the static field.
            ProfileActivity.profile = new Gson().fromJson(response
                    .toString(), StudentProfile.class);
            AppDatabaseManager.getInstance(activity.getApplicationContext()).getDatabase().getStudentProfileDao()
                    .insert(ProfileActivity.profile);
            Context sentryContext = Sentry.getContext();
            UserBuilder userBuilder = new UserBuilder();
            userBuilder.setId(String.valueOf(ProfileActivity.profile.getRegNo()));
            sentryContext.setUser(userBuilder.build());
    }
}
