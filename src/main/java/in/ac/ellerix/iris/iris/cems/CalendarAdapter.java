/*
 * Backs a RecyclerView list of calendars, one row per CemsCalendar showing its name. CemsActivity
 * keeps two of these, one for subscribed and one for unsubscribed calendars. Each row's click goes
 * to a CalendarToggleListener, which moves the calendar from one adapter to the other through
 * addCalendar and removeCalendar. The adapter reads and changes the list it was given, so the
 * caller and the adapter share that list.
 */
package in.ac.ellerix.iris.iris.cems;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.R;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {

    private static final String TAG = CalendarAdapter.class.getName();
    CemsActivity activity;
    /**
     * Must be non-null whenever the RecyclerView asks for the item count or binds a row.
     */
    List<CemsCalendar> calendars;

    CalendarAdapter(CemsActivity activity, List<CemsCalendar> calendars) {
        this.activity = activity;
        this.calendars = calendars;
    }

    public void setCalendars(List<CemsCalendar> calendars) {
        this.calendars = calendars;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        // Picks the calendar by the holder's current adapter position rather than the position
        // argument, and attaches a fresh toggle listener on every bind.
        holder.subscribeView.setText(calendars.get(holder.getAdapterPosition()).getName());
        holder.subscribeView.setOnClickListener(new CalendarToggleListener(this, holder));

    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cv = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cems_calendar, parent, false);
        return new CalendarViewHolder(cv);
    }


    @Override
    public int getItemCount() {
        return calendars.size();
    }

    public void addCalendar(CemsCalendar calendar) {
        Log.d(TAG, "Adding " + calendar.toString());
        calendars.add(calendar);
        // The new item is appended, so its index is the old size; with 3 calendars it lands at
        // index 3.
        notifyItemInserted(calendars.size() - 1);
    }

    public void removeCalendar(CemsCalendar calendar) {
        Log.d(TAG, "Attempt to remove : " + calendar.toString());
        // Finds the calendar by id, not by object identity. Only the first match is removed and
        // its index notified; when no id matches, the list is left untouched.
        for (int i = 0; i < calendars.size(); i++) {
            if (calendars.get(i).getId() == calendar.getId()) {
                Log.d(TAG, "At position : " + i + " size: " + calendars.size());
                calendars.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    class CalendarViewHolder extends RecyclerView.ViewHolder {
        TextView subscribeView;

        CalendarViewHolder(View v) {
            super(v);
            subscribeView = v.findViewById(R.id.cems_calendar_cb_subscribe);
        }
    }
}
