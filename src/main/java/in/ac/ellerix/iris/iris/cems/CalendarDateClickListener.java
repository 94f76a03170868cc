/*
 * Reacts to a date picked in the calendar view by logging it and starting a fresh DayClickTask for
 * that date on the activity.
 */
package in.ac.ellerix.iris.iris.cems;

import android.util.Log;
import org.threeten.bp.LocalDate;

import in.ac.ellerix.iris.calendarview.CalendarDateListener;

class CalendarDateClickListener implements CalendarDateListener {

    final CemsActivity activity;

    CalendarDateClickListener(CemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(LocalDate date) {
        Log.d(CemsActivity.TAG, "Clicked on date : " + date.toString());
        // A new task is built for each click, and the field keeps only the latest one, replacing
        // any earlier reference.
        activity.dayTask = activity.new DayClickTask(date);
        activity.dayTask.execute();
    }
}
