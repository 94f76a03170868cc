/*
 * Subscribe frame for a channel; it carries no message, so its JSON has no data key. eventsChannel
 * is the channel every action message in this package is sent on.
 */
package in.ac.ellerix.iris.iris.websocket.commands;

import in.ac.ellerix.iris.iris.socket.ChannelMessage;

public class EventsSubscribeCommand extends Command {

    public static final ChannelMessage eventsChannel =
            new ChannelMessage("CemsEventsChannel", true);

    public EventsSubscribeCommand(ChannelMessage channel) {

        setCommand(Types.SUBSCRIBE);
        setChannel(channel);
    }
}
