/*
 * Checks a quadratic curve from (0, 0) through control point (5, 10) to (10, 0). The plain path
 * gives a MOVE_TO and one QUAD_TO with the control and end points. The flattened path gives lines
 * whose points lie on the curve and come close to its peak. A second test shows that
 * FlatteningPathIterator passes a rectangle's straight segments through unchanged.
 */
package com.daltevex.igraphics;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuadCurve2DTest {

    private final QuadCurve2D curve = new QuadCurve2D(0, 0, 5, 10, 10, 0);

    @Test
    public void iteratesAsMoveAndQuadAndFlattensToLinesUnderThePeak() {
        PathIterator it = curve.getPathIterator();
        double[] coords = new double[6];
        assertEquals(Segment.MOVE_TO, it.currentSegment(coords));
        it.next();
        assertEquals(Segment.QUAD_TO, it.currentSegment(coords));
        assertArrayEquals(new double[]{5, 10, 10, 0}, new double[]{coords[0], coords[1], coords[2], coords[3]}, 0);
        it.next();
        assertTrue(it.isDone());

        it = curve.getFlattenPathIterator(0.1);
        assertEquals(Segment.MOVE_TO, it.currentSegment(coords));
        assertArrayEquals(new double[]{0, 0}, new double[]{coords[0], coords[1]}, 0);
        double peak = 0;
        int lines = 0;
        for (it.next(); !it.isDone(); it.next(), lines++) {
            assertEquals(Segment.LINE_TO, it.currentSegment(coords));
            // Every point is on the curve y = x (10 - x) / 5.
            assertEquals(coords[0] * (10 - coords[0]) / 5, coords[1], 1e-9);
            peak = Math.max(peak, coords[1]);
        }
        assertArrayEquals(new double[]{10, 0}, new double[]{coords[0], coords[1]}, 1e-9);
        // The curve y = x (10 − x) / 5 peaks at y = 5 where x = 5, and at flatness 0.1 the line
        // points must come within 0.1 of it.
        assertEquals(5, peak, 0.1);
        assertTrue(lines >= 4);
    }

    @Test
    public void straightSegmentsPassThroughFlattening() {
        PathIterator it = new FlatteningPathIterator(new Rectangle2D.Double(1, 2, 3, 4).getPathIterator(), 0.1);
        PathIterator rect = new Rectangle2D.Double(1, 2, 3, 4).getPathIterator();
        float[] a = new float[6], b = new float[6];
        // Both iterators advance together, so equal segment types and equal float coordinates at
        // each step mean nothing was added, split or moved.
        for (; !rect.isDone(); rect.next(), it.next()) {
            assertEquals(rect.currentSegment(a), it.currentSegment(b));
            assertArrayEquals(a, b, 0);
        }
        assertTrue(it.isDone());
    }
}
