package in.ac.ellerix.iris.iris.channel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed first load of a channel's posts. The list keeps whatever it already shows.
 */
class PostsErrorListener implements Response.ErrorListener {
    final ChannelDetails details;

    PostsErrorListener(ChannelDetails channelDetails) {
        details = channelDetails;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(ChannelDetails.TAG, "show posts error " + error.getMessage());
    }
}
