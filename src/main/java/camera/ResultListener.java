/*
 * Callback interface receiving a CameraCaptureState through its single method.
 */
package camera;

public interface ResultListener {
    void onCaptureState(CameraCaptureState state);
}
