/*
 * Pairs an option reader with two shared option keys, quality and rotation.
 */
package core;

public class CameraCharacteristic {
    /**
     * The keys carry no data and differ only by identity.
     */
    public static final CameraOptionKey OPTION_QUALITY = new CameraOptionKey();
    public static final CameraOptionKey OPTION_ROTATION = new CameraOptionKey();
    public final CameraOptionReader options;

    public CameraCharacteristic(CameraOptionReader options) {
        this.options = options;
    }
}
