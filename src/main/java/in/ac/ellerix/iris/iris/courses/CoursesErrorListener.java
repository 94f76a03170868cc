/*
 * Failure handler for the course list request: it hides the progress bar and shows "Connection
 * Error". The list stays empty because loadCourses already removed the adapter.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CoursesErrorListener implements Response.ErrorListener {
    final CoursesActivity activity;

    CoursesErrorListener(CoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
        activity.errorText.setVisibility(View.VISIBLE);
        activity.errorText.setText("Connection Error");
    }
}
