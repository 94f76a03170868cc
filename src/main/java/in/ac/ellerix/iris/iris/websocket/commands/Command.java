/*
 * Base of every websocket frame sent from here. Subclasses set a command name, an optional action
 * message and a channel, and toString turns them into the text that is sent.
 */
package in.ac.ellerix.iris.iris.websocket.commands;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import in.ac.ellerix.iris.iris.socket.ChannelMessage;

public abstract class Command {

    private static final String TAG = Command.class.getName();
    private String command;
    private ActionMessage message;
    private ChannelMessage channel;

    protected void setCommand(String command) {
        this.command = command;
    }

    @Override
    public String toString() {
        // The output has "command", "identifier" from the channel's toString and, only when a
        // message is set, "data". Because toJson returns a String, data is nested JSON held as
        // text, so its quotes appear escaped in the outer JSON.
        JSONObject jobj = new JSONObject();


        try {
            jobj.put("command", command);

            if (message != null) {
                jobj.put("data", message.toJson());
            }
            // The channel must be set before toString runs, since it is dereferenced without a
            // check.
            jobj.put("identifier", channel.toString());
        } catch (JSONException e) {
            Log.e(TAG, "Message json exception : " + e.getMessage());
        }

        return jobj.toString();
    }

    protected void setMessage(ActionMessage message) {
        this.message = message;
    }

    protected void setChannel(ChannelMessage channel) {
        this.channel = channel;
    }


    public static class Types {
        public static final String SUBSCRIBE = "subscribe";
        public static final String MESSAGE = "message";
    }
}
