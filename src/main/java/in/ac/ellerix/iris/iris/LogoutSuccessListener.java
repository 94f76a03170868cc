/*
 * When the logout request succeeds, follows the listener chain back to the AfterLogin activity and
 * calls its signOut; the response text is ignored.
 */
package in.ac.ellerix.iris.iris;

import com.android.volley.Response;

class LogoutSuccessListener implements Response.Listener<String>{

    final LogoutConfirmListener logoutListener;

    LogoutSuccessListener(LogoutConfirmListener logoutListener){
        this.logoutListener = logoutListener;
    }

    @Override
    public void onResponse(String response) {
        logoutListener.clickListener.activity.signOut();
    }
}
