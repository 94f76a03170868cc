/*
 * Parses a successful schedule response into a RecruitmentSchedule with Gson, stores it in the
 * activity's schedule field, logs the raw JSON at debug level, and then asks the activity to
 * display it. The field is assigned before showSchedule runs, so code in the activity can read the
 * schedule from then on.
 */
package in.ac.ellerix.iris.iris.placement;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONObject;

class RecruitmentScheduleResponseListener implements Response.Listener<JSONObject> {
    final RecruitmentScheduleActivity activity;

    RecruitmentScheduleResponseListener(RecruitmentScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.schedule = new Gson().fromJson(response.toString(), RecruitmentSchedule.class);
        Log.d(RecruitmentScheduleActivity.TAG, "RecruitmentScheduleActivity " + response.toString());
        activity.showSchedule(activity.schedule);
    }
}
