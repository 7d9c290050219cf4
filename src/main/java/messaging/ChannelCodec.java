package messaging;

/**
 * The codec of the keyboard channel.
 */
public class ChannelCodec extends MethodCodec {
    /**
     * A shared instance; the class adds nothing to MethodCodec.
     */
    public static final ChannelCodec INSTANCE = new ChannelCodec();
}
