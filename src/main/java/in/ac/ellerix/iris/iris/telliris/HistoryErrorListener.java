/*
 * Ends a failed history load: it hides the activity's progress bar and shows a short
 * connection-error toast, and no list is built.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HistoryErrorListener implements Response.ErrorListener {
    final HistoryActivity activity;

    HistoryErrorListener(HistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Connection error", Toast.LENGTH_SHORT).show();
    }
}
