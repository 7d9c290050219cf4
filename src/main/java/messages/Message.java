/*
 * A ChannelMessage under another type name; the constructor passes method, payload and sender up
 * unchanged.
 */
package messages;

import replies.ChannelMessage;
import textinput.ChannelResult;

public class Message extends ChannelMessage {
    public Message(Object method, Object payload, ChannelResult sender) {
        super(method, payload, sender);
    }
}
