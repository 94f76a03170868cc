// Stand-in for the IRIS server's Action Cable socket (part of the IRIS server stand-in): the
// CemsEventsChannel of the event calendar, for the student of the session cookie sent in the
// handshake. Identifiers go out as escaped JSON strings, as Action Cable sends them.
package irisserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Collections;
import java.util.List;

class CemsSocket extends WebSocketServer {

    private final IrisServer server;

    CemsSocket(IrisServer server, InetSocketAddress address) {
        super(address, Collections.singletonList(new Draft_6455(Collections.emptyList(),
                List.<IProtocol>of(new Protocol("actioncable-v1-json")))));
        this.server = server;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        JsonObject student = server.studentOf(handshake.getFieldValue("Cookie"));
        if (student == null) {
            conn.send("{\"type\":\"disconnect\",\"reason\":\"unauthorized\"}");
            conn.close();
            return;
        }
        conn.setAttachment(student);
        conn.send("{\"type\":\"welcome\"}");
        // Sends one ping only; an Action Cable server sends one about every three seconds while
        // the socket is open.
        conn.send("{\"type\":\"ping\",\"message\":" + System.currentTimeMillis() / 1000 + "}");
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject student = conn.getAttachment();
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        String identifier = frame.get("identifier").getAsString();
        if (!JsonParser.parseString(identifier).getAsJsonObject().get("channel").getAsString().equals("CemsEventsChannel")) {
            conn.send(reply(identifier, "reject_subscription", null));
        } else if (frame.get("command").getAsString().equals("subscribe")) {
            conn.send(reply(identifier, "confirm_subscription", null));
        } else {
            // Runs the action for any CemsEventsChannel identifier, subscribed or not; Action
            // Cable acts on a message only for a subscription it holds.
            JsonObject command = JsonParser.parseString(frame.get("data").getAsString()).getAsJsonObject();
            String action = command.get("action").getAsString();
            JsonObject message = new JsonObject();
            message.addProperty("action", action);
            switch (action) {
                case "fetch_calendars":
                    message.add("calendars", calendars(student));
                    break;
                case "calendar_subscribe":
                case "calendar_unsubscribe":
                    JsonPrimitive id = command.getAsJsonPrimitive("cems_calendar_id");
                    JsonArray subscribed = student.getAsJsonArray("subscribed_calendars");
                    subscribed.remove(id);
                    if (action.equals("calendar_subscribe")) {
                        subscribed.add(id);
                    }
                    message.add("cems_calendar_id", id);
                    break;
                case "fetch_feed":
                    message.add("cems_calendar_events", feed(student, LocalDate.parse(command.get("start").getAsString()),
                            LocalDate.parse(command.get("end").getAsString())));
                    break;
                case "fetch_event":
                    message.add("model_data", event(command.get("cems_event_id").getAsInt()));
                    break;
                default:
                    message.addProperty("error", "unknown action");
            }
            conn.send(reply(identifier, null, message));
        }
    }

    private static String reply(String identifier, String type, JsonObject message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("identifier", identifier);
        if (type != null) {
            reply.addProperty("type", type);
        }
        if (message != null) {
            reply.add("message", message);
        }
        return reply.toString();
    }

    private JsonArray calendars(JsonObject student) {
        JsonArray result = new JsonArray();
        for (JsonElement calendar : server.data.getAsJsonArray("calendars")) {
            JsonObject c = calendar.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.add("name", c.get("name"));
            item.add("is_private", c.get("is_private"));
            item.addProperty("subscribed", student.getAsJsonArray("subscribed_calendars").contains(c.get("id")));
            result.add(item);
        }
        return result;
    }

    /** Events of the subscribed calendars that overlap the range, with their dates worked out. */
    private JsonArray feed(JsonObject student, LocalDate start, LocalDate end) {
        JsonArray result = new JsonArray();
        for (JsonElement calendar : server.data.getAsJsonArray("calendars")) {
            JsonObject c = calendar.getAsJsonObject();
            if (!student.getAsJsonArray("subscribed_calendars").contains(c.get("id"))) {
                continue;
            }
            for (JsonElement e : c.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                LocalDate first = day(event, "start_day");
                LocalDate last = day(event, "end_day");
                if (!first.isAfter(end) && !last.isBefore(start)) {
                    JsonObject item = new JsonObject();
                    item.add("id", event.get("id"));
                    item.add("title", event.get("title"));
                    item.add("color", event.get("color"));
                    item.addProperty("allDay", false);
                    item.addProperty("start", first + "T" + event.get("start_time").getAsString() + ":00+05:30");
                    item.addProperty("end", last + "T" + event.get("end_time").getAsString() + ":00+05:30");
                    JsonArray resources = new JsonArray();
                    resources.add(c.get("id"));
                    item.add("resourceIds", resources);
                    result.add(item);
                }
            }
        }
        return result;
    }

    private JsonObject event(int id) {
        for (JsonElement calendar : server.data.getAsJsonArray("calendars")) {
            JsonObject event = IrisServer.byId(calendar.getAsJsonObject().getAsJsonArray("events"), id);
            if (event != null) {
                JsonObject item = new JsonObject();
                item.add("id", event.get("id"));
                item.addProperty("name", event.get("title").getAsString());
                item.add("created_by", event.get("created_by"));
                item.add("category", event.get("category"));
                item.add("description", event.get("description"));
                item.add("uploads", event.get("uploads"));
                item.addProperty("start_time", day(event, "start_day") + "T" + event.get("start_time").getAsString() + ":00+05:30");
                item.addProperty("end_time", day(event, "end_day") + "T" + event.get("end_time").getAsString() + ":00+05:30");
                item.addProperty("all_day", false);
                item.addProperty("paid", false);
                item.addProperty("registrations", true);
                return item;
            }
        }
        return null;
    }

    private static LocalDate day(JsonObject event, String key) {
        return YearMonth.now().plusMonths(event.get("month_offset").getAsInt()).atDay(event.get(key).getAsInt());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }
}
