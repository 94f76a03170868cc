/*
 * Click handler for the password login button. It checks the two fields in order and flags only
 * the first empty one; otherwise it posts both values, with remember_me set to 1, to the login
 * URL. The request carries the login activity's TAG, so leaving that screen via onStop cancels it.
 */
package in.ac.ellerix.iris.iris;

import android.view.View;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Example: with both fields empty only the email field is flagged. The password error
        // appears on a later click, once email is filled.
        if (activity.emailField.getText().toString().isEmpty()) {
            activity.emailField.setError("Enter Email/Roll no");
        } else if (activity.passwordField.getText().toString().isEmpty()) {
            activity.passwordField.setError("Enter password");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("user[login]", activity.emailField.getText().toString());
            map.put("user[password]", activity.passwordField.getText().toString());
            map.put("user[remember_me]", "1");

            GsonRequest<String> loginRequest = new GsonRequest<>(
                    Request.Method.POST, activity.getString(R.string.url_login),
                    String.class,
                    new LoginSuccessListener(this),
                    new LoginErrorListener(this)
            );
            loginRequest.setParams(map);
            loginRequest.setTag(LoginActivity.TAG);
            NetworkManager.getInstance(activity.appContext).addToRequestQueue(loginRequest);
        }
    }
}
