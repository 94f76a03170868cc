/*
 * Set as the faculty list's touch listener: on every event it asks the parent to stop
 * intercepting, then returns false so the list still receives and handles the event itself.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the faculty list scroll inside the course popup: while a finger is on the list, its parents
 * may not take the touch for themselves.
 */
class FacultyListTouchListener implements View.OnTouchListener {
    final CoursesAdapter adapter;

    FacultyListTouchListener(CoursesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Not consuming the event leaves scrolling to the list.
        return false;
    }
}
