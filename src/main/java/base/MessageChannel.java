package base;

import messages.Message;
import messaging.BinaryMessenger;
import messaging.MethodCallHandler;
import messaging.MethodCodec;

/**
 * A named method channel on a messenger. delegate is whatever the owner hangs on the channel.
 */
public class MessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;
    public Object delegate;

    /**
     * kind and unused are not stored, and delegate starts as null.
     */
    public MessageChannel(BinaryMessenger messenger, String name, MethodCodec codec, int kind, boolean unused) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public void dispatch(Message message) {
        // Both calls reach the messenger by channel name. The codec is not used here.
        messenger.send(name, message);
    }
}
