package com.daltevex.igraphics;

/**
 * A quadratic curve from (x1, y1) to (x2, y2), pulled toward the control point. As a shape it is
 * the region between the curve and its chord, the line from start to end.
 * <p>
 * The curve is B(t) = P1 + 2t U + t^2 A with U = C - P1 and A = P1 - 2C + P2, and its chord is
 * P1 + t (2U + A). Every point is P1 + 2t U + s A for one t and s (unless the three points are on
 * one line), and lies between curve and chord when t^2 &lt; s &lt; t.
 * </p>
 */
public class QuadCurve2D implements Shape {

    private final double x1, y1, ctrlX, ctrlY, x2, y2;

    public QuadCurve2D(final double x1, final double y1, final double ctrlX, final double ctrlY,
                       final double x2, final double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.ctrlX = ctrlX;
        this.ctrlY = ctrlY;
        this.x2 = x2;
        this.y2 = y2;
    }

    public double getX1() {
        return x1;
    }

    public double getY1() {
        return y1;
    }

    public double getCtrlX() {
        return ctrlX;
    }

    public double getCtrlY() {
        return ctrlY;
    }

    public double getX2() {
        return x2;
    }

    public double getY2() {
        return y2;
    }

    /**
     * The bounds of the three points, which hold the whole curve.
     */
    @Override
    public Rectangle2D getBounds2D() {
        // A quadratic curve stays inside the triangle of its three points, so their extremes bound
        // it; the box may be larger than the curve.
        final double minX = Math.min(x1, Math.min(ctrlX, x2));
        final double minY = Math.min(y1, Math.min(ctrlY, y2));
        return new Rectangle2D.Double(minX, minY,
                Math.max(x1, Math.max(ctrlX, x2)) - minX, Math.max(y1, Math.max(ctrlY, y2)) - minY);
    }

    @Override
    public boolean contains(final Point2D p) {
        final double ux = ctrlX - x1, uy = ctrlY - y1;
        final double ax = x1 - 2 * ctrlX + x2, ay = y1 - 2 * ctrlY + y2;
        // D is the point relative to P1, so that D = 2t U + s A can be solved for t and s.
        final double dx = p.getX() - x1, dy = p.getY() - y1;
        // Cross products solve D = 2t U + s A. When U and A are parallel (no area) they divide
        // by zero, and the comparisons below fail.
        final double uxa = ux * ay - uy * ax;
        // Example: P1 (0,0), C (1,2), P2 (2,0) give U (1,2) and A (0,-4); the point (1,0.5) gives
        // t 0.5 and s 0.375, and 0.25 < 0.375 < 0.5 puts it inside.
        final double t = (dx * ay - dy * ax) / (2 * uxa);
        final double s = (ux * dy - uy * dx) / uxa;
        // The strict comparisons leave points exactly on the curve or the chord outside, and a NaN
        // t or s makes them false.
        return t * t < s && s < t;
    }

    /**
     * The region meets the rectangle when it holds a corner of it, or when the chord or the curve
     * meets it.
     */
    @Override
    public boolean intersects(final Rectangle2D r) {
        // A rectangle with no area meets nothing.
        if (r.getWidth() <= 0 || r.getHeight() <= 0) {
            return false;
        }
        // A corner inside the region catches a rectangle lying wholly within it, where no side of
        // the rectangle crosses the curve or chord.
        if (contains(new Point2D.Double(r.getMinX(), r.getMinY())) || contains(new Point2D.Double(r.getMaxX(), r.getMinY()))
                || contains(new Point2D.Double(r.getMinX(), r.getMaxY())) || contains(new Point2D.Double(r.getMaxX(), r.getMaxY()))) {
            return true;
        }
        // The chord test also catches a curve that lies wholly inside the rectangle.
        return r.intersectsLine(x1, y1, x2, y2)
                || crosses(x1, ctrlX, x2, y1, ctrlY, y2, r.getMinX(), r.getMinY(), r.getMaxY())
                || crosses(x1, ctrlX, x2, y1, ctrlY, y2, r.getMaxX(), r.getMinY(), r.getMaxY())
                || crosses(y1, ctrlY, y2, x1, ctrlX, x2, r.getMinY(), r.getMinX(), r.getMaxX())
                || crosses(y1, ctrlY, y2, x1, ctrlX, x2, r.getMaxY(), r.getMinX(), r.getMaxX());
    }

    /**
     * Whether the curve, with coordinates p along one axis and q along the other, reaches
     * p = side for some t in [0, 1] where q lies between low and high.
     */
    private static boolean crosses(final double p1, final double pc, final double p2,
                                   final double q1, final double qc, final double q2,
                                   final double side, final double low, final double high) {
        // Roots of a t^2 + b t + c = 0; with a = 0 the single root of b t + c = 0.
        final double a = p1 - 2 * pc + p2, b = 2 * (pc - p1), c = p1 - side;
        // With a negative discriminant the root is NaN, so both roots are NaN and fail the t test
        // below: no crossing.
        final double root = Math.sqrt(b * b - 4 * a * c);
        // a is 0 when the control coordinate is the midpoint, making p linear in t. If b is also 0
        // the root is infinite or NaN and is rejected.
        final double[] roots = a == 0 ? new double[]{-c / b} : new double[]{(-b - root) / (2 * a), (-b + root) / (2 * a)};
        for (final double t : roots) {
            // q at the same t, in the same form as B(t) along the other axis.
            final double q = q1 + 2 * t * (qc - q1) + t * t * (q1 - 2 * qc + q2);
            // Both ends are included, so touching the side of the rectangle counts as a crossing.
            if (t >= 0 && t <= 1 && q >= low && q <= high) {
                return true;
            }
        }
        return false;
    }

    @Override
    public PathIterator getPathIterator() {
        return new QuadIterator(this);
    }

    @Override
    public PathIterator getFlattenPathIterator(final double flatness) {
        return new FlatteningPathIterator(getPathIterator(), flatness);
    }
}
