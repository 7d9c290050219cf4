package messaging;

/**
 * The codec of the navigation channel.
 */
public class MethodCodec {
    /**
     * Shared instance; ChannelCodec extends this class, so other MethodCodec objects exist.
     */
    public static final MethodCodec INSTANCE = new MethodCodec();
}
