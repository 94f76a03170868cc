/*
 * Opens an ActionCable-style WebSocket to the configured URL and routes what comes back to one
 * listener. The constructor copies the cookies NetworkManager holds into a Cookie header, adds an
 * Origin header and offers two subprotocols; connect then starts the handshake. Commands go out as
 * their toString text. Incoming frames are unescaped, parsed with org.json, cleared of welcome and
 * ping frames, and turned into typed response objects with Gson according to message.action or the
 * confirm_subscription type. Set the listener before connect to receive onOpen.
 */
package in.ac.ellerix.iris.iris.socket;

import android.app.Activity;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.client.WebSocketClient;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import org.java_websocket.handshake.ServerHandshake;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import in.ac.ellerix.iris.iris.websocket.commands.EventsSubscribeCommand;
import in.ac.ellerix.iris.iris.websocket.commands.Command;
import in.ac.ellerix.iris.iris.websocket.response.CalendarResponse;
import in.ac.ellerix.iris.iris.websocket.response.ConfirmSubscriptionResponse;
import in.ac.ellerix.iris.iris.websocket.response.FetchCalendarResponse;
import in.ac.ellerix.iris.iris.websocket.response.FetchEventResponse;
import in.ac.ellerix.iris.iris.websocket.response.FetchFeedResponse;

import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketManager {

    private final String TAG = WebSocketManager.class.getName();

    private WebSocketListener listener;
    /**
     * Each manager has its own socket, so one manager never acts on another's connection.
     */
    private WebSocketClient socket;
    private Context context;

    /**
     * Cookies are read once here, so cookies gained after construction are not sent; a new manager
     * has to be built to pick them up.
     */
    private WebSocketManager(Context context) {
        this.context = context;

        HashMap<String, String> headers = new HashMap<>();

        URI uri;
        try {

            uri = new URI(context.getString(R.string.url_websocket));

        } catch (URISyntaxException e) {
            Log.e(TAG, "Bad url : " + e.getMessage());
            uri = null;
        }
        StringBuffer cookies = new StringBuffer();
        List<HttpCookie> cookiesArray = NetworkManager.getInstance(context).getCookieManager().getCookieStore().getCookies();

        for (HttpCookie cookie : cookiesArray) {
            // If two cookies print as a=1 and b=2, the header becomes a=1;b=2;.
            cookies.append(cookie.toString() + ";");
        }
        headers.put("Origin", context.getString(R.string.url_domain));
        headers.put("Cookie", cookies.toString());
        List<IProtocol> protocols = new ArrayList<>();
        protocols.add(new Protocol("actioncable-v1-json"));
        protocols.add(new Protocol("actioncable-unsupported"));
        // No extensions are offered; both subprotocols are offered in the handshake, in this
        // order.
        Draft_6455 draft = new Draft_6455(Collections.emptyList(), protocols);

        socket = new SocketEventHandler(uri, draft, headers);
    }

    public void connect() {
        socket.connect();
    }

    public Activity getActivity() {
        // Works only when the manager was given an Activity; any other Context makes this cast
        // throw ClassCastException.
        return (Activity) context;
    }

    public boolean isConnected() {
        return socket.isOpen();
    }

    public void sendPing() {
        // The client refuses to send on a connection that is not open, so the state is checked
        // first. sendRequest does no such check and should be called only after onOpen.
        if (socket.isOpen()) {
            sendRequest(new EventsSubscribeCommand(EventsSubscribeCommand.eventsChannel));
        } else {
            Log.e(TAG, "WebSocket Connection not established");
        }
    }

    /**
     * Each call builds a new manager with its own socket and its own cookie snapshot; callers must
     * keep the returned object to reach that connection later.
     */
    public static synchronized WebSocketManager getInstance(Context context) {
        return new WebSocketManager(context);
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    public void sendRequest(Command command) {
        Log.d(TAG, "Sending request : " + command.toString());
        socket.send(command.toString());
    }

    public void disconnect() {
        socket.close();
    }

    /**
     * Library callbacks run on the client's own connection thread, not the Android main thread.
     * Each callback reads the outer listener field at the moment it runs.
     */
    private class SocketEventHandler extends WebSocketClient {

        private final String tag = SocketEventHandler.class.getName();

        SocketEventHandler(URI serverUri, Draft_6455 protocolDraft, HashMap<String, String> httpHeader) {
            super(serverUri, protocolDraft, httpHeader);
        }

        @Override
        public void onMessage(String responseMessage) {

            boolean shouldEmitEvent = true;

            // The server sends nested JSON as escaped strings; unescape it into plain objects
            String message = responseMessage.replace("\\\",\\\"", "\",\"").replace("\\\":\\\"", "\":\"").replace("\"{\\\"", "{\"").replace(",\\\"", ",\"")
                    .replace("\\\":", "\":").replace("}\"", "}");

            try {

                // If the unescaped text is not valid JSON, or the message value below is not an
                // object, the JSONException is caught, logged and the frame dropped.
                JSONObject data = new JSONObject(message);

                // && binds tighter than ||, so this is true for type welcome or type ping; those
                // frames never reach the listener.
                if (data.has("type") && data.get("type").equals("welcome") ||
                        data.has("type") && data.get("type").equals("ping")) {
                    shouldEmitEvent = false;
                }

                // With no listener set, frames are still parsed but nothing is delivered.
                if (listener != null && shouldEmitEvent) {

                    Log.d(tag, "Response : " + message);
                    if (data.has("message")) {

                        JSONObject messageData = data.getJSONObject("message");

                        if (messageData.has("action")) {

                            // Both calendar actions share CalendarResponse; any action not listed
                            // in this chain is ignored without a log.
                            if (messageData.get("action").equals("calendar_unsubscribe") || messageData.get("action").equals("calendar_subscribe")) {

                                // Each response object is filled from the whole frame, outer
                                // wrapper included, not only from messageData.
                                CalendarResponse response = new Gson().fromJson(data.toString(), CalendarResponse.class);
                                listener.onResponse(response);

                            } else if (messageData.get("action").equals("fetch_feed")) {

                                FetchFeedResponse response = new Gson().fromJson(data.toString(), FetchFeedResponse.class);
                                listener.onResponse(response);

                            } else if (messageData.get("action").equals("fetch_event")) {

                                FetchEventResponse response = new Gson().fromJson(data.toString(), FetchEventResponse.class);
                                listener.onResponse(response);

                            } else if (messageData.get("action").equals("fetch_calendars")) {

                                FetchCalendarResponse response = new Gson().fromJson(data.toString(), FetchCalendarResponse.class);
                                listener.onResponse(response);

                            }

                        }

                    } else {

                        // Frames without a message object are forwarded only when they confirm a
                        // subscription.
                        if (data.has("type") && data.get("type").equals("confirm_subscription")) {

                            ConfirmSubscriptionResponse response = new Gson().fromJson(data.toString(), ConfirmSubscriptionResponse.class);
                            listener.onResponse(response);
                        }
                    }
                }

            } catch (JSONException e) {
                Log.e(tag, "Bad response json : " + e.getMessage());
            }
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {

            Log.d(tag, "opened connection");
            if (listener != null) {
                listener.onOpen();
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {

            Log.d(tag, "Closed connection : " + reason);
            // The code, reason and remote flag are not passed on; the listener only learns that
            // the socket closed.
            if (listener != null) {
                listener.close();
            }
        }

        @Override
        public void onError(Exception ex) {

            ex.printStackTrace();
            // The message is logged only inside this check, so with no listener the error appears
            // only as the printed stack trace.
            if (listener != null) {
                listener.onError(ex);
                Log.e(tag, "Error : " + ex.getMessage());
            }
        }
    }
}
