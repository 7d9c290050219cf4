/*
 * A callback with one method, callDeleteEvents, that returns an object.
 */
package sync;

public interface ProgressListener {
    Object callDeleteEvents();
}
