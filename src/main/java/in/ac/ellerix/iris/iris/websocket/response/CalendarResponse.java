/*
 * Gson reads the frame's message object into Data, and toString joins the action and the calendar
 * id with a space; e.g. action x and id 4 print as "x 4".
 */
package in.ac.ellerix.iris.iris.websocket.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to calendar_subscribe and calendar_unsubscribe: the action and the calendar it changed.
 */
public class CalendarResponse extends SocketResponse {

    @SerializedName("message")
    private Data data;

    @Override
    public String toString() {
        return data.action + " " + data.calendarId;
    }

    public static class Data {
        @SerializedName("action")
        private String action;
        @SerializedName("cems_calendar_id")
        private int calendarId;
    }
}
