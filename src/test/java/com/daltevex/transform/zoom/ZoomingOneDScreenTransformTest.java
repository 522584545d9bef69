/*
 * Checks ZoomingOneDScreenTransform, which maps a one-dimensional world interval linearly onto a
 * screen length, with optional margins and inversion. Each transform either follows the interval's
 * current zoomed range or maps its full bounds.
 */
package com.daltevex.transform.zoom;

import com.daltevex.common.interval.MutableInterval;
import com.daltevex.common.interval.PropertyClosedInterval;
import com.daltevex.common.interval.SimpleBoundedInterval;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ZoomingOneDScreenTransformTest {

    @Test
    public void splitsMarginsInvertsAndRoundsOnlyWhenAsked() {
        SimpleBoundedInterval world = new SimpleBoundedInterval(new PropertyClosedInterval(0, 100), 0, 100);
        ZoomingOneDScreenTransform t = new ZoomingOneDScreenTransform(world, 10);
        // Screen 10 over world 0..100 gives 0.1 pixels per unit, so 27 maps to 2.7; the integer
        // variant rounds that to 3.
        assertEquals(2.7, t.worldToScreenPrecise(27), 1e-9);
        assertEquals(3, t.worldToScreen(27));

        t.setScreenSize(220);
        // The 20 pixels of margin split 10 per side, leaving 200 pixels for 100 units, so screen
        // 60 is (60 - 10) / 2 = 25.
        t.setScreenMargins(20);
        assertEquals(10, t.worldToScreen(0));
        assertEquals(210, t.worldToScreen(100));
        assertEquals(25, t.screenToWorld(60), 1e-9);

        // The third argument inverts the axis, so world 0 lands at the far end and screen 60 maps
        // to 100 - 25 = 75.
        ZoomingOneDScreenTransform inverted = new ZoomingOneDScreenTransform(world, 220, true, false);
        inverted.setScreenMargins(20);
        assertEquals(210, inverted.worldToScreen(0));
        assertEquals(10, inverted.worldToScreen(100));
        assertEquals(75, inverted.screenToWorld(60), 1e-9);
    }

    @Test
    public void followsTheIntervalUnlessMappingItsFullRange() {
        MutableInterval zoomed = new PropertyClosedInterval(0, 100);
        SimpleBoundedInterval world = new SimpleBoundedInterval(zoomed, 0, 100);
        ZoomingOneDScreenTransform t = new ZoomingOneDScreenTransform(world, 100);
        // The fourth argument makes this transform map the interval's full bounds 0..100, so
        // zooming leaves it unchanged.
        ZoomingOneDScreenTransform full = new ZoomingOneDScreenTransform(world, 100, false, true);

        // Start 25 with extent 50 gives 25..75, which t maps onto screen 0..100.
        zoomed.setValue(25, 50);
        assertEquals(25, t.getWorldMin(), 1e-9);
        assertEquals(75, t.getWorldMax(), 1e-9);
        assertEquals(0, t.worldToScreen(25));
        assertEquals(0, full.getWorldMin(), 1e-9);
        assertEquals(100, full.getWorldMax(), 1e-9);
        assertEquals(25, full.worldToScreen(25));

        // Replacing the interval rescales the mapping, so world 0..10 now spans the 100 pixels.
        t.setWorldInterval(new SimpleBoundedInterval(new PropertyClosedInterval(0, 10), 0, 10));
        assertEquals(100, t.worldToScreen(10));
    }
}
