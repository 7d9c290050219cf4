package pipeline;

/**
 * channel is a base.MessageChannel whose delegate is the CaptureNode.
 */
public class CaptureStage {
    /**
     * Typed Object, so callers cast it to base.MessageChannel before use.
     */
    public Object channel;
}
