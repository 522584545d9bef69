/*
 * Checks the igraphics rectangle types. The tests cover bounds and centre, intersection and union,
 * line crossing against each side, normalising negative sizes, and the rules for far edges and
 * empty rectangles. They also check the path of an integer Rectangle after its x field is changed
 * directly.
 */
package com.daltevex.igraphics;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class Rectangle2DTest {

    private static void assertRect(double x, double y, double width, double height, Rectangle2D r) {
        assertArrayEquals(new double[]{x, y, width, height},
                new double[]{r.getX(), r.getY(), r.getWidth(), r.getHeight()}, 1e-9);
    }

    @Test
    public void measuresCombinesAndNormalizes() {
        Rectangle2D r = new Rectangle2D.Double(2, 3, 4, 5);
        // x 2 + width 4 = 6 and y 3 + height 5 = 8, so the centre is (4, 5.5).
        assertArrayEquals(new double[]{2, 3, 6, 8, 4, 5.5},
                new double[]{r.getMinX(), r.getMinY(), r.getMaxX(), r.getMaxY(), r.getCenterX(), r.getCenterY()}, 1e-9);
        // The overlap runs from (4, 4) to the first rectangle's far corner (6, 8), which is 2 by
        // 4. The union runs from (2, 3) to (14, 14), which is 12 by 11.
        assertRect(4, 4, 2, 4, r.createIntersection(new Rectangle2D.Double(4, 4, 10, 10)));
        assertRect(2, 3, 12, 11, r.createUnion(new Rectangle2D.Double(4, 4, 10, 10)));
        assertTrue(r.intersectsLine(0, 0, 10, 10));
        // The line x = 7 lies to the right of the far edge at 6.
        assertFalse(r.intersectsLine(7, 0, 7, 20));
        // A negative size moves the origin back by that amount: x 10 − 4 = 6, and y 10 − 2 = 8.
        // Only the negative side shifts.
        assertRect(6, 8, 4, 2, new Rectangle2D.Double(10, 10, -4, -2).normalize());
        assertRect(6, 8, 4, 2, new Rectangle(10, 8, -4, 2).normalize());
    }

    @Test
    public void intersectsLineClipsAgainstEverySide() {
        Rectangle2D r = new Rectangle2D.Double(2, 3, 4, 5);
        assertTrue(r.intersectsLine(3, 4, 4, 5));      // wholly inside
        assertTrue(r.intersectsLine(0, 5, 3, 5));      // ends inside
        assertTrue(r.intersectsLine(6, 0, 6, 10));     // runs along the right edge
        assertFalse(r.intersectsLine(0, 2, 10, 2));    // parallel, above
        assertFalse(r.intersectsLine(0, 7, 4, 11));    // passes a corner
        assertFalse(r.intersectsLine(0, 0, 1, 1));     // stops short
        assertFalse(new Rectangle2D.Double(2, 3, 0, 5).intersectsLine(0, 5, 10, 5));
    }

    @Test
    public void containsAndIntersectsExcludeFarEdgesAndEmptyRectangles() {
        Rectangle2D r = new Rectangle2D.Double(2, 3, 4, 5);
        assertTrue(r.contains(new Point2D.Double(2, 3)));
        // Points on the far edges, x = 6 or y = 8, are outside, while the near corner (2, 3) is
        // inside.
        assertFalse(r.contains(new Point2D.Double(6, 5)));
        assertFalse(r.contains(new Point2D.Double(4, 8)));
        assertTrue(r.intersects(new Rectangle(5, 7, 10, 10)));
        // Meeting only along x = 6 does not count as intersecting, and neither does an empty
        // rectangle, in either order.
        assertFalse(r.intersects(new Rectangle(6, 3, 10, 10)));
        assertFalse(r.intersects(new Rectangle(3, 4, 0, 1)));
        assertFalse(new Rectangle(3, 4, 0, 1).intersects(r));
    }

    @Test
    public void pathRunsRoundTheCornersOfAPixelRectangle() {
        Rectangle r = new Rectangle(1, 2, 3, 4);
        // The public field is changed directly, and the path built afterwards must start at the
        // new x of 0.
        r.x--;
        PathIterator it = r.getFlattenPathIterator(0.25);
        int[] types = {Segment.MOVE_TO, Segment.LINE_TO, Segment.LINE_TO, Segment.LINE_TO, Segment.LINE_TO, Segment.CLOSE};
        // The corners go clockwise in screen coordinates from (0, 2), and the fifth point returns
        // to the start before CLOSE.
        double[][] points = {{0, 2}, {3, 2}, {3, 6}, {0, 6}, {0, 2}};
        double[] coords = new double[6];
        for (int i = 0; i < types.length; i++, it.next()) {
            assertEquals(types[i], it.currentSegment(coords));
            // CLOSE carries no point, so only the first five segments are compared.
            if (i < points.length) {
                assertArrayEquals(points[i], new double[]{coords[0], coords[1]}, 0);
            }
        }
        assertTrue(it.isDone());
    }
}
