/*
 * Entry screen that decides where a launch goes. After initializing Sentry, it opens the home
 * screen at once if a Google account is signed in. Otherwise it requests the IRIS profile URL as
 * JSON and lets ProfileLoadSuccessListener route to login or home from the reply. openAfterLogin
 * finishes this screen, runs device registration and starts the home screen.
 */
package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import in.ac.ellerix.iris.iris.firebase.RegisterDeviceTask;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;

@SuppressWarnings("WeakerAccess")
public class SplashScreenActivity extends AppCompatActivity {

    static final String TAG = SplashScreenActivity.class.getName();

    /**
     * Reached from onCreate directly or later from the profile listener. Finishing first keeps the
     * splash screen out of the back stack.
     */
    public void openAfterLogin() {
        finish();

        // Create an Intent that will start the Menu-Activity
        Intent mainIntent = new Intent(this, AfterLogin.class);

        new RegisterDeviceTask(getApplicationContext()).execute();

        startActivity(mainIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void checkLoginSession() {

        Map<String, String> header = new HashMap<>();
        // Asks the server for a JSON reply, which the request decodes into a JSONObject for the
        // success listener.
        header.put("Accept", "application/json");

        final Response.Listener<JSONObject> loadSuccessListener = new ProfileLoadSuccessListener(this);

        GsonRequest<JSONObject> request = new GsonRequest<>(
                Request.Method.GET,
                getString(R.string.url_profile),
                JSONObject.class,
                loadSuccessListener,
                new ProfileLoadErrorListener(this)
        );
        request.setHeaders(header);
        // Tagged so onDestroy cancels it. If the splash screen is gone before the reply, neither
        // listener runs; if it is only left, the reply still decides where it goes.
        request.setTag(TAG);
        NetworkManager.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any branching, so the splash stays visible while the session
        // check runs.
        setContentView(R.layout.activity_splash_screen);
        // Initialize Sentry for crash reporting
        Sentry.init(getResources().getString(R.string.sentry_dsn), new AndroidSentryClientFactory(this));
        // Check for login
        if (GoogleSignIn.getLastSignedInAccount(getApplicationContext()) != null) {
            openAfterLogin();
        } else {
            checkLoginSession();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkManager.getInstance(this).getRequestQueue().cancelAll(TAG);
    }
}
