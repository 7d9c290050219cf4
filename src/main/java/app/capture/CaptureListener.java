package app.capture;

import app.device.CaptureException;

/**
 * Gets the outcome of each capture; onCaptured gets the result unchanged.
 */
public interface CaptureListener {
    void onCaptured(Object result);

    /**
     * Told of every failed attempt, retried or not.
     */
    void onFailed(CaptureException exception);
}
