package in.ac.ellerix.iris.iris;

/**
 * Given as the error handler of the logout request; it keeps a reference to the confirm listener.
 */
class LogoutErrorListener implements c.a.a.t.a_2{

    final LogoutConfirmListener logoutListener;


    LogoutErrorListener(LogoutConfirmListener logoutListener){
        this.logoutListener = logoutListener;
    }

    @Override
    public void a(c.a.a.y error) {

    }
}
