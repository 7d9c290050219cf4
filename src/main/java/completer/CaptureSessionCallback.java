package completer;

/**
 * One attempt of a capture session step; false asks for a retry.
 */
public interface CaptureSessionCallback {
    /**
     * RetryTask calls this again and again until it returns true or its timeout has passed.
     */
    boolean attempt();
}
