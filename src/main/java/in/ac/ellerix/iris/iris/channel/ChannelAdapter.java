/*
 * Binds each Channel to a row from the item_channel layout, showing its name and a button whose
 * label follows the channel's subscription state. Rows come back for reuse through convertView,
 * and every bind attaches a fresh SubscribeButtonListener holding this adapter, the channel and
 * the button.
 */
package in.ac.ellerix.iris.iris.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import in.ac.ellerix.iris.iris.R;

import java.util.ArrayList;

public class ChannelAdapter extends ArrayAdapter<Channel> {
    static String TAG = ChannelAdapter.class.getName();
    Context context;

    ChannelAdapter(Context context, ArrayList<Channel> channels) {
        // Resource id 0 is passed because getView inflates item_channel itself instead of letting
        // ArrayAdapter inflate a row.
        super(context, 0, channels);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_channel, parent, false);
        }

        Channel channel = getItem(position);

        // Setup the View
        TextView name = convertView.findViewById(R.id.channel_tv_name);
        Button subscribeButton = convertView.findViewById(R.id.channel_btn_subscribe_unsubscribe);

        name.setText(channel.getName());
        if (channel.isSubscribed()) {
            subscribeButton.setText("Unsubscribe");
        } else {
            subscribeButton.setText("Subscribe");
        }
        // Set on every bind because a recycled row would otherwise keep the listener for the
        // channel it showed before.
        subscribeButton.setOnClickListener(new SubscribeButtonListener(this, channel, subscribeButton));

        return convertView;
    }

}
