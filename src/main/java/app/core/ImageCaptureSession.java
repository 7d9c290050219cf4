package app.core;

import capture.CaptureStateHelper;
import futures.StreamUpdate;
import future.AsyncResult;

/**
 * A capture session with its opener (processor), its state and the future of its processing.
 */
public class ImageCaptureSession extends CaptureSessionBase {
    public final Object lock = new Object();
    public SessionOpener processor = new SessionOpener();
    public int state;
    public boolean prepared;
    public final StreamUpdate processing = new StreamUpdate();

    public void prepare() {
        prepared = true;
    }

    /**
     * Returns the same future on every call; nothing here starts it.
     */
    public AsyncResult process() {
        return processing;
    }

    /**
     * Finishes closing the session after a failed open: it ends CLOSED.
     */
    public void finishClose() {
        // Sets only state; processor and prepared are left unchanged.
        state = CaptureStateHelper.CLOSED;
    }
}
