/*
 * Receives each day tapped in CalendarView, after the grid redraws.
 */
package in.ac.ellerix.iris.calendarview;

import org.threeten.bp.LocalDate;

/**
 * Told which day the user tapped in a CalendarView.
 */
public interface CalendarDateListener {
    void onDateSelected(LocalDate date);
}
