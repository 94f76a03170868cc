/*
 * Sends taps on the information screen's back button to AttendanceInformation.onBackPressed, which
 * finishes that activity.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.view.View;

class InformationBackClickListener implements View.OnClickListener {
    final AttendanceInformation information;
    InformationBackClickListener(AttendanceInformation information) {
        this.information = information;
    }

    @Override
    public void onClick(View v) {
        information.onBackPressed();
    }
}
