/*
 * Gson fills Data from the frame's message object; getCemsCalendarEvents returns the parsed list,
 * or null when the key is absent.
 */
package in.ac.ellerix.iris.iris.websocket.response;

import com.google.gson.annotations.SerializedName;

import in.ac.ellerix.iris.iris.cems.CemsCalendarEvent;

import java.util.List;

/**
 * Reply to fetch_feed: the events of the subscribed calendars in the asked range.
 */
public class FetchFeedResponse extends SocketResponse {

    @SerializedName("message")
    private Data data;

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so each entry appears as CemsCalendarEvent
        // renders it, and a missing list prints as null.
        return "FetchFeedResponse " + data.cemsCalendarEvents;
    }

    public static class Data {
        @SerializedName("cems_calendar_events")
        private List<CemsCalendarEvent> cemsCalendarEvents;

        public List<CemsCalendarEvent> getCemsCalendarEvents() {
            return cemsCalendarEvents;
        }
    }
}
