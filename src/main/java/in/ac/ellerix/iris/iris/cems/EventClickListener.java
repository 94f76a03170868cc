/*
 * Handles a tap on an event row: it shows the activity's progress spinner, then asks the server
 * for the full event by the id of that row's CemsCalendarEvent.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;

class EventClickListener implements View.OnClickListener {
    final CemsEventAdapter adapter;
    final CemsEventAdapter.EventViewHolder holder;

    EventClickListener(CemsEventAdapter adapter, CemsEventAdapter.EventViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleProgress();
        CemsCalendarEvent event = adapter.items.get(holder.getAdapterPosition());
        adapter.activity.requestEvent(event);
    }
}
