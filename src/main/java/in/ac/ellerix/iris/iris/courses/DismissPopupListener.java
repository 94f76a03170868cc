/*
 * Dismisses the courses adapter's popup window when the view it is attached to is clicked, and
 * changes nothing else.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
    final CoursesAdapter adapter;

    DismissPopupListener(CoursesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
    }
}
