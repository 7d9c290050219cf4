package messaging;

import replies.ChannelMessage;

/**
 * Handles one message and replies exactly once.
 */
public interface MessageHandler {
    /**
     * Replying through channelMessage calls its sender, which must be non-null.
     */
    void handleAccessibilityMessage(Object message, ChannelMessage channelMessage);
}
