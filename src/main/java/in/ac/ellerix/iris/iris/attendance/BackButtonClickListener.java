/*
 * Sends back-button taps to AttendanceActivity.onBackPressed, which pops a fragment or finishes
 * the activity.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    final AttendanceActivity activity;

    BackButtonClickListener(AttendanceActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
