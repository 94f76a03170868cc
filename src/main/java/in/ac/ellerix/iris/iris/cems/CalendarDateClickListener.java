package in.ac.ellerix.iris.iris.cems;

import android.util.Log;

import in.ac.ellerix.iris.calendarview.CalendarDateListener;

/**
 * Starts loading the events for the date the user picks.
 */
class CalendarDateClickListener implements CalendarDateListener {

    final CemsActivity activity;

    CalendarDateClickListener(CemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(e.d.a.k date) {
        Log.d(CemsActivity.TAG, "Clicked on date : " + date.toString());
        // Each pick builds a new task and overwrites the earlier reference in dayTask.
        activity.dayTask = activity.new LoadDayTask(date);
        activity.dayTask.execute();
    }
}
