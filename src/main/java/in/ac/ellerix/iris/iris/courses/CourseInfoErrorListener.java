/*
 * Failure handler for the course-info request made from the courses adapter. It hides the progress
 * bar and shows a fixed "Connection error" message. The error's details are not read, and the
 * content layout keeps whatever visibility it already had.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CourseInfoErrorListener implements Response.ErrorListener {
    final CoursesAdapter adapter;
    final ProgressBar progressBar;
    final TextView messageText;

    CourseInfoErrorListener(CoursesAdapter adapter, ProgressBar progressBar, TextView messageText) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        messageText.setText("Connection error");
        messageText.setVisibility(View.VISIBLE);
    }
}
