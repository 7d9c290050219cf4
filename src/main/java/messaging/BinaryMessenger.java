package messaging;

import replies.ChannelMessage;

public interface BinaryMessenger {
    /**
     * Sets the handler that send later uses for that channel name.
     */
    void setMethodCallHandler(String channel, MethodCallHandler handler);

    /**
     * Delivers the call to the handler set for the channel.
     */
    void send(String channel, ChannelMessage call);
}
