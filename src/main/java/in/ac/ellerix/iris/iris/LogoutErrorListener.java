/*
 * Receives a failed logout request and ignores it, so signOut is not called and no message is
 * shown.
 */
package in.ac.ellerix.iris.iris;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogoutErrorListener implements Response.ErrorListener{

    final LogoutConfirmListener logoutListener;


    LogoutErrorListener(LogoutConfirmListener logoutListener){
        this.logoutListener = logoutListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
