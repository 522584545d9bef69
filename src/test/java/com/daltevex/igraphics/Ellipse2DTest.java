/*
 * Checks the igraphics ellipse's outline in two ways. The flattened path must be a closed ring of
 * lines that stays within the flatness of the true ellipse. The raw path must be one move and four
 * cubic quarter-curves whose ends hit the axis points and whose midpoints lie on the ellipse.
 * Ellipses with zero or negative size give an empty path.
 */
package com.daltevex.igraphics;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Ellipse2DTest {

    /**
     * Distance from (x, y) to the outline of the ellipse centred at (cx, cy), found by sampling it.
     */
    private static double distance(double x, double y, double cx, double cy, double rx, double ry) {
        // Takes the minimum over 20000 evenly spaced points on the outline. The sampled result can
        // only be at or above the true distance, and the tiny excess fits inside the 0.25
        // tolerance.
        double best = Double.MAX_VALUE;
        for (int i = 0; i < 20000; i++) {
            double a = 2 * Math.PI * i / 20000;
            best = Math.min(best, Point2D.distance(x, y, cx + rx * Math.cos(a), cy + ry * Math.sin(a)));
        }
        return best;
    }

    @Test
    public void flattensToAClosedRingOnTheEllipse() {
        // Bounds 0, 0, 10, 20 give centre (5, 10) with radii 5 and 10, the values passed to
        // distance.
        PathIterator it = new Ellipse2D.Double(0, 0, 10, 20).getFlattenPathIterator(0.25);
        float[] coords = new float[6];
        assertEquals(Segment.MOVE_TO, it.currentSegment(coords));
        double startX = coords[0], startY = coords[1], lastX = startX, lastY = startY;
        int lines = 0;
        // Each LINE_TO is checked and then becomes the start of the next line. The loop stops at
        // the first segment that is not a line, which must be CLOSE.
        for (it.next(); it.currentSegment(coords) == Segment.LINE_TO; it.next(), lines++) {
            // Each line, at its ends and in between, stays within the flatness of the ellipse.
            for (double t = 0; t <= 1; t += 0.25) {
                assertTrue(distance(lastX + t * (coords[0] - lastX), lastY + t * (coords[1] - lastY), 5, 10, 5, 10) <= 0.25);
            }
            lastX = coords[0];
            lastY = coords[1];
        }
        assertEquals(Segment.CLOSE, it.currentSegment(coords));
        it.next();
        assertTrue(it.isDone());
        // More than eight lines show the curves were subdivided, and the last point must meet the
        // start so the ring closes.
        assertTrue(lines > 8);
        assertArrayEquals(new double[]{startX, startY}, new double[]{lastX, lastY}, 1e-4);
    }

    @Test
    public void outlineIsFourQuadrantCurves() {
        PathIterator it = new EllipsePathIterator(new Ellipse2D.Double(0, 0, 10, 20));
        double[] coords = new double[6];
        assertEquals(Segment.MOVE_TO, it.currentSegment(coords));
        // The path starts at the right end of the horizontal axis, (10, 10), and goes through (5,
        // 20), (0, 10) and (5, 0) back to (10, 10).
        assertArrayEquals(new double[]{10, 10}, new double[]{coords[0], coords[1]}, 1e-9);
        double[][] ends = {{5, 20}, {0, 10}, {5, 0}, {10, 10}};
        double[] start = {10, 10};
        for (double[] end : ends) {
            it.next();
            assertEquals(Segment.CUBIC_TO, it.currentSegment(coords));
            assertArrayEquals(end, new double[]{coords[4], coords[5]}, 1e-9);
            // The curve's middle, B(1/2) = (P0 + 3 C1 + 3 C2 + P3) / 8, lies on the ellipse.
            double mx = (start[0] + 3 * coords[0] + 3 * coords[2] + end[0]) / 8 - 5;
            double my = (start[1] + 3 * coords[1] + 3 * coords[3] + end[1]) / 8 - 10;
            // Divided by the squared radii, 25 and 100, a point on the ellipse gives exactly 1.
            assertEquals(1, mx * mx / 25 + my * my / 100, 1e-9);
            start = end;
        }
        it.next();
        assertEquals(Segment.CLOSE, it.currentSegment(coords));
        it.next();
        assertTrue(it.isDone());
        // Zero width or negative height yields no segments at all, not even a MOVE_TO.
        assertTrue(new EllipsePathIterator(new Ellipse2D.Double(0, 0, 0, 20)).isDone());
        assertTrue(new Ellipse2D.Double(0, 0, 10, -1).getFlattenPathIterator(0.25).isDone());
    }
}
