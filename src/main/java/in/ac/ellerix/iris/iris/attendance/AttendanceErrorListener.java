/*
 * Handles any Volley failure of the attendance request by showing a short "Connection Error"
 * toast; nothing else on the screen changes.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AttendanceErrorListener implements Response.ErrorListener {
    final AttendanceActivity activity;

    AttendanceErrorListener(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "Connection Error", Toast.LENGTH_SHORT).show();
    }
}
