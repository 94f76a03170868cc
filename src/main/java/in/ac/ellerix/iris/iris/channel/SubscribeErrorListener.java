/*
 * Logs a failed subscribe request under ChannelAdapter's tag, naming the channel. The channel flag
 * and the button stay unchanged.
 */
package in.ac.ellerix.iris.iris.channel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SubscribeErrorListener implements Response.ErrorListener {
    final SubscribeButtonListener holder;

    SubscribeErrorListener(SubscribeButtonListener subscribeButtonListener) {
        holder = subscribeButtonListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(ChannelAdapter.TAG, "Subscribed to channel \"" + holder.channel.getName() + "\" error "
                + error.getMessage());
    }
}
