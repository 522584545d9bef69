package com.daltevex.igraphics;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        assertEquals(5, peak, 0.1);
        assertTrue(lines >= 4);
    }

    @Test
    public void finerFlatnessGivesMoreLinesAndMovesPassThrough() {
        assertTrue(count(curve.getFlattenPathIterator(0.01)) > count(curve.getFlattenPathIterator(1)));
        // A straight path comes through unchanged.
        PathIterator it = new FlatteningPathIterator(new Rectangle2D.Double(1, 2, 3, 4).getPathIterator(), 0.1);
        PathIterator rect = new Rectangle2D.Double(1, 2, 3, 4).getPathIterator();
        float[] a = new float[6], b = new float[6];
        for (; !rect.isDone(); rect.next(), it.next()) {
            assertEquals(rect.currentSegment(a), it.currentSegment(b));
            assertArrayEquals(a, b, 0);
        }
        assertTrue(it.isDone());
    }

    private static int count(PathIterator it) {
        int n = 0;
        for (; !it.isDone(); it.next()) {
            n++;
        }
        return n;
    }

    @Test
    public void regionLiesBetweenCurveAndChord() {
        assertTrue(curve.contains(new Point2D.Double(5, 4.9)));
        assertFalse(curve.contains(new Point2D.Double(5, 5.1)));
        assertFalse(curve.contains(new Point2D.Double(5, -0.1)));
        assertFalse(curve.contains(new Point2D.Double(11, 0.5)));
        assertFalse(new QuadCurve2D(0, 0, 5, 5, 10, 10).contains(new Point2D.Double(5, 5)));

        assertTrue(curve.intersects(new Rectangle2D.Double(4, 1, 1, 1)));      // inside
        assertTrue(curve.intersects(new Rectangle2D.Double(-1, 4.9, 12, 1)));   // the curve crosses it
        assertTrue(curve.intersects(new Rectangle2D.Double(-1, -1, 12, 2)));   // the chord crosses it
        assertTrue(curve.intersects(new Rectangle2D.Double(-1, -1, 12, 12)));  // holds it all
        assertFalse(curve.intersects(new Rectangle2D.Double(4, 5.5, 2, 2)));   // above the peak
        assertFalse(curve.intersects(new Rectangle2D.Double(0, 3, 1, 1)));     // beside the curve
        assertFalse(curve.intersects(new Rectangle2D.Double(4, 1, 0, 1)));

        Rectangle2D bounds = curve.getBounds2D();
        assertArrayEquals(new double[]{0, 0, 10, 10},
                new double[]{bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()}, 0);
    }
}
