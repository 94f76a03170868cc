/*
 * Asks the server for the events between two dates on the events channel; CemsActivity.requestFeed
 * passes the first and last day of a month as yyyy-MM-dd text.
 */
package in.ac.ellerix.iris.iris.websocket.commands;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchFeedMessage extends ActionMessage {

    private static final String LOG_TAG = FetchFeedMessage.class.getName();
    private int feedType;
    private String start;
    private String end;

    public FetchFeedMessage(int feedType, String start, String end) {
        this.feedType = feedType;
        this.start = start;
        this.end = end;
        setCommand(Command.Types.MESSAGE);
        setAction(ActionMessage.Types.FEED);
        setMessage(this);
        setChannel(EventsSubscribeCommand.eventsChannel);
    }


    @Override
    public String toJson() {
        JSONObject jobj = new JSONObject();

        try {
            jobj.put("action", getAction());
            jobj.put("feed_type", feedType);
            jobj.put("start", start);
            jobj.put("end", end);

        } catch (JSONException e) {
            Log.e(LOG_TAG, "Message json exception : " + e.getMessage());
        }

        // Every backslash is removed from the encoded text, such as one placed before a slash. The
        // yyyy-MM-dd dates that requestFeed passes contain none, so for them the output is
        // unchanged.
        return jobj.toString().replace("\\", "");
    }
}
