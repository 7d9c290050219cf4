package replies;

import app.channel.ChannelHandler;
import messaging.MethodCallHandler;
import textinput.ChannelResult;

/**
 * A call (method and payload) with the way back to its sender. Made from a ChannelHandler it is
 * the call handler that passes each call on to that handler.
 */
public class ChannelMessage implements MethodCallHandler {
    public Object method;
    public Object payload;
    public ChannelResult sender;
    public ChannelHandler handler;

    /**
     * Handler form: method, payload and sender stay null here.
     */
    public ChannelMessage(ChannelHandler handler) {
        this.handler = handler;
    }

    /**
     * Call form: handler stays null, and handleTextMethod needs the other constructor.
     */
    public ChannelMessage(Object method, Object payload, ChannelResult sender) {
        this.method = method;
        this.payload = payload;
        this.sender = sender;
    }

    /**
     * sender must be non-null; this always answers with success.
     */
    public void reply(Object reply) {
        sender.success(reply);
    }

    @Override
    public void handleTextMethod(ChannelMessage channelMessage, ChannelResult channelResult) {
        handler.handleTextMethod(channelMessage, channelResult);
    }
}
