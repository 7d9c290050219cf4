package navigation;

import java.util.Arrays;
import java.util.List;

import messaging.MethodCallHandler;
import replies.ChannelMessage;
import textinput.ChannelResult;

/**
 * Answers the "flutter/navigation" calls: the framework's route and history reports are
 * acknowledged with null, any other method is not implemented.
 */
public class NavigationHandler implements MethodCallHandler {
    /**
     * Matched exactly against the call's method; any other name gets notImplemented.
     */
    private static final List<String> REPORTS = Arrays.asList("routeUpdated", "routeInformationUpdated", "selectSingleEntryHistory", "selectMultiEntryHistory");

    /**
     * kind is ignored, so every instance behaves the same.
     */
    public NavigationHandler(int kind) {
    }

    @Override
    public void handleTextMethod(ChannelMessage channelMessage, ChannelResult channelResult) {
        // contains compares with equals, so a non-String method never matches.
        if (REPORTS.contains(channelMessage.method)) {
            channelResult.success(null);
        } else {
            channelResult.notImplemented();
        }
    }
}
