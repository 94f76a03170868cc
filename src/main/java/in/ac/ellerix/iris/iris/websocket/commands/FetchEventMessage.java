/*
 * Asks the server for the full details of one event by id on the events channel, with "format"
 * fixed to "json".
 */
package in.ac.ellerix.iris.iris.websocket.commands;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchEventMessage extends ActionMessage {


    private static final String LOG_TAG = FetchEventMessage.class.getName();
    private int eventId;


    public FetchEventMessage(int eventId) {
        this.eventId = eventId;
        setAction(Types.EVENT);
        setCommand(Command.Types.MESSAGE);
        setMessage(this);
        setChannel(EventsSubscribeCommand.eventsChannel);
    }

    @Override
    public String toJson() {
        JSONObject jobj = new JSONObject();


        try {
            jobj.put("action", getAction());
            jobj.put("cems_event_id", getEventId());
            jobj.put("format", "json");

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Message json exception : " + e.getMessage());
        }

        // Every backslash is removed from the encoded text, including any the JSON encoder places
        // before a slash. For event 12 the payload carries action fetch_event, cems_event_id 12
        // and format json.
        return jobj.toString().replace("\\", "");
    }


    public int getEventId() {
        return eventId;
    }
}
