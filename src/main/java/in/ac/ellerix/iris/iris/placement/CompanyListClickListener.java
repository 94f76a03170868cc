package in.ac.ellerix.iris.iris.placement;

import android.content.Intent;
import android.view.View;

/**
 * Starts CompanyListActivity on top of the placement screen each time the view is clicked.
 */
class CompanyListClickListener implements View.OnClickListener {
    final PlacementActivity activity;

    CompanyListClickListener(PlacementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, CompanyListActivity.class);
        activity.startActivity(myIntent);
    }
}
