package core;

/**
 * What a ResultConsumer is told of.
 */
public interface CameraEvent {
}
