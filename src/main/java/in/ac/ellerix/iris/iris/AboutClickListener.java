/*
 * Opens the AboutUs screen on a click. The intent is built from the held AfterLogin's context
 * field and started from that activity.
 */
package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener{

    final AfterLogin activity;

    AboutClickListener(AfterLogin afterLoginActivity){
        activity = afterLoginActivity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity.context, AboutUs.class);
        activity.startActivity(intent);
    }
}
