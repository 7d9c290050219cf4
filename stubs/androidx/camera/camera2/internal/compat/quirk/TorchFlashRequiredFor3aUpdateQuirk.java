// Stand-in for CameraX's quirk marking cameras that need the torch as flash for 3A updates; it
// keeps the camera characteristics that it was made for.
package androidx.camera.camera2.internal.compat.quirk;

import characteristics.CameraCharacteristicsReader;

public class TorchFlashRequiredFor3aUpdateQuirk {
    public final CameraCharacteristicsReader cameraCharacteristics;

    public TorchFlashRequiredFor3aUpdateQuirk(CameraCharacteristicsReader cameraCharacteristics) {
        this.cameraCharacteristics = cameraCharacteristics;
    }
}
