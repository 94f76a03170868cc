/*
 * On a successful subscribe request, marks the channel subscribed, shows a short toast and
 * relabels the button so the next tap unsubscribes.
 */
package in.ac.ellerix.iris.iris.channel;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class SubscribeResponseListener implements Response.Listener<JSONObject> {
    final SubscribeButtonListener holder;

    SubscribeResponseListener(SubscribeButtonListener subscribeButtonListener) {
        holder = subscribeButtonListener;
    }

    @Override
    public void onResponse(JSONObject response) {
        holder.channel.setSubscribed(true);
        Toast.makeText(holder.adapter.context, "Subscribed " + "to " + holder.channel.getName(),
                Toast.LENGTH_SHORT).show();
        holder.button.setText("Unsubscribe");

    }
}
