/*
 * Handles a tap on a calendar row. It tells the server to flip the calendar's subscription, asks
 * for the month's feed again, flips the local flag and moves the calendar between the activity's
 * subscribed and unsubscribed lists.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.websocket.commands.CalendarSubscribeMessage;

class CalendarToggleListener implements View.OnClickListener {
    final CalendarAdapter adapter;
    final CalendarAdapter.CalendarViewHolder holder;

    CalendarToggleListener(CalendarAdapter adapter, CalendarAdapter.CalendarViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A holder whose row has already been removed reports NO_POSITION, and the click is then
        // ignored.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            CemsCalendar calendar = adapter.calendars.get(holder.getAdapterPosition());
            int calendarId = calendar.getId();
            boolean isSubscribed = calendar.isSubscribed();

            // The message carries the opposite of the current state, so tapping a subscribed
            // calendar sends an unsubscribe.
            CalendarSubscribeMessage message = new CalendarSubscribeMessage(calendarId, !isSubscribed);
            adapter.activity.sendMessage(message);

            // Request the feed for the current month again
            adapter.activity.refreshEvents();

            calendar.setSubscribed(!isSubscribed);
            // isSubscribed still holds the state from before the flip. A calendar that was
            // subscribed is therefore taken out of the subscribed list by id and appended to the
            // unsubscribed one, and the reverse for one that was not.
            if (isSubscribed) {
                adapter.activity.removeSubscribed(calendar);
                adapter.activity.addUnsubscribed(calendar);
            } else {
                adapter.activity.removeUnsubscribed(calendar);
                adapter.activity.addSubscribed(calendar);
            }

        }
    }
}
