package dynamicrange;

import app.channel.ChannelHandler;

/**
 * The dynamic ranges of a camera without profiles: a kind-18 handler with no wrapper.
 */
public final class DynamicRangesDefault {
    /**
     * One shared instance serves every camera without profiles.
     */
    public static final ChannelHandler INSTANCE = new ChannelHandler(18, false);

    private DynamicRangesDefault() {
    }
}
