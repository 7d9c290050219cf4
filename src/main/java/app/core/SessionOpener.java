package app.core;

/**
 * Opens a capture session; stop cancels the pending open.
 */
public class SessionOpener {
    public boolean stopped;

    /**
     * Sets a flag only; calling it again changes nothing.
     */
    public void stop() {
        stopped = true;
    }
}
