/*
 * Exercises the event calendar screen against its live socket and the server. setUp signs in,
 * starts CemsActivity and waits until the subscribed calendars, the event feed and the month label
 * have all arrived. tearDown stops the screen and waits for its socket to close, so no connection
 * leaks into the next test. The day and eventsShown helpers read the grid and the event list by
 * visible text, while other checks reach into activity fields such as eventsByDate, today and
 * subscribedAdapter. The message classes and the parcelable event are checked on their own,
 * without the screen.
 */
package in.ac.ellerix.iris.iris.cems;

import static in.ac.ellerix.iris.iris.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.YearMonth;

import java.time.Duration;
import java.util.List;

import in.ac.ellerix.iris.calendarview.CalendarView;
import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.socket.WebSocketManager;
import in.ac.ellerix.iris.iris.websocket.commands.CalendarSubscribeMessage;
import in.ac.ellerix.iris.iris.websocket.commands.FetchFeedMessage;

/** Jobs 14 to 16: the event calendar, its subscriptions and the month and year pickers. */
@RunWith(RobolectricTestRunner.class)
public class CemsTest {

    /**
     * Kept so that tearDown stops the same activity setUp built.
     */
    private ActivityController<CemsActivity> controller;
    private CemsActivity cems;

    @Before
    public void setUp() {
        reset();
        signIn(RAHUL, RAHUL_PASSWORD);
        controller = Robolectric.buildActivity(CemsActivity.class).setup();
        cems = controller.get();
        // All three conditions must hold before any test runs, since the calendar list and the
        // feed arrive as separate replies.
        waitFor("calendars and feed", () -> cems.subscribedAdapter != null && cems.eventsByDate != null
                && cems.monthText.getText().length() > 0);
    }

    @After
    public void tearDown() {
        controller.stop();
        // Waiting for the socket to close keeps one test's connection from answering in the next.
        waitFor("socket closed", () -> !cems.connection.isConnected());
    }

    private TextView day(int day) {
        CalendarView month = cems.findViewById(R.id.cems_cv);
        // Child row 0 is skipped; week rows from 1 on are searched cell by cell, and the first
        // cell whose text is the day number is returned.
        for (int w = 1; w < month.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) month.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                TextView cell = (TextView) week.getChildAt(d);
                if (cell.getText().toString().equals(String.valueOf(day))) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    private String eventsShown() {
        RecyclerView events = cems.findViewById(R.id.cems_rv_cems_events);
        // The list binds its rows only after layout, so it is laid out again each time before its
        // text is read.
        layout(events);
        return texts(events);
    }

    @Test
    public void monthShowsItsMarkedDaysTheirEventsAndAnEventsDetails() {
        YearMonth now = YearMonth.now();
        assertEquals(String.valueOf(now.getYear()), cems.yearText.getText().toString());
        // A background on a day cell marks that the day has events: days 4 and 12 have one, day 9
        // does not.
        assertNotNull(day(4).getBackground());
        assertNotNull(day(12).getBackground());
        assertNull(day(9).getBackground());

        day(11).performClick();
        waitFor("day's events", () -> eventsShown().contains("Annual Play"));
        String shown = eventsShown();
        // The list shows the organisation and the event name on separate lines. The event's range
        // starts on day 10 although day 11 was tapped, because the event covers several days.
        assertTrue(shown, shown.startsWith("Drama Club\nAnnual Play (10-"));
        assertEquals(now.atDay(11).atStartOfDay(), ((CalendarView) cems.findViewById(R.id.cems_cv)).getSelectedDate());

        RecyclerView events = cems.findViewById(R.id.cems_rv_cems_events);
        events.getChildAt(0).performClick();
        // Tapping the row opens a popup window rather than an activity, so the test waits for
        // Robolectric to record it.
        waitFor("event popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View details = popup.getContentView();
        waitFor("poster", () -> ((ImageView) details.findViewById(R.id.cems_event_popup_tv_poster)).getDrawable() != null);
        // Advancing the looper 100 milliseconds lets the popup finish laying out before the back
        // button's height is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(details.findViewById(R.id.cems_event_popup_btn_back).getHeight() > 0);
        assertEquals("Drama Club: Annual Play", ((TextView) details.findViewById(R.id.cems_event_popup_tv_title)).getText().toString());
        // Start and end times are shown together, separated by a space.
        assertEquals("17:30 20:00", ((TextView) details.findViewById(R.id.cems_event_popup_tv_time)).getText().toString());
        // The date is written day-month-year with a two-digit month; for example, day 11 of March
        // gives 11-03 followed by the year.
        assertEquals(String.format("11-%02d-%d", now.getMonthValue(), now.getYear()),
                ((TextView) details.findViewById(R.id.cems_event_popup_tv_date)).getText().toString());
        details.findViewById(R.id.cems_event_popup_btn_register).performClick();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        // The register button only shows a toast and then closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void subscribingMovesTheCalendarAndTheFeedFollows() {
        cems.findViewById(R.id.fab_subscribe).performClick();
        View popup = popupView();
        RecyclerView others = popup.findViewById(R.id.cems_popup_lv_not_subscribed);
        // Before subscribing, the popup's unsubscribed list holds exactly one calendar.
        assertEquals("Technical Council\n", texts(others));
        others.getChildAt(0).findViewById(R.id.cems_calendar_cb_subscribe).performClick();
        // The subscribed list grows at once on the click, while the feed change waits for the
        // server: day 10 goes from one event to two.
        assertEquals(2, cems.subscribedAdapter.getItemCount());
        waitFor("code sprint in the feed", () -> cems.eventsByDate.containsKey(YearMonth.now().atDay(10))
                && cems.eventsByDate.get(YearMonth.now().atDay(10)).size() == 2);

        // Laying out again makes the subscribed list create a row for the calendar just added,
        // which is child 1.
        layout(popup);
        RecyclerView subscribed = popup.findViewById(R.id.cems_popup_lv_subscribed);
        subscribed.getChildAt(1).findViewById(R.id.cems_calendar_cb_subscribe).performClick();
        assertEquals(1, cems.subscribedAdapter.getItemCount());
        // Unchecking it drops the count back to one, and the new feed leaves a single event on day
        // 10.
        waitFor("feed without it", () -> cems.eventsByDate.get(YearMonth.now().atDay(10)).size() == 1);
    }

    @Test
    public void pickersShowAnotherMonthOrAskForAChoice() {
        cems.monthText.performClick();
        View chooser = popupView();
        ListView months = chooser.findViewById(R.id.cems_popup_lv_months);
        assertEquals(12, months.getCount());
        chooser.findViewById(R.id.cems_popup_btn_save).performClick();
        // Saving with nothing chosen only shows a toast asking for a choice.
        assertEquals("Choose a month or Exit", ShadowToast.getTextOfLatestToast());

        // The list is zero-based, so position other stands for month other + 1; in September (9),
        // (9 + 5) % 12 = 2, which is March, and the offset of 5 never lands on the current month.
        int other = (YearMonth.now().getMonthValue() + 5) % 12;
        months.performItemClick(null, other, other);
        chooser.findViewById(R.id.cems_popup_btn_save).performClick();
        // The chosen month has no events, so the feed comes back empty and no day carries a
        // marker.
        waitFor("empty month", () -> cems.today.getMonthValue() == other + 1 && cems.eventsByDate.isEmpty());
        assertNull(day(10).getBackground());

        // A nonzero width shows the activity's layout has already run before the label is tapped.
        assertTrue(cems.yearText.getWidth() > 0);
        cems.yearText.performClick();
        View years = popupView();
        ListView list = years.findViewById(R.id.cems_popup_lv_months);
        assertEquals("2018", list.getItemAtPosition(0).toString());
        // The year picker reuses the month list's id, and its last entry is the current year.
        assertEquals(String.valueOf(YearMonth.now().getYear()), list.getItemAtPosition(list.getCount() - 1).toString());
    }

    @Test
    public void eventsSpanningSeveralDaysAreListedOnEachAndTitlesSplitAtTheColon() {
        // A multi-day event is stored as the same list under each of its days, 10 through 12, and
        // day 13 has no entry at all.
        List<CemsCalendarEvent> tenth = cems.eventsByDate.get(YearMonth.now().atDay(10));
        assertEquals(tenth, cems.eventsByDate.get(YearMonth.now().atDay(11)));
        assertEquals(tenth, cems.eventsByDate.get(YearMonth.now().atDay(12)));
        assertFalse(cems.eventsByDate.containsKey(YearMonth.now().atDay(13)));

        day(4).performClick();
        waitFor("untitled organisation", () -> eventsShown().contains("Unplugged Night"));
        // The day-4 event is listed with its organisation on its own line above its name.
        assertTrue(eventsShown().startsWith("Music Club\nUnplugged Night"));
    }

    @Test
    public void eachScreenHasItsOwnSocketAndMayLeaveBeforeItOpens() {
        // getInstance hands out a manager separate from the screen's own, so closing it leaves the
        // screen's connection open.
        WebSocketManager other = WebSocketManager.getInstance(cems);
        other.connect();
        waitFor("second socket", other::isConnected);
        other.disconnect();
        waitFor("second socket closed", () -> !other.isConnected());
        assertTrue(cems.connection.isConnected());

        // With a do-nothing executor the connect task never runs, so the screen is stopped while
        // its socket was never opened, and stopping must not throw.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });  // the socket is never opened
        Robolectric.buildActivity(CemsActivity.class).setup().stop();
    }

    @Test
    public void eventsKeepTheirDetailsThroughAParcel() {
        CemsEvent event = new Gson().fromJson("{\"id\":7,\"name\":\"Annual Play\",\"created_by\":\"Drama Club\","
                + "\"start_time\":\"2026-12-11T17:30:00+05:30\",\"uploads\":[{\"name\":\"script.pdf\"}]}", CemsEvent.class);
        Parcel parcel = Parcel.obtain();
        // Writing the same event twice checks that reading moves correctly past the first entry,
        // nested uploads included.
        parcel.writeTypedArray(new CemsEvent[]{event, event}, 0);
        // The read position must go back to 0 before createTypedArray, or reading would begin
        // after the written data.
        parcel.setDataPosition(0);
        CemsEvent[] events = parcel.createTypedArray(CemsEvent.CREATOR);
        assertEquals(2, events.length);
        assertEquals("Annual Play", events[1].getName());
        assertEquals("Drama Club", events[1].getCreatedBy());
        assertEquals("script.pdf", events[1].getUploads().get(0).getName());
    }

    @Test
    public void commandsAreActionCableMessagesOnTheEventsChannel() throws Exception {
        JSONObject feed = new JSONObject(new FetchFeedMessage(1, "2026-12-01", "2026-12-31").toString());
        // Each command is an ActionCable frame whose identifier and data fields are themselves
        // JSON strings, hence the nested parsing.
        assertEquals("message", feed.getString("command"));
        assertEquals("CemsEventsChannel", new JSONObject(feed.getString("identifier")).getString("channel"));
        JSONObject data = new JSONObject(feed.getString("data"));
        assertEquals("fetch_feed", data.getString("action"));
        assertEquals("2026-12-31", data.getString("end"));
        JSONObject unsubscribe = new JSONObject(new JSONObject(new CalendarSubscribeMessage(2, false).toString()).getString("data"));
        assertEquals("calendar_unsubscribe", unsubscribe.getString("action"));
        // Passing false selects the unsubscribe action, and the calendar id is sent as a number.
        assertEquals(2, unsubscribe.getInt("cems_calendar_id"));
    }
}
