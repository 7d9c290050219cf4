/*
 * Picks an auto-exposure mode the camera supports, preferring the requested one, then ON, then
 * OFF.
 */
package capture;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;

import characteristics.CameraCharacteristicsReader;

public final class CameraUtils {
    private CameraUtils() {
    }

    /**
     * Returns aeMode when the camera lists it, else ON (1) when listed, else OFF (0).
     */
    public static int resolve(CameraCharacteristicsReader characteristics, int aeMode) {
        int[] modes = (int[]) characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        // No mode list at all means OFF, whatever aeMode was asked.
        if (modes == null) {
            return CameraMetadata.CONTROL_AE_MODE_OFF;
        }
        boolean on = false;
        for (int mode : modes) {
            if (mode == aeMode) {
                return aeMode;
            }
            on |= mode == CameraMetadata.CONTROL_AE_MODE_ON;
        }
        // Example: modes {0, 1} with aeMode 2 find no match but see ON, so 1 is returned; modes
        // {0} would give 0.
        return on ? CameraMetadata.CONTROL_AE_MODE_ON : CameraMetadata.CONTROL_AE_MODE_OFF;
    }
}
