/*
 * Callback interface handed each CameraEvent through its single onResult method.
 */
package core;

public interface ResultConsumer {
    void onResult(CameraEvent event);
}
