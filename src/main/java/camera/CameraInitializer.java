package camera;

import java.util.concurrent.Executor;

/**
 * Initialises the camera on its executor; cameraIds and initMillis are set once that is done.
 */
public class CameraInitializer {
    public final Executor executor;
    public String[] cameraIds;
    /**
     * These stay null and 0 until InitTask succeeds. A failed init leaves both unset.
     */
    public long initMillis;

    public CameraInitializer(Executor executor) {
        this.executor = executor;
    }
}
