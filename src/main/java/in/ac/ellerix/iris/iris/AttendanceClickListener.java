/*
 * Click handler that starts AttendanceActivity from the held AfterLogin activity. The intent is
 * built from that activity's context field, and the clicked view itself is not read.
 */
package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.view.View;

import in.ac.ellerix.iris.iris.attendance.AttendanceActivity;

class AttendanceClickListener implements View.OnClickListener{

    final AfterLogin activity;

    AttendanceClickListener(AfterLogin afterLoginActivity){
        activity = afterLoginActivity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity.context, AttendanceActivity.class);
        activity.startActivity(intent);
    }
}
