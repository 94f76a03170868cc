/*
 * Routes a click on its view to the activity's onBackPressed, so the view acts like the system
 * back key.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final CemsActivity activity;

    BackButtonListener(CemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
