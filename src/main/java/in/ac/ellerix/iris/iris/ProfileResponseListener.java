package in.ac.ellerix.iris.iris;

import in.ac.ellerix.iris.iris.models.StudentProfile;
import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.profile.ProfileActivity;

import org.json.JSONObject;

class ProfileResponseListener implements c.a.a.t.b_2<JSONObject>{

    final AfterLogin activity;

    ProfileResponseListener(AfterLogin activity){
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {

            // The parsed profile goes into a static field of ProfileActivity, so it is shared and
            // outlives this listener.
            ProfileActivity.profile = new c.e.d.q().a(response
                    .toString(), StudentProfile.class);
            // Stored in the local database right after parsing, before the registration number is
            // read below.
            AppDatabaseManager.getInstance(activity.getApplicationContext()).getDatabase().studentProfileDao()
                    .insert(ProfileActivity.profile);
            d.a.e.a_2 sentryContext = d.a.c_2.a();
            io.sentry.event.g eventBuilder = new io.sentry.event.g();
            // Only the registration number, as text, is passed on from the profile.
            eventBuilder.a(String.valueOf(ProfileActivity.profile.getRegNo()));
            sentryContext.a(eventBuilder.a());
    }
}
