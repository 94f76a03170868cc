/*
 * Attached to the year popup's root layout, so a tap there discards the unsaved year and closes
 * the popup, just like Cancel.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;

class DismissYearPopupListener implements View.OnClickListener {
    final CoursesActivity activity;

    DismissYearPopupListener(CoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedYear = null;
        activity.yearPopup.dismiss();
    }
}
