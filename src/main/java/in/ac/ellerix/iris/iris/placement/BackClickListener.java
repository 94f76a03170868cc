/*
 * Forwards any click on the view it is attached to into the placement screen's back handling, as
 * if the back button were pressed.
 */
package in.ac.ellerix.iris.iris.placement;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PlacementActivity activity;

    BackClickListener(PlacementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
