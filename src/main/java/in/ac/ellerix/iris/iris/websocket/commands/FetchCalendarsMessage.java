/*
 * Asks the server for the list of calendars on the events channel.
 */
package in.ac.ellerix.iris.iris.websocket.commands;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchCalendarsMessage extends ActionMessage {

    private static final String LOG_TAG = FetchCalendarsMessage.class.getName();


    public FetchCalendarsMessage() {
        setCommand(Command.Types.MESSAGE);
        setMessage(this);
        setAction(Types.CALENDARS);
        setChannel(EventsSubscribeCommand.eventsChannel);
    }


    @Override
    public String toJson() {
        // The payload holds only the action, {"action":"fetch_calendars"}. Unlike the feed and
        // event messages, no backslashes are stripped.
        JSONObject jobj = new JSONObject();


        try {
            jobj.put("action", getAction());
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Message json exception : " + e.getMessage());
        }

        return jobj.toString();
    }
}
