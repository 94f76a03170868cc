package in.ac.ellerix.iris.iris;

import android.util.Log;
import android.widget.Toast;

class LoginErrorListener implements c.a.a.t.a_2{

    final LoginClickListener loginActivity;


    LoginErrorListener(LoginClickListener loginClickListener){
        this.loginActivity = loginClickListener;
    }

    @Override
    public void a(c.a.a.y error) {

        Log.d(LoginActivity.TAG, "login : " + error.getMessage());
        // Every error, whatever its cause, shows this same mismatch message.
        Toast.makeText(loginActivity.activity, "Username and Password doesn't match",
                Toast.LENGTH_SHORT).show();
    }
}
