/*
 * Tests the ready-made maps of ColorMapFactory against the named palettes of PaletteFactory: a
 * continuous sequential map over 0..100, automatic continuous and segmented maps, and qualitative
 * and alphabetical categorical maps. Colours are compared through argb, so two colour objects with
 * equal channels count as equal.
 */
package com.daltevex.colormap;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.Palette;
import com.daltevex.palette.PaletteFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class ColorMapFactoryTest {
    private final CPColorFactory colors = new SwingFactory();
    private final PaletteFactory paletteFactory = new PaletteFactory(colors);
    private final ColorMapFactory factory = new ColorMapFactory(colors, paletteFactory);

    /**
     * Packs the four channels into one int with alpha in the top byte; with each channel in 0..255
     * the bytes don't overlap, e.g. opaque red 255,255,0,0 gives 0xFFFF0000.
     */
    static int argb(CPColor color) {
        return color.getAlpha() << 24 | color.getRed() << 16 | color.getGreen() << 8 | color.getBlue();
    }

    @Test
    public void continuousSequentialMap() {
        final MutableColorMap map = factory.createContinuousSequentialColorMap(0, 100);
        final Palette blues = paletteFactory.getPalette("Blues");
        // The map spreads 0..100 over Blues, so a value v is expected to match the palette at
        // v/100: 50 matches fraction 0.5.
        assertEquals(argb(blues.getColor(0)), argb(map.getColor(0)));
        assertEquals(argb(blues.getColor(0.5)), argb(map.getColor(50)));
        assertEquals(argb(blues.getColor(1)), argb(map.getColor(100.0)));

        // The under colour and its set flag are both given before checking that -5, below the
        // range, maps to red.
        map.underColorProperty().setValue(colors.getRed());
        map.underColorSetProperty().setValue(true);
        assertEquals(argb(colors.getRed()), argb(map.getColor(-5)));

        // Inverting swaps the ends: 0 takes the palette's last colour and 100 its first.
        map.invertedProperty().setValue(true);
        assertEquals(argb(blues.getColor(1)), argb(map.getColor(0)));
        assertEquals(argb(blues.getColor(0)), argb(map.getColor(100)));

        map.invertedProperty().setValue(false);
        // With a colour count of 4 switched on, the 101 integer values 0..100 must fall into
        // exactly four distinct colours.
        map.colorCountProperty().setValue(4);
        map.colorCountSetProperty().setValue(true);
        final Set<Integer> distinct = new HashSet<>();
        for (int v = 0; v <= 100; v++) {
            distinct.add(argb(map.getColor(v)));
        }
        assertEquals(4, distinct.size());
    }

    @Test
    public void autoMaps() {
        // From the data range -2..6 the expected interval is -6..6, symmetric about 0 and reaching
        // the larger end, 6; so 0 sits at fraction 0.5 of the diverging RdYlGn palette.
        final MutableColorMap map = factory.createAutoContinuousColorMap(-2, 6);
        assertEquals(-6, map.getInterval().getStart(), 0);
        assertEquals(6, map.getInterval().getEnd(), 0);
        assertEquals(paletteFactory.getPalette("RdYlGn"), map.getPalette());
        assertEquals(argb(map.getPalette().getColor(0.5)), argb(map.getColor(0)));

        final int white = argb(colors.getWhite());
        // The segmented automatic map gives white at 0, as does one built with a null lower bound,
        // whose interval has zero extent.
        assertEquals(white, argb(factory.createAutoSegmentedColorMap(-2, 6).getColor(0)));
        final MutableColorMap empty = factory.createAutoSegmentedColorMap(null, 6);
        assertEquals(0, empty.getInterval().getExtent(), 0);
        assertEquals(white, argb(empty.getColor(0)));
    }

    @Test
    public void qualitativeAndAlphabeticalMaps() {
        // A LinkedHashSet keeps a, b, c in order, so they take the first three Paired colours in
        // turn.
        final MutableColorMap map = factory.createQualitativeColorMap(new LinkedHashSet<>(Arrays.asList("a", "b", "c")));
        final Palette paired = paletteFactory.getPalette("Paired");
        assertEquals(argb(paired.getColorAt(0)), argb(map.getColor("a")));
        assertEquals(argb(paired.getColorAt(1)), argb(map.getColor("b")));
        assertEquals(argb(paired.getColorAt(2)), argb(map.getColor("c")));

        final int[] told = {0};
        map.addColorMapListener(event -> told[0]++);
        map.setColor("b", colors.getBlack());
        assertEquals(argb(colors.getBlack()), argb(map.getColor("b")));
        assertEquals(1, told[0]);

        // The alphabetical map sorts its values, so x comes before z whatever the set's order and
        // takes the start of Blues.
        final MutableColorMap alphabetical = factory.createAlphabeticalColorMap(new LinkedHashSet<>(Arrays.asList("z", "x")));
        assertArrayEquals(new Object[]{"x", "z"}, alphabetical.getAssignedValues().toArray());
        final Palette blues = paletteFactory.getPalette("Blues");
        assertEquals(argb(blues.getColor(0)), argb(alphabetical.getColor("x")));
        assertEquals(argb(blues.getColor(1)), argb(alphabetical.getColor("z")));
    }
}
