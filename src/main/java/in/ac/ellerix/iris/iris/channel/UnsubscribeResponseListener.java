/*
 * On a successful unsubscribe request, clears the channel's subscribed flag, shows a short toast
 * and relabels the button so the next tap subscribes.
 */
package in.ac.ellerix.iris.iris.channel;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class UnsubscribeResponseListener implements Response.Listener<JSONObject> {
    final SubscribeButtonListener holder;

    UnsubscribeResponseListener(SubscribeButtonListener subscribeButtonListener) {
        holder = subscribeButtonListener;
    }

    @Override
    public void onResponse(JSONObject response) {
        holder.channel.setSubscribed(false);
        Toast.makeText(holder.adapter.context, "Unsubscribed " + "from " + holder.channel.getName(),
                Toast.LENGTH_SHORT).show();
        holder.button.setText("Subscribe");
    }
}
