/*
 * Draws one month as a grid of TextViews placed straight into this vertical LinearLayout.
 * showMonth throws away every child and rebuilds a header row plus one row per week from
 * yearMonth, markedDays and selectedDate, and every setter ends by calling it. A tap sets
 * selectedDate, redraws, and only then calls the listener, so the listener always sees the new
 * highlight. Marks are bare day numbers that are dropped when the month changes, while the
 * selection is a full date that survives it.
 */
package in.ac.ellerix.iris.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.TextStyle;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Month view: the days of one month in week rows from Monday to Sunday. Days given to
 * setDayNotification are marked, the day the user taps is selected and handed to the listener.
 */
public class CalendarView extends LinearLayout {

    /**
     * Background for marked days; a day that is both marked and selected gets SELECTED_COLOR with
     * white text instead.
     */
    private static final int MARKED_COLOR = Color.rgb(255, 204, 128);
    private static final int SELECTED_COLOR = Color.rgb(26, 35, 126);

    private CalendarDateListener listener;
    private YearMonth yearMonth = YearMonth.now();
    private LocalDateTime selectedDate;
    /**
     * Day numbers, not dates, so a mark for 5 shows on the 5th of whatever month is on screen
     * until setYearMonth clears the set; numbers outside the month are kept but never drawn.
     */
    private final Set<Integer> markedDays = new HashSet<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        showMonth();
    }

    public void setListener(CalendarDateListener listener) {
        this.listener = listener;
    }

    /**
     * The day last tapped, at the start of that day, or null before any tap.
     */
    public LocalDateTime getSelectedDate() {
        return selectedDate;
    }

    /**
     * Marks a day of the month shown.
     */
    public void setDayNotification(int day) {
        markedDays.add(day);
        showMonth();
    }

    /**
     * Shows another month, with no day marked.
     */
    public void setYearMonth(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
        markedDays.clear();
        showMonth();
    }

    private void showMonth() {
        removeAllViews();
        LinearLayout week = newWeek();
        for (DayOfWeek dayOfWeek : DayOfWeek.values()) {
            week.addView(newCell(dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)));
        }
        // getValue runs from 1 for Monday to 7 for Sunday, so this is the count of blank cells
        // before day 1: a month starting on Wednesday gets 2, and one starting on Sunday gets 6.
        int offset = yearMonth.atDay(1).getDayOfWeek().getValue() - 1;
        week = newWeek();
        for (int i = 0; i < offset; i++) {
            week.addView(newCell(""));
        }
        for (int day = 1; day <= yearMonth.lengthOfMonth(); day++) {
            // A full row starts a new one; e.g. offset 6 and 31 days make 37 cells: five full
            // rows, then a sixth holding days 30 and 31 that the loop below pads with five blanks.
            if (week.getChildCount() == 7) {
                week = newWeek();
            }
            final LocalDate date = yearMonth.atDay(day);
            TextView cell = newCell(String.valueOf(day));
            if (selectedDate != null && selectedDate.toLocalDate().equals(date)) {
                cell.setBackgroundColor(SELECTED_COLOR);
                cell.setTextColor(Color.WHITE);
            } else if (markedDays.contains(day)) {
                cell.setBackgroundColor(MARKED_COLOR);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = date.atStartOfDay();
                    showMonth();
                    if (listener != null) {
                        listener.onDateSelected(date);
                    }
                }
            });
            week.addView(cell);
        }
        while (week.getChildCount() < 7) {
            week.addView(newCell(""));
        }
    }

    private LinearLayout newWeek() {
        LinearLayout week = new LinearLayout(getContext());
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return week;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        // Width 0 with weight 1 splits each row's width evenly among its seven cells.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }
}
