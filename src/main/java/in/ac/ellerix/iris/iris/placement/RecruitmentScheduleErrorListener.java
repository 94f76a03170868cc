/*
 * When a schedule request fails, hides the activity's progress bar, shows a long "Network Error"
 * toast, and logs the error message at error level under the activity's tag. It reads the
 * activity's progressBar field directly, so that field must be assigned before the request can
 * fail.
 */
package in.ac.ellerix.iris.iris.placement;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RecruitmentScheduleErrorListener implements Response.ErrorListener {
    final RecruitmentScheduleActivity activity;

    RecruitmentScheduleErrorListener(RecruitmentScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity.getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
        Log.e(RecruitmentScheduleActivity.TAG, "RecruitmentScheduleActivity " + error.getMessage());
    }
}
