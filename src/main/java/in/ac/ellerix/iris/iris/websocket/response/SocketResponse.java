/*
 * Base type for the socket reply classes: Gson fills identifier, the channel the frame belongs to,
 * and subclasses add their message payloads.
 */
package in.ac.ellerix.iris.iris.websocket.response;

import com.google.gson.annotations.SerializedName;

import in.ac.ellerix.iris.iris.socket.ChannelMessage;

/**
 * One Action Cable frame as WebSocketManager parses it: the channel it belongs to, with the
 * identifier already unescaped into an object.
 */
public abstract class SocketResponse {

    /**
     * The identifier is parsed as a ChannelMessage object, not kept as a string.
     */
    @SerializedName("identifier")
    private ChannelMessage identifier;

    public ChannelMessage getIdentifier() {
        return identifier;
    }
}
