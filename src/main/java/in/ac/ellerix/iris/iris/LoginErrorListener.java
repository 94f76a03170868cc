/*
 * Handles any failed login request by logging the Volley message under LoginActivity's tag and
 * showing a short toast on the login activity reached through the click listener; every kind of
 * failure shows the same text.
 */
package in.ac.ellerix.iris.iris;

import android.util.Log;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.widget.Toast;

class LoginErrorListener implements Response.ErrorListener{

    final LoginClickListener clickListener;


    LoginErrorListener(LoginClickListener loginClickListener){
        this.clickListener = loginClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.d(LoginActivity.TAG, "login : " + error.getMessage());
        Toast.makeText(clickListener.activity, "Username and Password doesn't match",
                Toast.LENGTH_SHORT).show();
    }
}
