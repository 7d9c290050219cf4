package geometry;

/**
 * Maps points through a 4x4 column-major matrix and widens bounds [minX, maxX, minY, maxY] to
 * hold them.
 */
public class QuadTransform {
    private final boolean affine;
    private final double[] m;
    private final double[] bounds;

    public QuadTransform(boolean affine, double[] matrix, double[] bounds) {
        this.affine = affine;
        this.m = matrix;
        this.bounds = bounds;
    }

    public void addPoint(double x, double y) {
        double w = affine ? 1.0d : m[3] * x + m[7] * y + m[15];
        double tx = (m[0] * x + m[4] * y + m[12]) / w;
        double ty = (m[1] * x + m[5] * y + m[13]) / w;
        bounds[0] = Math.min(bounds[0], tx);
        bounds[1] = Math.max(bounds[1], tx);
        bounds[2] = Math.min(bounds[2], ty);
        bounds[3] = Math.max(bounds[3], ty);
    }
}
