/*
 * Checks that a bounded interval wrapping a closed interval sends interval events only when the
 * wrapped value actually changes and bounds events only when its bounds actually change.
 */
package com.daltevex.common.interval;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class IntervalTest {

    @Test
    public void boundedIntervalPassesOnTheWrappedIntervalsChangesOnly() {
        PropertyClosedInterval interval = new PropertyClosedInterval(10, 30);
        SimpleBoundedInterval bounded = new SimpleBoundedInterval(interval, 0, 100);
        List<IntervalEvent> events = new ArrayList<>();
        int[] boundsChanges = new int[1];
        bounded.addIntervalListener(events::add);
        bounded.addBoundedIntervalListener(e -> boundsChanges[0]++);

        // Setting the values and bounds it already holds sends no event of either kind.
        bounded.setValue(10, 30);
        bounded.setMinMax(0, 100);
        assertTrue(events.isEmpty());
        assertEquals(0, boundsChanges[0]);

        // the bounds do not limit the value, and the extent may be negative
        interval.setValue(-5, -20);
        // Start -5 with extent -20 gives an end of -25, and the old end was 10 + 30 = 40, so the
        // second argument is an extent, not an end.
        assertEquals(-25, bounded.getEnd(), 0);
        assertEquals(1, events.size());
        assertEquals(40, events.get(0).getOldEnd(), 0);

        // Each bound change sends one bounds event. The maximum extent becomes 50 - 10 = 40, and
        // no interval event is added.
        bounded.setMaximum(50);
        bounded.setMinimum(10);
        assertEquals(2, boundsChanges[0]);
        assertEquals(40, bounded.getMaximumExtent(), 0);
        assertEquals(1, events.size());
    }
}
