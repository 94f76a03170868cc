/*
 * Success handler for the course list. It parses the body as a JSON array of Course and hides the
 * progress bar. It then either installs a new CoursesAdapter built with the activity's current
 * semester, also kept as activity.adapter, or shows "Data not available" when the array is empty.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class CoursesResponseListener implements Response.Listener<String> {
    final CoursesActivity activity;

    CoursesResponseListener(CoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Gson gson = new GsonBuilder().create();
        Course[] courses = gson.fromJson(response, Course[].class);

        activity.progressBar.setVisibility(View.GONE);

        if(courses.length != 0) {
            activity.errorText.setVisibility(View.GONE);
            activity.recyclerView.setAdapter(activity.adapter = new CoursesAdapter(activity, courses, activity.semester));
        } else {
            activity.errorText.setVisibility(View.VISIBLE);
            activity.errorText.setText("Data not available");
        }
    }
}
