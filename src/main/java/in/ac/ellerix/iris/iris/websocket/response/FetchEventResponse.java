/*
 * Gson reads the event held under message.model_data into a CemsEvent; both getters return null
 * when their key is absent.
 */
package in.ac.ellerix.iris.iris.websocket.response;

import com.google.gson.annotations.SerializedName;

import in.ac.ellerix.iris.iris.cems.CemsEvent;

/**
 * Reply to fetch_event: the event's full details.
 */
public class FetchEventResponse extends SocketResponse {

    @SerializedName("message")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The whole event record arrives under this single key.
         */
        @SerializedName("model_data")
        private CemsEvent modelData;

        public CemsEvent getModelData() {
            return modelData;
        }
    }
}
