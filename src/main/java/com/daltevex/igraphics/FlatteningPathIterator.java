package com.daltevex.igraphics;

import java.util.NoSuchElementException;

/**
 * Passes moves, lines and closes of another path iterator on, and replaces each quadratic or cubic
 * curve by lines whose points stay within the flatness of the curve.
 * <p>
 * A curve B(t) of degree d is cut into n pieces of equal parameter length 1/n, whose end points
 * lie on it. Between two such points, the distance of the curve from the line joining them is at
 * most max|B''| / (8 n^2), and |B''| is at most d (d - 1) times the largest second difference
 * P[i] - 2 P[i+1] + P[i+2] of the control points. n is the least count that keeps this bound
 * within the flatness.
 * </p>
 */
public class FlatteningPathIterator implements PathIterator {

    private final PathIterator source;
    private final double flatness;
    // The source's current segment.
    private final double[] coords = new double[6];
    private int type;
    // The start point and the control points of a curve, and a work copy to evaluate it on.
    private final double[] curve = new double[8];
    private final double[] work = new double[8];
    private int degree;
    // A curve is sent as lines 1 to steps.
    private int steps, step;
    // The current point and the start of the current subpath.
    private double lastX, lastY, moveX, moveY;

    public FlatteningPathIterator(final PathIterator source, final double flatness) {
        this.source = source;
        this.flatness = flatness;
        if (!source.isDone()) {
            // Loading here lets currentSegment answer before the first next.
            load();
        }
    }

    private void load() {
        type = source.currentSegment(coords);
        if (type == Segment.QUAD_TO || type == Segment.CUBIC_TO) {
            degree = type == Segment.QUAD_TO ? 2 : 3;
            // A curve starts at the current point, so lastX and lastY must be set before load
            // runs.
            curve[0] = lastX;
            curve[1] = lastY;
            System.arraycopy(coords, 0, curve, 2, 2 * degree);
            double secondDifference = 0;
            // A quad has one second difference, a cubic two.
            for (int i = 0; i + 2 <= degree; i++) {
                final double dx = curve[2 * i] - 2 * curve[2 * i + 2] + curve[2 * i + 4];
                final double dy = curve[2 * i + 1] - 2 * curve[2 * i + 3] + curve[2 * i + 5];
                secondDifference = Math.max(secondDifference, Math.hypot(dx, dy));
            }
            final double maxSecondDerivative = degree * (degree - 1) * secondDifference;
            // For a quad from (0,0) over (50,100) to (100,0), the difference is 200 and the bound
            // 400. With flatness 0.5 that gives sqrt(100), so 10 lines. A straight curve still
            // gets one line.
            steps = Math.max(1, (int) Math.ceil(Math.sqrt(maxSecondDerivative / (8 * flatness))));
            step = 1;
        }
    }

    @Override
    public int getWindingRule() {
        return source.getWindingRule();
    }

    @Override
    public boolean isDone() {
        // The source is advanced only after a curve's last line, so this stays false while lines
        // of a curve remain.
        return source.isDone();
    }

    @Override
    public void next() {
        // Steps before the last stay within the same source curve; the last one falls through to
        // advance the source.
        if ((type == Segment.QUAD_TO || type == Segment.CUBIC_TO) && step < steps) {
            step++;
            return;
        }
        switch (type) {
            case Segment.MOVE_TO:
                moveX = coords[0];
                moveY = coords[1];
                lastX = moveX;
                lastY = moveY;
                break;
            case Segment.CLOSE:
                lastX = moveX;
                lastY = moveY;
                break;
            // This requires LINE_TO, QUAD_TO and CUBIC_TO to be 1, 2 and 3.
            default:
                // The end point comes last: index 0 for a line, 2 for a quad, 4 for a cubic.
                lastX = coords[2 * type - 2];
                lastY = coords[2 * type - 1];
        }
        // lastX and lastY come from the finished segment before load reads them as the next
        // curve's start.
        source.next();
        if (!source.isDone()) {
            load();
        }
    }

    @Override
    public int currentSegment(final float[] coords) {
        final double[] points = new double[6];
        final int type = currentSegment(points);
        // A close carries no point, so coords stays as it was.
        if (type != Segment.CLOSE) {
            coords[0] = (float) points[0];
            coords[1] = (float) points[1];
        }
        return type;
    }

    @Override
    public int currentSegment(final double[] coords) {
        if (isDone()) {
            throw new NoSuchElementException("flattening iterator out of bounds");
        }
        if (type == Segment.QUAD_TO || type == Segment.CUBIC_TO) {
            // de Casteljau: repeated linear interpolation between neighbouring points at t.
            final double t = (double) step / steps;
            System.arraycopy(curve, 0, work, 0, 2 * degree + 2);
            for (int k = degree; k > 0; k--) {
                for (int i = 0; i < 2 * k; i++) {
                    // Each pass leaves one point fewer; after degree passes, work[0] and work[1]
                    // hold B(t).
                    work[i] += t * (work[i + 2] - work[i]);
                }
            }
            // The last step has t of 1, so the final line ends exactly at the curve's end point.
            coords[0] = work[0];
            coords[1] = work[1];
            return Segment.LINE_TO;
        }
        if (type != Segment.CLOSE) {
            coords[0] = this.coords[0];
            coords[1] = this.coords[1];
        }
        return type;
    }
}
