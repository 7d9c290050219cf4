package capture;

import android.hardware.camera2.CameraCharacteristics;

import characteristics.CameraCharacteristicsReader;

public final class CameraUtils {
    private CameraUtils() {
    }

    /**
     * Returns aeMode when the camera lists it, else ON (1) when listed, else OFF (0).
     */
    public static int resolve(CameraCharacteristicsReader characteristics, int aeMode) {
        int[] modes = (int[]) characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        if (modes == null) {
            return 0;
        }
        boolean on = false;
        for (int mode : modes) {
            if (mode == aeMode) {
                return aeMode;
            }
            on |= mode == 1;
        }
        return on ? 1 : 0;
    }
}
