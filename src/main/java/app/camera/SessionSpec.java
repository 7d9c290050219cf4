package app.camera;

import android.util.Size;

import java.util.Map;

import app.core.StreamConfig;

/**
 * A finished session setup: its outputs (preview session to range), capture config and error listener.
 */
public class SessionSpec {
    public final StreamConfig config;
    public final Size size;
    public final Map outputs;
    public final CaptureConfig captureConfig;
    public final ErrorListenerHandle errorListener;

    /**
     * All fields are stored as given. Through StreamHolder, outputs maps each preview session to
     * its range.
     */
    public SessionSpec(StreamConfig config, Size size, Map outputs, CaptureConfig captureConfig, ErrorListenerHandle errorListener) {
        this.config = config;
        this.size = size;
        this.outputs = outputs;
        this.captureConfig = captureConfig;
        this.errorListener = errorListener;
    }
}
