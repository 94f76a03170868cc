/*
 * Binds each TellIrisIssue to a row of the history list. A row shows the issue's type, issue url,
 * creation time, message and status, and the type and status texts are coloured by their value.
 * Rows are inflated from item_tell_iris_history and held in HistoryViewHolder, which caches the
 * five text views.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.models.TellIrisIssue;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    private TellIrisIssue[] entries;
    private Context context;

    public HistoryAdapter(TellIrisIssue[] entries, Context context){
        this.entries = entries;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // Defaults: a type other than Feedback or Suggestion stays red, and a status other than
        // the three known values stays black.
        int typeColor = Color.RED,
                statusColor = Color.BLACK;

        // Switching on a null String throws NullPointerException; catching it lets a row with no
        // type show NA.
        try{
            switch (entries[position].getType()){
                case "Feedback":
                    typeColor = Color.GREEN;
                    break;

                case "Suggestion":
                    typeColor = Color.YELLOW;
                    break;
            }

            holder.typeView.setText(entries[position].getType());
            holder.typeView.setTextColor(typeColor);
        } catch (NullPointerException npe){
            holder.typeView.setText("NA");
        }

        // Cuts the timestamp at fixed positions. Characters 0 to 9 and 11 to 18 of a value laid
        // out as yyyy-MM-ddTHH:mm:ss... give yyyy-MM-dd HH:mm:ss, so createdAt needs at least 19
        // characters.
        String modified = entries[position].getCreatedAt().substring(0, 10) + " " + entries[position].getCreatedAt().substring(11, 19);


        holder.activityView.setText(entries[position].getIssueUrl());
        holder.dateView.setText(modified);
        holder.messageView.setText(entries[position].getMessage());
        holder.statusView.setText(entries[position].getStatus());

        // This switch has no null guard, so status must be non-null here.
        switch (entries[position].getStatus()){
            case "Resolved":
                statusColor = Color.GREEN;
                break;

            case "Unresolved":
                statusColor = Color.RED;
                break;

            case "Unable to Resolve":
                statusColor = Color.YELLOW;
        }

        holder.statusView.setTextColor(statusColor);
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tell_iris_history, viewGroup, false);

        return new HistoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The row count is the array length; entries must be non-null.
        return entries.length;
    }

    /**
     * Caches the row's text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView typeView;
        private TextView activityView;
        private TextView dateView;
        private TextView messageView;
        private TextView statusView;

        public HistoryViewHolder(View itemView){
            super(itemView);

            typeView = itemView.findViewById(R.id.tell_iris_history_tv_type);
            dateView = itemView.findViewById(R.id.tell_iris_history_tv_creation_date);
            messageView = itemView.findViewById(R.id.tell_iris_history_tv_message);
            statusView = itemView.findViewById(R.id.tell_iris_history_tv_status);
            activityView = itemView.findViewById(R.id.tell_iris_history_tv_activity);
        }
    }
}
