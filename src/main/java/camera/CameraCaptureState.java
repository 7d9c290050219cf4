/*
 * Holds one mutable flag, hasYuv, false until something sets it.
 */
package camera;

public class CameraCaptureState {
    public boolean hasYuv;
}
