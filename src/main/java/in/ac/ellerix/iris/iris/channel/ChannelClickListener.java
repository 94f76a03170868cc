/*
 * Opens ChannelDetails for the tapped row of the channel list, passing the chosen Channel as a
 * parcelable extra.
 */
package in.ac.ellerix.iris.iris.channel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChannelClickListener implements AdapterView.OnItemClickListener {
    final ChannelsResponseListener listener;

    ChannelClickListener(ChannelsResponseListener responseListener) {
        listener = responseListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list's adapter returns Channel items.
        Channel channel = (Channel) parent.getItemAtPosition(position);
        Intent intent = new Intent(listener.activity, ChannelDetails.class);
        // The key "channel" must match the getParcelableExtra call in ChannelDetails.onCreate.
        intent.putExtra("channel", channel);
        listener.activity.startActivity(intent);
    }
}
