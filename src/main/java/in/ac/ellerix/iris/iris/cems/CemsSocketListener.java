/*
 * Handles the CEMS web socket for a LoadCalendarsTask and turns server responses into UI work on
 * the activity. When the connection opens it pings and asks the activity to refresh events, and a
 * subscription confirmation triggers a calendar fetch. A calendar list, a feed of events or a
 * single event is each passed to a Runnable posted through runOnUiThread. A feed also rebuilds the
 * activity's eventsByDate map, filing each event under every day it spans.
 */
package in.ac.ellerix.iris.iris.cems;

import in.ac.ellerix.iris.iris.cems.CemsActivity.LoadCalendarsTask;

import android.util.Log;
import org.threeten.bp.LocalDate;
import io.sentry.Sentry;

import in.ac.ellerix.iris.iris.socket.WebSocketListener;
import in.ac.ellerix.iris.iris.websocket.commands.FetchCalendarsMessage;
import in.ac.ellerix.iris.iris.websocket.response.CalendarResponse;
import in.ac.ellerix.iris.iris.websocket.response.ConfirmSubscriptionResponse;
import in.ac.ellerix.iris.iris.websocket.response.FetchCalendarResponse;
import in.ac.ellerix.iris.iris.websocket.response.FetchEventResponse;
import in.ac.ellerix.iris.iris.websocket.response.FetchFeedResponse;
import in.ac.ellerix.iris.iris.websocket.response.SocketResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class CemsSocketListener implements WebSocketListener {

    final LoadCalendarsTask owner;

    CemsSocketListener(LoadCalendarsTask owner){
        this.owner = owner;
    }

    @Override
    public void onOpen() {
        Log.d(CemsActivity.TAG, "Connection succesful");
        // The ping is sent before the refresh request, over the same connection.
        owner.activity.connection.sendPing();
        owner.activity.refreshEvents();
    }

    @Override
    public void close() {
        Log.d(CemsActivity.TAG, "Connection closed");
    }

    @Override
    public void onError(Exception ex) {
        // Errors are only reported to Sentry; no UI state changes.
        Sentry.capture(ex);
    }

    @Override
    public void onResponse(SocketResponse response) {
        Log.d(CemsActivity.TAG, "doInBackground Response");
        // Logic to decide which Response Listener to be called.
        Log.d(CemsActivity.TAG, "In CEMS : " + response);
        // Dispatches by response type. Any type not matched here is logged and otherwise ignored.
        if (response instanceof ConfirmSubscriptionResponse) {
            ConfirmSubscriptionResponse csr = (ConfirmSubscriptionResponse) response;
            Log.d(CemsActivity.TAG, "Subscribed to channel : " + csr.getIdentifier().getChannel());
            // Calendars are requested only after the channel subscription is confirmed.
            owner.activity.sendMessage(new FetchCalendarsMessage());
        } else if (response instanceof CalendarResponse) {
            CalendarResponse cr = (CalendarResponse) response;
            Log.d(CemsActivity.TAG, "CemsCalendar");
            Log.d(CemsActivity.TAG, cr.toString());
        } else if (response instanceof FetchCalendarResponse) {
            Log.d(CemsActivity.TAG, "Fetch Calendar");
            FetchCalendarResponse fcr = (FetchCalendarResponse) response;
            List<CemsCalendar> calendars = fcr.getData().getCalendars();
            Log.d(CemsActivity.TAG, calendars.toString());

            // The update is posted to the UI thread because it swaps lists inside RecyclerView
            // adapters.
            owner.activity.connection.getActivity().runOnUiThread(new CalendarListUpdater(this, calendars));
        } else if (response instanceof FetchFeedResponse) {
            Log.d(CemsActivity.TAG, "Fetch feed");

            // Posted first, so the calendar view switches to activity.today before the day markers
            // posted below are applied.
            owner.activity.connection.getActivity().runOnUiThread(new YearMonthUpdater(this));


            FetchFeedResponse ffr = (FetchFeedResponse) response;
            Log.d(CemsActivity.TAG, ffr.toString());

            // A new map replaces the old one instead of clearing it, so entries from an earlier
            // feed are dropped.
            owner.activity.eventsByDate = new ConcurrentHashMap<>();
            List<CemsCalendarEvent> events = ffr.getData().getCemsCalendarEvents();

            for (CemsCalendarEvent event : events) {
                LocalDate curDate = event.getStart();
                LocalDate lastDate = event.getEnd();

                Log.d(CemsActivity.TAG, curDate.toString() + " " + lastDate.toString());

                // Walk every day from start to end inclusive
                while (curDate.isBefore(lastDate) || curDate.isEqual(lastDate)) {
                    int day = curDate.getDayOfMonth();

                    // Markers are set only for days in the month the activity shows. Days in other
                    // months are filed in the map but not marked.
                    if (curDate.getMonth() == owner.activity.today.getMonth() &&
                            curDate.getYear() == owner.activity.today.getYear()) {
                        owner.activity.connection.getActivity().runOnUiThread(new DayNotificationUpdater(this, day));
                    }

                    // Several events on the same day share one list under that date key.
                    if (!owner.activity.eventsByDate.containsKey(curDate)) {
                        owner.activity.eventsByDate.put(curDate, new ArrayList<CemsCalendarEvent>());
                    }
                    owner.activity.eventsByDate.get(curDate).add(event);

                    curDate = curDate.plusDays(1L);
                }

            }

            // Posted after all the markers, so the progress bar is hidden and the header is set
            // only once the whole feed has been processed.
            owner.activity.connection.getActivity().runOnUiThread(new HeaderUpdater(this));
        } else if (response instanceof FetchEventResponse) {
            Log.d(CemsActivity.TAG, "Fetch Event");
            FetchEventResponse fer = (FetchEventResponse) response;
            Log.d(CemsActivity.TAG, fer.getData().getModelData().toString());

            // The response is carried into the runnable so the event popup can be shown from the
            // UI thread.
            owner.activity.connection.getActivity().runOnUiThread(new EventResponseUpdater(this, fer));
        }
    }
}
