/*
 * Success handler for the course-info request: it parses the JSON body into a CourseInfo kept on
 * the adapter, swaps the loading and message views for the content layout, and then asks the
 * adapter to fill that layout for the course captured when the request was made.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;

class CourseInfoResponseListener implements Response.Listener<String> {
    final CoursesAdapter adapter;
    final ProgressBar progressBar;
    final TextView messageText;
    final LinearLayout contentLayout;
    final Course course;

    CourseInfoResponseListener(CoursesAdapter adapter, ProgressBar progressBar, TextView messageText, LinearLayout contentLayout, Course course) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.course = course;
    }

    @Override
    public void onResponse(String response) {
        // Stored on the adapter, using the adapter's shared Gson, before populateCourseInfo is
        // called below.
        adapter.courseInfo = adapter.gson.fromJson(response, CourseInfo.class);

        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        adapter.populateCourseInfo(course);
    }
}
