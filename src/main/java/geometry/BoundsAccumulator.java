/*
 * Grows a bounding box to cover each transformed point, dividing by w for perspective unless
 * affine is set.
 */
package geometry;

/**
 * Widens bounds {minX, maxX, minY, maxY} by points transformed with a column-major 4x4 matrix.
 */
public final class BoundsAccumulator {

    public final boolean affine;
    public final double[] matrix;
    public final double[] bounds;

    public BoundsAccumulator(boolean affine, double[] matrix, double[] bounds) {
        this.affine = affine;
        this.matrix = matrix;
        this.bounds = bounds;
    }

    public void addPoint(double x, double y) {
        double[] m = matrix;
        // With affine set, m[3], m[7] and m[15] are not read; a w of 0 gives infinite or NaN
        // coordinates.
        double w = affine ? 1 : m[3] * x + m[7] * y + m[15];
        // Example: the identity matrix with m[12] = 10 maps (1, 2) to (11, 2).
        double tx = (m[0] * x + m[4] * y + m[12]) / w;
        double ty = (m[1] * x + m[5] * y + m[13]) / w;
        // The caller's bounds array is updated in place, one point at a time.
        bounds[0] = Math.min(bounds[0], tx);
        bounds[1] = Math.max(bounds[1], tx);
        bounds[2] = Math.min(bounds[2], ty);
        bounds[3] = Math.max(bounds[3], ty);
    }
}
