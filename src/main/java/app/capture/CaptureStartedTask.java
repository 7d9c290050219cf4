package app.capture;

/**
 * Sends the capture-started notice of a request.
 */
public class CaptureStartedTask implements Runnable {
    private final PictureRequest request;

    public CaptureStartedTask(PictureRequest request) {
        this.request = request;
    }

    /**
     * Runs onStarted on whichever thread runs this task.
     */
    @Override
    public void run() {
        request.onStarted.run();
    }
}
