/*
 * Logs a failed unsubscribe request under ChannelAdapter's tag, naming the channel. The channel
 * flag and the button stay unchanged.
 */
package in.ac.ellerix.iris.iris.channel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UnsubscribeErrorListener implements Response.ErrorListener {
    final SubscribeButtonListener holder;

    UnsubscribeErrorListener(SubscribeButtonListener subscribeButtonListener) {
        holder = subscribeButtonListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(ChannelAdapter.TAG, "Unsubscribe from channel \"" + holder.channel.getName() +
                "\" failed " + error.getMessage());
    }
}
