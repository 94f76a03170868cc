/*
 * Shows a failed channel-list request to the user as a long toast holding the error text.
 */
package in.ac.ellerix.iris.iris.channel;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChannelsErrorListener implements Response.ErrorListener {
    final ChannelsActivity activity;

    ChannelsErrorListener(ChannelsActivity channelsActivity) {
        activity = channelsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.appContext, error.toString(), Toast.LENGTH_LONG).show();
    }
}
