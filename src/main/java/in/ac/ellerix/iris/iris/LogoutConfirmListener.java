package in.ac.ellerix.iris.iris;

import android.content.DialogInterface;

import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

class LogoutConfirmListener implements DialogInterface.OnClickListener{

    final LogoutClickListener clickListener;

    LogoutConfirmListener(LogoutClickListener logoutClickListener){
        clickListener = logoutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The body is read as a String, and results go to the logout success and error listeners
        // built here.
        GsonRequest logout = new GsonRequest<>(
                3, // HTTP method code
                clickListener.activity.getString(R.string.url_logout),
                String.class,
                new LogoutSuccessListener(this),
                new LogoutErrorListener(this));
        // Queued on the shared NetworkManager, obtained with the activity's context field.
        NetworkManager.getInstance(clickListener.activity.context).addToRequestQueue(logout);


    }
}
