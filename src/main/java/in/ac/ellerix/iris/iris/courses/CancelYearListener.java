/*
 * Cancel button of the year popup: it drops any year tapped in the list, so nothing is saved, and
 * then closes the popup.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;

class CancelYearListener implements View.OnClickListener {
    final CoursesActivity activity;

    CancelYearListener(CoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedYear = null;
        activity.yearPopup.dismiss();
    }
}
