/*
 * Gson fills Data from the frame's message object; getData and getCalendars return the parsed
 * objects, and each is null when its key is absent.
 */
package in.ac.ellerix.iris.iris.websocket.response;

import com.google.gson.annotations.SerializedName;

import in.ac.ellerix.iris.iris.cems.CemsCalendar;

import java.util.List;

/**
 * Reply to fetch_calendars: every calendar, each marked subscribed or not for this student.
 */
public class FetchCalendarResponse extends SocketResponse {

    @SerializedName("message")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("calendars")
        private List<CemsCalendar> calendars;

        public List<CemsCalendar> getCalendars() {
            return calendars;
        }
    }
}
