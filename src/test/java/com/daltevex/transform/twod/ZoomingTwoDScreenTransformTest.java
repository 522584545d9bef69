/*
 * Checks ZoomingTwoDScreenTransform, which maps a two-dimensional world area onto a screen area,
 * with y growing upward in the world and downward on screen. Point and rectangle mappings are
 * traced both ways, and the aspect-ratio option is toggled against changes of screen size.
 * Listeners are counted as the x interval, the screen size and the ratio flag change. JUnit
 * creates a fresh instance for each test method, so each test starts from an unchanged transform.
 */
package com.daltevex.transform.twod;

import com.daltevex.common.interval.MutableInterval;
import com.daltevex.common.interval.PropertyClosedInterval;
import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.transform.ScreenTransformListener;
import org.junit.Test;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ZoomingTwoDScreenTransformTest {

    /**
     * Kept as a field so the listener test can change the x interval the transform is built on.
     */
    private final MutableInterval x = new PropertyClosedInterval(0, 100);
    // World x 0..100 and y 0..50 on a 200 x 100 screen, with world aspect ratio 1.
    private final ZoomingTwoDScreenTransform transform = new ZoomingTwoDScreenTransform(
            new SimpleBoundedInterval(x, 0, 100),
            new SimpleBoundedInterval(new PropertyClosedInterval(0, 50), 0, 50),
            200, 100, 1, null, null);

    @Test
    public void mapsWorldAreaOntoScreenWithInvertedY() {
        // x: 50 world units at 2 pixels each gives 100; y: 25 of 50 world units on 100 pixels
        // gives 50, and world 50 is the top, screen 0.
        Point p = transform.worldToScreen(new Point2D.Double(50, 25));
        assertEquals(100, p.x);
        assertEquals(50, p.y);
        assertEquals(0, transform.yWorldToScreen(50));
        Point2D w = transform.screenToWorld(new Point(0, 100));
        assertEquals(0, w.getX(), 1e-9);
        assertEquals(0, w.getY(), 1e-9);

        // World x 10..30 becomes screen 20..60, width 40; world y 10..30 becomes screen 80..40, so
        // the top edge is 100 - 30 * 2 = 40 and the height is 40.
        Rectangle r = transform.worldToScreen(new Rectangle2D.Double(10, 10, 20, 20));
        assertArrayEquals(new int[]{20, 40, 40, 40}, new int[]{r.x, r.y, r.width, r.height});
        Rectangle2D back = transform.screenToWorld(r);
        assertArrayEquals(new double[]{10, 10, 20, 20}, new double[]{back.getX(), back.getY(), back.getWidth(), back.getHeight()}, 1e-9);
    }

    @Test
    public void maintainingAspectRatioPadsTheLongerAxis() {
        transform.setMaintainAspectRatio(true);
        // 200 x 100 with ratio 1: x gets a margin of 200 - 100, half of it on each side.
        assertEquals(50, transform.xWorldToScreen(0));
        assertEquals(150, transform.xWorldToScreen(100));
        assertEquals(0, transform.yWorldToScreen(50));
        assertEquals(100, transform.yWorldToScreen(0));
        // A screen whose ratio comes to match the world's has no margin left on either axis.
        transform.setScreenSize(100, 100);
        assertEquals(0, transform.xWorldToScreen(0));
        assertEquals(100, transform.xWorldToScreen(100));
        // Once the ratio is no longer kept, neither is its margin.
        transform.setScreenSize(200, 100);
        transform.setMaintainAspectRatio(false);
        assertEquals(0, transform.xWorldToScreen(0));
        assertEquals(200, transform.xWorldToScreen(100));
    }

    @Test
    public void tellsListenersOncePerChangeAndDropsUnreferencedWeakOnes() {
        AtomicInteger strong = new AtomicInteger();
        AtomicInteger weak = new AtomicInteger();
        // The asserts below expect this count to rise by one for each change.
        transform.addScreenTransformListener(e -> strong.incrementAndGet());
        ScreenTransformListener weakListener = e -> weak.incrementAndGet();
        // The local variable is what keeps this listener reachable until it is cleared below.
        transform.addWeakScreenTransformListener(weakListener);

        // Changing the interval alone counts as a change; screen x 0 now maps to the new start 10,
        // so the transform follows the interval.
        x.setValue(10, 50);
        assertEquals(1, strong.get());
        assertEquals(10, transform.xScreenToWorld(0), 1e-9);
        transform.setScreenSize(400, 100);
        assertEquals(2, strong.get());
        transform.setMaintainAspectRatio(true);
        assertEquals(3, strong.get());
        assertEquals(3, weak.get());

        // The weak reference lets the test see when the listener has been collected.
        WeakReference<ScreenTransformListener> ref = new WeakReference<>(weakListener);
        weakListener = null;
        // System.gc only requests a collection, so it is retried up to 50 times until the
        // reference clears.
        for (int i = 0; i < 50 && ref.get() != null; i++) {
            System.gc();
        }
        assertNull(ref.get());
        // With the weak listener collected, only the strong one counts this change.
        transform.setMaintainAspectRatio(false);
        assertEquals(4, strong.get());
        assertEquals(3, weak.get());
    }
}
