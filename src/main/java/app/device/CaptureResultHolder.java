package app.device;

import core.CameraEvent;

/**
 * The image reader of a capture and the count of its images still out.
 */
public class CaptureResultHolder implements CameraEvent {
    /**
     * All fields are public and mutable; lock is the only final one.
     */
    public final Object lock = new Object();
    public ImageReaderHandle reader;
    public int outstanding;
}
