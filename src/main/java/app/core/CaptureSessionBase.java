package app.core;

/**
 * A camera capture session, as the request lists and the session log name it.
 */
public class CaptureSessionBase {
}
