package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Decides where the splash screen goes once the profile request returns.
 */
@SuppressWarnings("WeakerAccess")
class ProfileLoadSuccessListener implements Response.Listener<JSONObject> {

    final SplashScreenActivity activity;

    ProfileLoadSuccessListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(SplashScreenActivity.TAG, "Log in check " + response.toString());

        // The user is seen as logged out when the response
        // contains both the login and password fields.
        if (response.has("login") && response.has("password")) {
            // LoginActivity opens without finishing the splash screen. Having only one of the two
            // fields still counts as logged in.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            activity.openAfterLogin();
        }
    }
}
