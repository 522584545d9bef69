package com.daltevex.igraphics;

import java.util.NoSuchElementException;

/**
 * Walks an ellipse as a move to its rightmost point, four cubic curves of a quadrant each, and a
 * close. An empty ellipse (a side of zero or less, as in {@link Ellipse2D.Double#contains}) yields
 * no segments.
 */
public class EllipsePathIterator implements PathIterator {

    /**
     * How far the control points lie along the tangents, in radii: 4/3 (sqrt(2) - 1) puts the
     * middle of each quadrant's curve on the ellipse.
     */
    private static final double K = 4.0 / 3.0 * (Math.sqrt(2.0) - 1.0);

    /**
     * Control points and end point of the first quadrant, from (1, 0) to (0, 1), relative to the
     * centre in radii. The other quadrants are this one turned by quarter turns.
     */
    private static final double[] QUADRANT = {1, K, K, 1, 0, 1};

    private final double centerX, centerY, radiusX, radiusY;
    /**
     * 0 is the move, 1 to 4 the quadrant curves and 5 the close; past 5 the iterator is done.
     */
    private int index;

    public EllipsePathIterator(final Ellipse2D ellipse) {
        centerX = ellipse.getCenterX();
        centerY = ellipse.getCenterY();
        radiusX = ellipse.getWidth() / 2.0;
        radiusY = ellipse.getHeight() / 2.0;
        if (radiusX <= 0 || radiusY <= 0) {
            // Jumps straight to done, so an empty ellipse yields no segments at all.
            index = 6;
        }
    }

    @Override
    public int getWindingRule() {
        return 1;
    }

    @Override
    public boolean isDone() {
        return index > 5;
    }

    @Override
    public void next() {
        index++;
    }

    @Override
    public int currentSegment(final float[] coords) {
        // The double form does the work; this copies its result into floats.
        final double[] points = new double[6];
        final int type = currentSegment(points);
        // Only the move and the curves write coordinates; a close leaves coords untouched.
        final int count = type == Segment.CUBIC_TO ? 6 : type == Segment.MOVE_TO ? 2 : 0;
        for (int i = 0; i < count; i++) {
            coords[i] = (float) points[i];
        }
        return type;
    }

    @Override
    public int currentSegment(final double[] coords) {
        if (isDone()) {
            throw new NoSuchElementException("ellipse iterator out of bounds");
        }
        if (index == 0) {
            // The first quadrant begins at the rightmost point.
            coords[0] = centerX + radiusX;
            coords[1] = centerY;
            return Segment.MOVE_TO;
        }
        if (index == 5) {
            return Segment.CLOSE;
        }
        for (int i = 0; i < 6; i += 2) {
            double u = QUADRANT[i];
            double v = QUADRANT[i + 1];
            // Curve 1 is the first quadrant; each later one is turned a quarter further.
            for (int turn = 1; turn < index; turn++) {
                // A quarter turn maps (u, v) to (-v, u), so curve 2 ends at (-1, 0) instead of (0,
                // 1).
                final double t = u;
                u = -v;
                v = t;
            }
            // Scaling by each radius afterwards turns the circle's curve into the ellipse's.
            coords[i] = centerX + u * radiusX;
            coords[i + 1] = centerY + v * radiusY;
        }
        return Segment.CUBIC_TO;
    }
}
