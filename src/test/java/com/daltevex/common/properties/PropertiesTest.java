/*
 * Checks that IntervalProperty exposes one end of an interval as a Double property. Two properties
 * wrap the same interval, each with its own listeners, so a change to one end must reach only that
 * end's listeners.
 */
package com.daltevex.common.properties;

import com.daltevex.common.interval.PropertyClosedInterval;
import com.daltevex.common.properties.adapter.IntervalProperty;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class PropertiesTest {

    @Test
    public void intervalPropertyMovesOneEnd() {
        PropertyClosedInterval interval = new PropertyClosedInterval(2, 8);
        IntervalProperty start = new IntervalProperty(interval, IntervalProperty.Value.Start);
        IntervalProperty end = new IntervalProperty(interval, IntervalProperty.Value.End);
        List<PropertyEvent<Double>> startEvents = new ArrayList<>();
        List<PropertyEvent<Double>> endEvents = new ArrayList<>();
        start.addPropertyListener(startEvents::add);
        end.addPropertyListener(endEvents::add);

        // Moving the start from 2 to 4 keeps the extent of 6, so the end moves from 8 to 10, and
        // only the start property reports.
        start.setValue(4.0);
        assertEquals(10, interval.getEnd(), 0);
        assertEquals(1, startEvents.size());
        assertEquals(2, startEvents.get(0).getOldValue(), 0);
        assertEquals(4, startEvents.get(0).getNewValue(), 0);
        assertTrue(endEvents.isEmpty());

        // Setting the end to 20 leaves the start at 4, so the extent grows to 16, and the start
        // property sends nothing.
        end.setValue(20.0);
        assertEquals(4, interval.getStart(), 0);
        assertEquals(1, endEvents.size());
        assertEquals(1, startEvents.size());
    }
}
