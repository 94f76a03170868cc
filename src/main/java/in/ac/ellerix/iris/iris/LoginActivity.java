/*
 * Login screen offering two routes to an IRIS session. Password login posts the typed credentials
 * through LoginClickListener. Google login launches the sign-in intent, takes its result in
 * onActivityResult and posts the account's ID token to IRIS, and the success listener then calls
 * onGoogleAccountSignedIn to open the home screen. Both posts carry TAG, so onStop cancels any
 * still pending.
 */
package in.ac.ellerix.iris.iris;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import in.ac.ellerix.iris.iris.firebase.RegisterDeviceTask;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

public class LoginActivity extends AppCompatActivity {

    static final String TAG = LoginActivity.class.getName();

    /**
     * Application context captured in onCreate. onStart and the network calls use it, so it must
     * be set before either runs.
     */
    Context appContext;
    EditText emailField;
    EditText passwordField;
    private Button loginButton;
    int loginState = 0;
    /**
     * Rebuilt in every onStart. startGoogleSignIn and the auth error listener use it, so both rely
     * on onStart having run.
     */
    GoogleSignInClient signInClient;
    /**
     * Request code 1 must match the check in onActivityResult, which ignores results with any
     * other code.
     */
    final void startGoogleSignIn() {
        Intent signInIntent = signInClient.getSignInIntent();
        startActivityForResult(signInIntent, 1);
    }

    /**
     * Finishes this screen first so back does not return to login. It then shows a toast, runs
     * RegisterDeviceTask and starts the home screen with a fade.
     */
    public void openAfterLogin() {

        finish();

        /* Create an Intent that will start the Menu-Activity. */
        Intent mainIntent = new Intent(this, AfterLogin.class);

        Toast.makeText(LoginActivity.this, "Logged In ", Toast.LENGTH_SHORT).show();

        new RegisterDeviceTask(getApplicationContext()).execute();

        startActivity(mainIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindViews() {
        emailField = findViewById(R.id.login_et_email);
        passwordField = findViewById(R.id.login_et_password);
        loginButton = findViewById(R.id.login_btn);

        // The transformation shows every character as a dot, while the touch listener handles
        // touches on the field.
        passwordField.setOnTouchListener(new PasswordToggleListener(this));
        passwordField.setTransformationMethod(new PasswordDotsTransformationMethod());
        loginButton.setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.login_btn_google_sign_in).setOnClickListener(new GoogleSignInClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Google Sign In Intent
        if (requestCode == 1) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.activity_login);
        bindViews();
    }

    /**
     * The client asks for an ID token for the server client ID; handleSignInResult sends that
     * token to IRIS.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Google sign in
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(appContext.getString(R.string.server_client_id_1))
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(appContext.getApplicationContext(), gso);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels every request tagged TAG (the password and Google posts), so their listeners do
        // not run after the screen stops.
        NetworkManager.getInstance(this).getRequestQueue().cancelAll(TAG);
    }

    /**
     * A null account means Google sign-in failed. In that case nothing happens and the login form
     * stays shown.
     */
    void onGoogleAccountSignedIn(GoogleSignInAccount account) {
        // Open after login
        if (account != null) {
            openAfterLogin();
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, which leads to the catch branch
            // and the null hand-off.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully, post the token to IRIS
            String idToken = account.getIdToken();
            Map<String, String> map = new HashMap<>();
            // The token is sent as the form parameter id_token.
            map.put("id_token", idToken);
            GsonRequest<String> request = new GsonRequest<>(Request.Method.POST,
                    getString(R.string.url_google_auth), String.class,
                    new GoogleAuthSuccessListener(this, account),
                    new GoogleAuthErrorListener(this)
            );

            request.setParams(map);
            request.setTag(TAG);
            NetworkManager.getInstance(appContext).addToRequestQueue(request);
        } catch (ApiException e) {
            Log.d(TAG, e.getMessage());
            onGoogleAccountSignedIn(null);
        }
    }
}
