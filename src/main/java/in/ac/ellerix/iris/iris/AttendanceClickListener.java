package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.view.View;

import in.ac.ellerix.iris.iris.attendance.AttendanceActivity;

/**
 * Opens the attendance screen from the AfterLogin activity this listener holds.
 */
class AttendanceClickListener implements View.OnClickListener{

    final AfterLogin context;

    AttendanceClickListener(AfterLogin afterLoginActivity){
        context = afterLoginActivity;
    }

    @Override
    public void onClick(View v) {

        // The intent is built from the activity's context field, but started by the activity
        // itself.
        Intent intent = new Intent(context.context, AttendanceActivity.class);
        context.startActivity(intent);
    }
}
