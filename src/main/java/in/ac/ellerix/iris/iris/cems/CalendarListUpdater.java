/*
 * Runnable posted to the UI thread once a calendar list arrives. It splits the calendars by
 * subscription state and gives the two groups to the activity's subscribed and unsubscribed
 * adapters.
 */
package in.ac.ellerix.iris.iris.cems;

import java.util.ArrayList;
import java.util.List;

class CalendarListUpdater implements Runnable {

    final CemsSocketListener owner;
    final List<CemsCalendar> calendars;

    CalendarListUpdater(CemsSocketListener owner, List<CemsCalendar> calendars) {
        this.owner = owner;
        this.calendars = calendars;
    }

    @Override
    public void run() {
        List<CemsCalendar> subscribedCalendars = new ArrayList<>();
        List<CemsCalendar> unsubscribedCalendars = new ArrayList<>();

        // Each calendar goes into exactly one list and keeps its original order; an empty input
        // leaves both lists empty.
        for (CemsCalendar calendar : calendars) {
            if (calendar.isSubscribed())
                subscribedCalendars.add(calendar);
            else
                unsubscribedCalendars.add(calendar);
        }

        // The adapters are created on the first run and only refreshed after that, so any
        // RecyclerView already holding them keeps the same instance.
        if (owner.owner.activity.subscribedAdapter == null)
            owner.owner.activity.subscribedAdapter = new CalendarAdapter(
                    owner.owner.activity,
                    subscribedCalendars);
        else
            owner.owner.activity.subscribedAdapter.setCalendars(subscribedCalendars);

        if (owner.owner.activity.unsubscribedAdapter == null)
            owner.owner.activity.unsubscribedAdapter = new CalendarAdapter(
                    owner.owner.activity,
                    unsubscribedCalendars);
        else
            owner.owner.activity.unsubscribedAdapter.setCalendars(unsubscribedCalendars);
    }
}
