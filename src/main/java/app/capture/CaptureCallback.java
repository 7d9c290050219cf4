package app.capture;

/**
 * The capture node's view of one picture request and where its outcome goes.
 */
public class CaptureCallback {
    public final PictureRequest request;
    public final CaptureListener listener;
    public final PictureManager manager;
    /**
     * All flags start false; only done has a setter here.
     */
    public boolean aborted;
    public boolean started;
    public boolean done;

    public CaptureCallback(PictureRequest request, CaptureListener listener, PictureManager manager) {
        this.request = request;
        this.listener = listener;
        this.manager = manager;
    }

    public void markDone() {
        done = true;
    }
}
