/*
 * Holds one zoom ratio, fixed when constructed.
 */
package zoom;

public class ZoomValue {
    public final float ratio;

    public ZoomValue(float ratio) {
        this.ratio = ratio;
    }
}
