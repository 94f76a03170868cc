/*
 * Closes the popup window held by the courses adapter when the view it is attached to is clicked;
 * no other state changes.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;

class ClosePopupListener implements View.OnClickListener {
    final CoursesAdapter adapter;

    ClosePopupListener(CoursesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.popupWindow.dismiss();
    }
}
