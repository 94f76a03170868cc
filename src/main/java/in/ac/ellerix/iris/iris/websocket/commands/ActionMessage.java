/*
 * Base of the messages that carry an action name. Subclasses register themselves through
 * setMessage(this), so Command.toString places their toJson text under the "data" key.
 */
package in.ac.ellerix.iris.iris.websocket.commands;

public abstract class ActionMessage extends Command {


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    private String action;

    public abstract String toJson();


    /**
     * Values written to each message's "action" key.
     */
    public static class Types {
        public static final String SUBSCRIBE = "calendar_subscribe";
        public static final String UNSUBSCRIBE = "calendar_unsubscribe";
        public static final String FEED = "fetch_feed";
        public static final String EVENT = "fetch_event";
        public static final String CALENDARS = "fetch_calendars";
    }
}
