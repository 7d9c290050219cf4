package app.device;

/**
 * The dynamic range of a session surface; DEFAULT leaves it to the camera.
 */
public final class SurfaceRange {
    /**
     * The constructor is private, so DEFAULT is the only instance and can be compared by identity.
     */
    public static final SurfaceRange DEFAULT = new SurfaceRange();

    private SurfaceRange() {
    }
}
