package messaging;

import replies.ChannelMessage;

/**
 * Handles one message and replies exactly once.
 */
public interface MessageHandler {
    void handleAccessibilityMessage(Object obj, ChannelMessage channelMessage);
}
