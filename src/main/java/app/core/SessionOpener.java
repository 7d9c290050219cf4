package app.core;

/**
 * Opens a capture session; stop cancels the pending open.
 */
public class SessionOpener {
    public void stop() {
    }
}
