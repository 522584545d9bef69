/*
 * Checks a rubber band that keeps its corners through a screen transform and reports them back as
 * a screen rectangle with positive width and height. The screen rectangle exists only between a
 * start and a stop.
 */
package com.daltevex.rubberband;

import com.daltevex.common.interval.PropertyClosedInterval;
import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.transform.twod.ZoomingTwoDScreenTransform;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ScreenTransformRubberBandTest {

    // World x 0..100 and y 0..50 on a 200 x 100 screen, so the band is kept in other units.
    private final RubberBand band = new ScreenTransformRubberBand(new ZoomingTwoDScreenTransform(
            new SimpleBoundedInterval(new PropertyClosedInterval(0, 100), 0, 100),
            new SimpleBoundedInterval(new PropertyClosedInterval(0, 50), 0, 50),
            200, 100, 1, null, null));

    /**
     * The 1e-9 tolerance allows for the round trip through world units.
     */
    private static void assertRect(double x, double y, double width, double height, Rectangle2D r) {
        assertArrayEquals(new double[]{x, y, width, height},
                new double[]{r.getX(), r.getY(), r.getWidth(), r.getHeight()}, 1e-9);
    }

    @Test
    public void dragGivesPositiveScreenBandUntilStopped() {
        band.startRubberBand(10, 10);
        band.stretchRubberBand(50, 40);
        // From 10,10 to 50,40 gives a width of 40 and a height of 30.
        assertRect(10, 10, 40, 30, band.getRubberBandScreen());

        // The drag passes the start on both axes, so the start stays at 10,10 and the rectangle
        // flips to 0,4 with width 10 and height 6.
        band.stretchRubberBand(0, 4);
        assertRect(0, 4, 10, 6, band.getRubberBandScreen());

        band.stopRubberBand();
        assertFalse(band.getRubberBand().isActive());
        // After a stop there is no screen rectangle.
        assertNull(band.getRubberBandScreen());
    }

    @Test
    public void stretchBeforeStartIsIgnored() {
        // Without a start, the stretch changes nothing.
        band.stretchRubberBand(50, 40);
        assertFalse(band.getRubberBand().isActive());
        assertNull(band.getRubberBandScreen());
    }
}
