package app.core;

/**
 * The settings of a camera stream that a session is set up from.
 */
public class StreamConfig {
}
