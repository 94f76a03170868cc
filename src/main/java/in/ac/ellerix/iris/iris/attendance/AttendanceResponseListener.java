/*
 * Parses the attendance reply, a JSON array, into AttendanceRecord objects with Gson and hands
 * them to AttendanceActivity.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class AttendanceResponseListener implements Response.Listener<String> {

    final AttendanceActivity activity;

    AttendanceResponseListener(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Gson gson = new GsonBuilder().create();
        // Stored on the activity before display so onSaveInstanceState can save it.
        activity.attendanceRecords = gson.fromJson(response, AttendanceRecord[].class);
        // An empty array leaves the list unset and makes the error text visible instead.
        if(activity.attendanceRecords.length > 0) {
            activity.showAttendance(activity.attendanceRecords);
        }else{
            activity.emptyErrorView.setVisibility(View.VISIBLE);
            activity.emptyErrorView.setText("Try after sometime or report to IRIS team");
        }
    }
}
