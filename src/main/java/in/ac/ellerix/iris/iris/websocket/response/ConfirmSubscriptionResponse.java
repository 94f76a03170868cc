package in.ac.ellerix.iris.iris.websocket.response;

/**
 * The server's confirm_subscription frame for a channel.
 */
public class ConfirmSubscriptionResponse extends SocketResponse {
}
