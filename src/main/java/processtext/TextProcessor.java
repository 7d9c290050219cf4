package processtext;

import textinput.ChannelResult;

/**
 * Runs text actions; both methods may throw IllegalStateException.
 */
public interface TextProcessor {
    /**
     * Answers through result rather than through a return value.
     */
    void processTextAction(String id, String text, boolean readOnly, ChannelResult result);

    /**
     * Returns the available text actions.
     */
    Object queryTextActions();
}
