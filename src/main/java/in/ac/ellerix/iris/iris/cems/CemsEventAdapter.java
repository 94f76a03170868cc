/*
 * RecyclerView adapter that shows calendar events, one row per event. Each row splits the event
 * title into an organization line and a title line, appends the start and end dates, and tints a
 * circle drawable with the event colour. setItems replaces the whole list at once, and each row
 * gets an EventClickListener that holds this adapter and its holder.
 */
package in.ac.ellerix.iris.iris.cems;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.FileUtils;
import in.ac.ellerix.iris.iris.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CemsEventAdapter extends RecyclerView.Adapter<CemsEventAdapter.EventViewHolder> {

    /**
     * The list starts empty, so getItemCount returns zero until setItems is first called.
     */
    List<CemsCalendarEvent> items = new ArrayList<>();
    CemsActivity activity;

    CemsEventAdapter(CemsActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_cems_event, viewGroup, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EventViewHolder holder, int i) {
        // The drawable is loaded fresh on each bind and is mutated below before it is tinted.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.circle_cems_event_artifact);

        // Position comes from holder.getAdapterPosition() rather than from i.
        CemsCalendarEvent event = items.get(holder.getAdapterPosition());

        // Titles have the form "organization: title"; without a separator the whole text is the title
        StringTokenizer stringTokenizer = new StringTokenizer(event.getTitle(), ":");
        // For "Club: Meetup" this gives organization "Club" and title "Meetup". For "Meetup" the
        // swap below makes it the title and leaves the organization empty. Only the first two
        // tokens are read.
        String organization = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken().trim() : "";
        String title = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken().trim() : "";
        if (title.equals("")) {
            title = organization;
            organization = "";
        }

        // Both ends use the dd-MM-yyyy pattern, giving a suffix of the form " (start - end)" after
        // the title text.
        String date = " (" +
                FileUtils.formatDate("dd-MM-yyyy", event.getStart()) + " - " +
                FileUtils.formatDate("dd-MM-yyyy", event.getEnd()) + ")";

        holder.organizationView.setText(organization);
        holder.titleView.setText(title + date);

        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // rows that use the same resource. parseColor throws IllegalArgumentException if the
        // colour string is not one it recognises.
        drawable.mutate().setColorFilter(Color.parseColor(event.getColor()), PorterDuff.Mode.SRC_IN);

        holder.artifactView.setBackground(drawable);
        holder.itemView.setOnClickListener(new EventClickListener(this, holder));

    }

    /**
     * Holds the three views of item_cems_event, looked up once for each inflated row.
     */
    class EventViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView organizationView;
        View artifactView;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.cems_event_tv_title);
            organizationView = itemView.findViewById(R.id.cems_event_tv_organization);
            artifactView = itemView.findViewById(R.id.cems_circle_artifact);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setItems(List<CemsCalendarEvent> list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
