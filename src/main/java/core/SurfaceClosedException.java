/*
 * A checked exception that carries the DeferrableSurface it concerns alongside its message.
 */
package core;

public class SurfaceClosedException extends Exception {
    public final DeferrableSurface surface;

    public SurfaceClosedException(String message, DeferrableSurface surface) {
        super(message);
        this.surface = surface;
    }
}
