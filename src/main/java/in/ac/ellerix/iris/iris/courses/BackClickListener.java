/*
 * Click listener for the courses screen's floating back button; it routes to the activity's
 * onBackPressed, which also finishes the activity.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CoursesActivity activity;

    BackClickListener(CoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
