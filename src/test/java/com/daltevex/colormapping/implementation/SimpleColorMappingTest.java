/*
 * Checks how a color mapping over a small test data frame picks a color map for the selected
 * column and colors rows from it, and that plain and weak listeners hear its changes. counter
 * builds listeners that raise the shared heard count. assertHeard checks that count and resets it,
 * so each check covers only what happened since the one before. JUnit builds a new instance for
 * each test method, so every test starts with a fresh mapping and count.
 */
package com.daltevex.colormapping.implementation;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.colormapping.ColorMappingListener;
import com.daltevex.common.interval.MutableBoundedInterval;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.molap.dataframe.TestDataFrame;
import com.daltevex.palette.Palette;
import com.daltevex.palette.PaletteFactory;
import org.junit.Test;

import java.awt.Color;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SimpleColorMappingTest {

    private final SwingFactory factory = new SwingFactory();
    private final PaletteFactory<Color> palettes = new PaletteFactory<Color>(factory);
    private final SimpleColorMapping<Color, Integer, String> mapping = new SimpleColorMapping<Color, Integer, String>(
            new ColorMapFactory<Color>(factory, palettes), TestDataFrame.rows0To3());
    /**
     * A one-element array so the anonymous listeners can change it; every listener made by counter
     * shares it.
     */
    private final int[] heard = {0};

    private ColorMappingListener<Integer, String> counter() {
        return new ColorMappingListener<Integer, String>() {
            @Override
            public void colorMappingChanged() {
                heard[0]++;
            }
        };
    }

    /** Asserts that the listener heard something since the last call. */
    private void assertHeard() {
        assertTrue(heard[0] > 0);
        heard[0] = 0;
    }

    @Test
    public void colorsRowsFromTheSelectedColumnsMap() {
        mapping.addColormappingListener(counter());
        // With no column selected the mapping is not active.
        assertFalse(mapping.isActive());

        mapping.getColorSelection().setSelected("v");
        assertHeard();
        assertTrue(mapping.isActive());
        // For "v" the current map is the predefined one, with an interval of 1 to 5.
        final MutableColorMap<Color> continuous = mapping.getCurrentColorMap("v");
        assertSame(mapping.getPredefinedColorMap("v"), continuous);
        assertEquals(1, continuous.getInterval().getStart(), 0);
        assertEquals(5, continuous.getInterval().getEnd(), 0);
        final Palette<Color> palette = continuous.getPalette();
        // Row 1 is expected in the palette's last color and row 3 in the map's null color; both
        // follow from the values in column v of TestDataFrame.rows0To3.
        assertEquals(palette.getColorAt(palette.getColorCount() - 1), mapping.getColor(1));
        assertEquals(continuous.nullColorProperty().getValue(), mapping.getColor(3));

        final MutableBoundedInterval interval = mapping.getCurrentBoundedInterval("v");
        // setValue takes a start and an extent, so this sets 2 to 3. Both this change and
        // resetRanges notify listeners, and the reset brings the same interval object back to 1 to
        // 5.
        interval.setValue(2, 1);
        assertHeard();
        mapping.resetRanges();
        assertHeard();
        assertEquals(1, interval.getStart(), 0);
        assertEquals(5, interval.getEnd(), 0);

        mapping.getColorSelection().setSelected("k");
        assertHeard();
        // For "k" the current map is the categorical one. Its assigned values are a and b, in that
        // order, and it uses the palette named Paired.
        final MutableColorMap<Color> qualitative = mapping.getCurrentColorMap("k");
        assertSame(mapping.getCategoricalColorMap("k"), qualitative);
        assertEquals(Arrays.asList("a", "b"), new ArrayList<Object>(qualitative.getAssignedValues()));
        assertSame(palettes.getPalette("Paired"), qualitative.getPalette());
    }

    @Test
    public void aWeakListenerIsNoLongerCalledOnceNothingHoldsIt() {
        ColorMappingListener<Integer, String> listener = counter();
        mapping.addWeakColormappingListener(listener);
        mapping.getColorSelection().setSelected("v");
        assertHeard();

        // The local variable is the only strong reference. Once it is cleared, System.gc is called
        // up to 50 times, because a collection is only requested and may not run at once. The
        // assertion fails if the weak reference is never cleared.
        final WeakReference<ColorMappingListener<Integer, String>> reference = new WeakReference<ColorMappingListener<Integer, String>>(listener);
        listener = null;
        for (int i = 0; i < 50 && reference.get() != null; i++) {
            System.gc();
        }
        assertNull(reference.get());
        mapping.getColorSelection().setSelected("k");
        // The count was reset by assertHeard, so zero means the collected listener was not called.
        assertEquals(0, heard[0]);
    }
}
