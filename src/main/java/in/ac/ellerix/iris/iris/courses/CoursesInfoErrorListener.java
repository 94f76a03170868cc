/*
 * Volley error callback for the courses info request: it writes straight to the activity's
 * progressBar and errorText, so both must be set before any request can fail.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CoursesInfoErrorListener implements Response.ErrorListener {

    final CoursesInfoActivity activity;

    /**
     * Keeps the activity so the callback can reach those views later.
     */
    CoursesInfoErrorListener(CoursesInfoActivity coursesInfoActivity) {
        this.activity = coursesInfoActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley failure hides the spinner and shows the same fixed message, whatever the
        // cause.
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.errorText.setText("Connection error");
        this.activity.errorText.setVisibility(View.VISIBLE);
    }
}
