/*
 * Callbacks a socket client uses to report opening, typed server responses, errors and closing.
 */
package in.ac.ellerix.iris.iris.socket;

import in.ac.ellerix.iris.iris.websocket.response.SocketResponse;

public interface WebSocketListener {
    void onOpen();

    void onResponse(SocketResponse socketResponse);

    void onError(Exception exception);

    void close();
}
