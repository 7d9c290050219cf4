/*
 * Interface reporting, through one method, whether YUV output is supported.
 */
package camera;

public interface SurfaceConfig {
    boolean isYuvSupported();
}
