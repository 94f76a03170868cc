/*
 * Asks for confirmation before logging out with a cancelable dialog. Its No button has no listener
 * and just dismisses, while Yes hands this listener to LogoutConfirmListener so it can reach the
 * activity.
 */
package in.ac.ellerix.iris.iris;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

class LogoutClickListener implements View.OnClickListener {

    final AfterLogin activity;

    LogoutClickListener(AfterLogin afterLoginActivity){
        activity = afterLoginActivity;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity.context);
        builder.setCancelable(true);
        builder.setMessage("Do you want to logout?");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Yes", new LogoutConfirmListener(this));
        builder.show();
    }
}
