/*
 * Logs a failed request for more posts. The list and the refresh spinner are left as they are.
 */
package in.ac.ellerix.iris.iris.channel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadMoreErrorListener implements Response.ErrorListener {
    final ChannelDetails details;

    LoadMoreErrorListener(ChannelDetails channelDetails) {
        details = channelDetails;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(ChannelDetails.TAG, "load more posts error " + error.getMessage());
    }
}
