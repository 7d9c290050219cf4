package app.device;

import android.view.Surface;

import futures.StreamUpdate;

/**
 * The preview's session on one surface. terminationFuture completes once the session has ended.
 */
public class PreviewSession {
    public final Surface surface;
    /**
     * Failed by ListenerStub when the session reports an error.
     */
    public final StreamUpdate terminationFuture = new StreamUpdate();
    public boolean signalled;

    public PreviewSession(Surface surface) {
        this.surface = surface;
    }

    /**
     * Tells the session that its surface is ready.
     */
    public void signal() {
        // Sets a flag only; a second call changes nothing.
        signalled = true;
    }
}
