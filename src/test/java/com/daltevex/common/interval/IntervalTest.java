package com.daltevex.common.interval;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class IntervalTest {

    @Test
    public void eventsCarryOldAndNewEnds() {
        PropertyClosedInterval interval = new PropertyClosedInterval(2, 8);
        List<IntervalEvent> events = new ArrayList<>();
        interval.addIntervalListener(events::add);
        assertEquals(10, interval.getEnd(), 0);

        interval.setValue(2, 8);
        assertTrue(events.isEmpty());

        interval.setValue(5, -1);
        assertEquals(1, events.size());
        IntervalEvent event = events.get(0);
        assertEquals(2, event.getOldStart(), 0);
        assertEquals(10, event.getOldEnd(), 0);
        assertEquals(5, event.getNewStart(), 0);
        assertEquals(4, event.getNewEnd(), 0);
    }

    @Test
    public void boundedIntervalForwardsTheWrappedInterval() {
        PropertyClosedInterval interval = new PropertyClosedInterval(10, 30);
        SimpleBoundedInterval bounded = new SimpleBoundedInterval(interval, 0, 100);
        List<IntervalEvent> events = new ArrayList<>();
        int[] boundsChanges = new int[1];
        bounded.addIntervalListener(events::add);
        bounded.addBoundedIntervalListener(e -> boundsChanges[0]++);

        bounded.setValue(20, 40);
        assertEquals(20, interval.getStart(), 0);
        assertEquals(60, interval.getEnd(), 0);
        interval.setValue(-5, 200);
        assertEquals(-5, bounded.getStart(), 0);
        assertEquals(195, bounded.getEnd(), 0);
        assertEquals(2, events.size());
        assertEquals(60, events.get(1).getOldEnd(), 0);
        assertEquals(0, boundsChanges[0]);

        assertEquals(100, bounded.getMaximumExtent(), 0);
        bounded.setMinMax(0, 100);
        assertEquals(0, boundsChanges[0]);
        bounded.setMaximum(50);
        bounded.setMinimum(10);
        assertEquals(2, boundsChanges[0]);
        assertEquals(40, bounded.getMaximumExtent(), 0);
        assertEquals(2, events.size());
    }
}
