/*
 * Checks that a Segment refuses a LINE_TO built with no point, and that toString lists its type
 * code and its points.
 */
package com.daltevex.igraphics;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SegmentTest {

    @Test(expected = IllegalArgumentException.class)
    public void lineWithoutPointIsRefused() {
        new Segment(Segment.LINE_TO);
    }

    @Test
    public void printsItsPoints() {
        // Both points are printed in the order given, after QUAD_TO's type code.
        assertEquals("Segment{type=2, points=[Point.Double{x=1.0, y=2.0}, Point.Double{x=3.0, y=4.0}]}",
                new Segment(Segment.QUAD_TO, new Point2D.Double(1, 2), new Point2D.Double(3, 4)).toString());
    }
}
