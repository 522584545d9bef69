/*
 * Checks that a property holding a color map reports a replaced map, reports changes made inside
 * the map it currently holds, and stops passing on changes from a map it no longer holds. Events
 * are collected in arrival order, so each index stands for one step.
 */
package com.daltevex.colormap.property;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.palette.PaletteFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class MutableColorMapPropertyTest {

    @Test
    public void tellsOfReplacedAndChangedMaps() {
        final SwingFactory colors = new SwingFactory();
        final ColorMapFactory factory = new ColorMapFactory(colors, new PaletteFactory(colors));
        final MutableColorMap first = factory.createContinuousSequentialColorMap(0, 1);
        final MutableColorMap second = factory.createContinuousSequentialColorMap(0, 1);
        final MutableColorMapProperty property = new MutableColorMapProperty(first);
        final List<PropertyEvent<MutableColorMap>> events = new ArrayList<>();
        property.addPropertyListener(events::add);

        property.setValue(second);
        assertEquals(1, events.size());
        assertSame(first, events.get(0).getOldValue());
        assertSame(second, events.get(0).getNewValue());

        // A change inside the held map arrives as a property event whose new value is that same
        // map.
        second.invertedProperty().setValue(true);
        assertEquals(2, events.size());
        assertSame(second, events.get(1).getNewValue());

        // The replaced map is no longer listened to, so its change adds no event and the count
        // stays at two.
        first.invertedProperty().setValue(true);
        assertEquals(2, events.size());
    }
}
