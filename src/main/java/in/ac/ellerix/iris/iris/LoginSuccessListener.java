/*
 * On a successful login response, closes the login activity and then asks it to open the
 * after-login screen; the response body is not read.
 */
package in.ac.ellerix.iris.iris;

import com.android.volley.Response;

class LoginSuccessListener implements Response.Listener<String>{

    final LoginClickListener clickListener;


    LoginSuccessListener(LoginClickListener loginClickListener){
        this.clickListener = loginClickListener;
    }

    @Override
    public void onResponse(String response) {

        clickListener.activity.finish();
        clickListener.activity.openAfterLogin();
    }
}
