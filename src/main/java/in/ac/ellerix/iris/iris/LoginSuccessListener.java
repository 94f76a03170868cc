package in.ac.ellerix.iris.iris;

class LoginSuccessListener implements c.a.a.t.b_2<String>{

    final LoginClickListener loginActivity;


    LoginSuccessListener(LoginClickListener loginClickListener){
        this.loginActivity = loginClickListener;
    }

    @Override
    public void a(String response) {

        // The login screen finishes before the next one opens, so back does not return to it.
        loginActivity.activity.finish();
        loginActivity.activity.openAfterLogin();
    }
}
