/*
 * Pairs a capture request id with the CaptureException raised for it; both fields are final.
 */
package app.capture;

import app.device.CaptureException;

public class CaptureError {
    public final int requestId;
    public final CaptureException exception;

    public CaptureError(int requestId, CaptureException exception) {
        this.requestId = requestId;
        this.exception = exception;
    }
}
