/*
 * Row click handler that opens the adapter's course-info popup for the course at the position
 * captured when the listener was created.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;

class CourseRowClickListener implements View.OnClickListener {
    final CoursesAdapter adapter;
    final int position;

    CourseRowClickListener(CoursesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is looked up in adapter.courses at click time.
        adapter.showCourseInfoPopup(adapter.courses[this.position]);
    }
}
