package messaging;

import replies.ChannelMessage;
import textinput.ChannelResult;

/**
 * Handles one method call (name in method, arguments in payload) and answers through the result.
 */
public interface MethodCallHandler {
    /**
     * channelMessage.sender may be null, so implementations answer only through channelResult.
     */
    void handleTextMethod(ChannelMessage channelMessage, ChannelResult channelResult);
}
