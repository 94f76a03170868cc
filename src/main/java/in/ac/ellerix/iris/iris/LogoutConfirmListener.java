/*
 * After the user confirms, sends a DELETE to the logout URL through NetworkManager's request
 * queue. The success listener then signs the activity out, while the error listener does nothing.
 */
package in.ac.ellerix.iris.iris;

import android.content.DialogInterface;

import com.android.volley.Request;

import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

class LogoutConfirmListener implements DialogInterface.OnClickListener{

    final LogoutClickListener clickListener;

    LogoutConfirmListener(LogoutClickListener logoutClickListener){
        clickListener = logoutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        GsonRequest<String> logout = new GsonRequest<>(
                Request.Method.DELETE,
                clickListener.activity.getString(R.string.url_logout),
                String.class,
                new LogoutSuccessListener(this),
                new LogoutErrorListener(this));
        // Nothing is sent until the request is queued; both callbacks hold this listener so they
        // can reach the activity through clickListener.
        NetworkManager.getInstance(clickListener.activity.context).addToRequestQueue(logout);


    }
}
