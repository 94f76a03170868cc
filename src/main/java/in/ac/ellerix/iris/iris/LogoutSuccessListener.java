package in.ac.ellerix.iris.iris;

/**
 * Ignores the response text and signs out through the AfterLogin activity, reached via the confirm
 * and click listeners.
 */
class LogoutSuccessListener implements c.a.a.t.b_2<String>{

    final LogoutConfirmListener logoutListener;

    LogoutSuccessListener(LogoutConfirmListener logoutListener){
        this.logoutListener = logoutListener;
    }

    @Override
    public void a(String response) {
        logoutListener.clickListener.context.signOut();
    }
}
