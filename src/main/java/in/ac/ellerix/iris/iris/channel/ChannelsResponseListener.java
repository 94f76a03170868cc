/*
 * Turns the channel-list JSON array into Channel objects, adds them to the activity's list, then
 * attaches a ChannelAdapter and a click listener to the list view.
 */
package in.ac.ellerix.iris.iris.channel;

import android.widget.ListView;

import com.android.volley.Response;

import in.ac.ellerix.iris.iris.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChannelsResponseListener implements Response.Listener<JSONArray> {
    final ChannelsActivity activity;

    ChannelsResponseListener(ChannelsActivity channelsActivity) {
        activity = channelsActivity;
    }

    @Override
    public void onResponse(JSONArray response) {
        JSONObject channelJSONObject;
        try {
            for (int i = 0; i < response.length(); i++) {
                channelJSONObject = response.getJSONObject(i);
                int id = channelJSONObject.getInt("id");
                String name = channelJSONObject.getString("name");
                String description = channelJSONObject.getString("description");
                boolean isSubscribed = channelJSONObject.getBoolean("subscribed");
                // The stored URL is the action a tap would take: subscribed channels keep
                // unsubscribe_url and the rest keep subscribe_url.
                String url = isSubscribed ? channelJSONObject.getString("unsubscribe_url") :
                        channelJSONObject.getString("subscribe_url");
                Channel channel = new Channel(id, name, description, isSubscribed, url);
                activity.channels.add(channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ChannelAdapter adapter = new ChannelAdapter(activity.appContext, activity.channels);
        final ListView listView = activity.findViewById(R.id.channels_lv);
        listView.setAdapter(adapter);

        // The click listener gets this object so it can reach the activity through the activity
        // field.
        listView.setOnItemClickListener(new ChannelClickListener(this));
    }
}
