/*
 * Holds a channel name and a broadcast flag and renders them as compact JSON text through
 * toString. The Gson annotations give the same field names when Gson serializes the object.
 */
package in.ac.ellerix.iris.iris.socket;

import android.util.Log;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMessage {

    private static final String TAG = ChannelMessage.class.getName();
    @SerializedName("channel")
    private String channel;

    @SerializedName("broadcast")
    private boolean broadcast;

    public ChannelMessage(String channel, boolean broadcast) {
        this.channel = channel;
        this.broadcast = broadcast;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public String toString() {

        // If a put fails, the error is logged and the fields already added are still returned.
        JSONObject data = new JSONObject();
        try {
            data.put("channel", getChannel());
            data.put("broadcast", broadcast);
        } catch (JSONException e) {
            Log.e(TAG, "Message json exception : " + e.getMessage());
        }

        // Drop the escaping backslashes from the serialized JSON
        return data.toString().replace("\\", "");
    }

}
