/*
 * Handles a successful history GET: it logs the raw array, hides the progress bar, and turns the
 * reply into TellIrisIssue objects for display.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.ac.ellerix.iris.iris.models.TellIrisIssue;

import org.json.JSONArray;

class HistoryResponseListener implements Response.Listener<JSONArray> {
    final HistoryActivity activity;

    HistoryResponseListener(HistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.i("HistoryTell", response.toString());
        activity.progressBar.setVisibility(View.GONE);

        // Gson maps the array's JSON text onto TellIrisIssue fields. The result is kept on the
        // activity and passed to showEntries.
        activity.entries = new Gson().fromJson(response.toString(), TellIrisIssue[].class);

        activity.showEntries(activity.entries);
    }
}
