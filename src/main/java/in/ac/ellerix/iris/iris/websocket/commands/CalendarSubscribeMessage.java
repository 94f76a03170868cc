/*
 * Asks the server to subscribe to or unsubscribe from one calendar on the events channel.
 */
package in.ac.ellerix.iris.iris.websocket.commands;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarSubscribeMessage extends ActionMessage {

    private static final String LOG_TAG = CalendarSubscribeMessage.class.getName();
    private int calendarId;


    public CalendarSubscribeMessage(int calendarId, boolean subscribe) {
        this.calendarId = calendarId;

        // The flag is the desired new state: true selects calendar_subscribe and false selects
        // calendar_unsubscribe.
        if (subscribe) {
            setAction(ActionMessage.Types.SUBSCRIBE);
        } else {
            setAction(ActionMessage.Types.UNSUBSCRIBE);
        }

        setCommand(Command.Types.MESSAGE);
        setMessage(this);
        setChannel(EventsSubscribeCommand.eventsChannel);
    }

    /**
     * For calendar 7 with subscribe false, this yields
     * {"action":"calendar_unsubscribe","cems_calendar_id":7}. On a JSONException the error is
     * logged and whatever was already put is returned.
     */
    @Override
    public String toJson() {
        JSONObject jobj = new JSONObject();


        try {
            jobj.put("action", getAction());
            jobj.put("cems_calendar_id", calendarId);

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Message json exception : " + e.getMessage());
        }

        return jobj.toString();

    }

}
