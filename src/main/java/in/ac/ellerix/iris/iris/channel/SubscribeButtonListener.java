/*
 * Toggles a channel's subscription from its row button. The Channel's current flag decides whether
 * the subscribe or the unsubscribe URL is requested. The matching response listener flips the flag
 * and the button label, and the matching error listener only logs.
 */
package in.ac.ellerix.iris.iris.channel;

import android.view.View;
import android.widget.Button;

import com.android.volley.Request;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

import org.json.JSONObject;

class SubscribeButtonListener implements View.OnClickListener {
    /**
     * The adapter supplies the context used for URL strings, the request queue and the toasts.
     */
    final ChannelAdapter adapter;
    final Channel channel;
    final Button button;

    SubscribeButtonListener(ChannelAdapter channelAdapter, Channel channel, Button button) {
        adapter = channelAdapter;
        this.channel = channel;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The request follows the flag as it is now. The flag changes only when a success response
        // arrives, so a second tap before the reply sends the same request again.
        if (!channel.isSubscribed()) {
            GsonRequest<JSONObject> request = new GsonRequest<>(
                    Request.Method.GET,
                    adapter.context.getString(R.string.url_forums_subscribe, channel.getId()),
                    JSONObject.class,
                    new SubscribeResponseListener(this),
                    new SubscribeErrorListener(this)
            );
            NetworkManager.getInstance(adapter.context).addToRequestQueue(request);
        } else {
            GsonRequest<JSONObject> request = new GsonRequest<>(
                    Request.Method.GET,
                    adapter.context.getString(R.string.url_forums_unsubscribe, channel.getId()),
                    JSONObject.class,
                    new UnsubscribeResponseListener(this),
                    new UnsubscribeErrorListener(this)
            );
            NetworkManager.getInstance(adapter.context).addToRequestQueue(request);
        }
    }
}
