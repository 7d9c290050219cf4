/*
 * Holds one SurfaceConfig, fixed at construction and exposed as a final field.
 */
package camera;

public class SurfaceRequestHolder {
    public final SurfaceConfig config;

    public SurfaceRequestHolder(SurfaceConfig config) {
        this.config = config;
    }
}
