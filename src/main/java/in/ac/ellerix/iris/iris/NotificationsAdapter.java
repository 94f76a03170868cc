/*
 * RecyclerView adapter that shows one message string per row. It keeps the list it is given, not a
 * copy, and reads it on each bind. Each row inflates the notification item layout and puts its
 * string into the notification box view.
 */
package in.ac.ellerix.iris.iris;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    /**
     * The initial empty list is always replaced by the constructor argument.
     */
    ArrayList<String> items = new ArrayList<>();
    Context context;

    public NotificationsAdapter(Context context,ArrayList<String> items){

        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        // position runs from 0 to getItemCount() - 1, so row 0 shows the first string in the list.
        String itemText = items.get(position);
        holder.messageView.setText(itemText);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View v= layoutInflater.inflate(R.layout.item_notification, parent, false);
        NotificationViewHolder notificationViewHolder = new NotificationViewHolder(v);
        return notificationViewHolder;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView messageView;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            messageView = itemView.findViewById(R.id.notification_box);
        }
    }
}
