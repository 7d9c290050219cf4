package characteristics;

import android.hardware.camera2.CameraCharacteristics;

public class CameraCharacteristicsReader {
    private final CameraCharacteristics characteristics;

    /**
     * Wraps without copying, so reads go to this same characteristics object.
     */
    public CameraCharacteristicsReader(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Returns the camera's value for key, or null if absent.
     */
    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }
}
