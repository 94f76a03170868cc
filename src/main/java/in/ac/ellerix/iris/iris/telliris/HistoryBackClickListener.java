/*
 * Routes the history screen's back button to the activity's onBackPressed, so it behaves like the
 * system back key.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {
    final HistoryActivity activity;

    HistoryBackClickListener(HistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
