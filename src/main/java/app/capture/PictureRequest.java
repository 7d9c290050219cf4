package app.capture;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A take-picture request: its notices (onStarted, onError with the CaptureException) run on
 * executor.
 */
public class PictureRequest {
    public final Executor executor;
    /**
     * The only mutable field. The executor and both notices are fixed once built.
     */
    public int retriesLeft;
    public final Runnable onStarted;
    public final Consumer onError;

    public PictureRequest(Executor executor, int retriesLeft, Runnable onStarted, Consumer onError) {
        this.executor = executor;
        this.retriesLeft = retriesLeft;
        this.onStarted = onStarted;
        this.onError = onError;
    }
}
