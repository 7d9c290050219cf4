/*
 * Routes each sent call to the handler registered under its channel name; registering again
 * replaces the earlier handler.
 */
package engine;

import java.util.HashMap;

import messaging.BinaryMessenger;
import messaging.MethodCallHandler;
import replies.ChannelMessage;

/**
 * The engine's messenger: one call handler per channel name.
 */
public class EngineMessenger implements BinaryMessenger {
    private final HashMap<String, MethodCallHandler> handlers = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, ChannelMessage call) {
        // Sending on a channel with no handler throws NullPointerException; the call's sender is
        // passed along to the handler.
        handlers.get(channel).handleTextMethod(call, call.sender);
    }
}
