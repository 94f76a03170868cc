/*
 * Save button of the year popup. With no year chosen, it shows a toast and leaves the popup open.
 * Otherwise it commits the choice to activity.year, closes the popup, relabels the year button,
 * and reloads courses for that year with the current semester.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;
import android.widget.Toast;

class SaveYearListener implements View.OnClickListener {
    final CoursesActivity activity;

    SaveYearListener(CoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedYear == null) {
            Toast toast = Toast.makeText(activity, "Please select year to continue", Toast.LENGTH_LONG);
            toast.show();
        } else {
            // selectedYear is not cleared here, so reopening the popup and saving without a new
            // tap reuses this year.
            activity.year = activity.selectedYear;
            activity.yearPopup.dismiss();
            activity.yearButton.setText(activity.selectedYear);
            activity.loadCourses(activity.buildCoursesUrl(activity.year, activity.semester));
        }
    }
}
