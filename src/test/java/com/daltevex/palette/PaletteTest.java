/*
 * Checks how palettes turn a fraction into a colour. Interpolated palettes clamp the fraction to
 * 0..1 but allow stops outside that range. Fixed palettes pick unblended colours and can wrap by
 * index. Custom palettes keep their entries sorted, hold bands, and notify only on real changes.
 */
package com.daltevex.palette;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import org.junit.Test;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class PaletteTest {
    private final CPColorFactory<Color> colors = new SwingFactory();
    private final CPColor<Color> red = colors.createRGBColor(255, 0, 0);
    private final CPColor<Color> white = colors.getWhite();
    private final CPColor<Color> green = colors.createRGBColor(0, 128, 0);

    @Test
    public void fractionsOutsideZeroToOneClampButStopsMayLieOutside() {
        // The stops are at -0.5, 0.25 and 1. A fraction of -3 clamps to 0, which lies 0.5 of the
        // 0.75 span past the red stop, and two thirds of 255 is 170.
        final InterpolatedPalette<Color> palette = new InterpolatedPalette<>(colors,
                new InterpolatedPalette.Entry<>(-0.5, red), new InterpolatedPalette.Entry<>(0.25, white),
                new InterpolatedPalette.Entry<>(1, green));
        // Two thirds of the way from the red stop at -0.5 to the white one at 0.25.
        assertEquals(colors.createRGBColor(255, 170, 170), palette.getColor(-3));
        // A fraction of 7 clamps to 1, exactly the green stop.
        assertEquals(green, palette.getColor(7));
        final FixedPalette<Color> fixed = new FixedPalette<>(new CPColor[]{red, white});
        // Fixed palettes clamp too: -1 gives the first colour and 2 gives the last.
        assertEquals(red, fixed.getColor(-1));
        assertEquals(white, fixed.getColor(2));
    }

    @Test
    public void fixedPaletteDoesNotBlendAndCyclicWraps() {
        final CPColor[] three = {red, white, green};
        final FixedPalette<Color> fixed = new FixedPalette<>(three);
        // There is no blending: 0.3 and 0.4 each give one of the stored colours, and the two
        // differ.
        assertEquals(red, fixed.getColor(0.3));
        assertEquals(white, fixed.getColor(0.4));
        // With the cyclic flag, indices wrap: 3 gives the first colour again and -1 gives the
        // last.
        final FixedPalette<Color> cyclic = new FixedPalette<>(true, three);
        assertEquals(red, cyclic.getColorAt(3));
        assertEquals(green, cyclic.getColorAt(-1));
        // The fixed colours are spread evenly over 0..1: red at 0, white at 0.5, green at 1. At
        // 0.75 the red channel is (255 + 0) / 2 and the green (255 + 128) / 2, rounded to 128 and
        // 192.
        final InterpolatedPalette<Color> spread = new InterpolatedPalette<>(colors, fixed);
        assertEquals(colors.createRGBColor(255, 255, 255), spread.getColor(0.5));
        assertEquals(colors.createRGBColor(128, 192, 128), spread.getColor(0.75));
    }

    @Test
    public void bandsHoldEachEntryUpToTheNext() {
        // The entries are given out of order. Below the first entry at 0.2, the band still takes
        // that entry's colour.
        final CustomPalette<Color> palette = new CustomPalette<>(colors,
                new CustomPalette.Entry<>(1, green), new CustomPalette.Entry<>(0.2, red), new CustomPalette.Entry<>(0.5, white));
        palette.modeProperty().setValue(CustomPalette.Mode.Bands);
        assertEquals(red, palette.getColor(0));
        assertEquals(white, palette.getColor(0.5));
        assertEquals(white, palette.getColor(0.99));
        // Only exactly 1 reaches the last entry; 0.99 still lies in the white band.
        assertEquals(green, palette.getColor(1));
        final List<Double> fractions = new ArrayList<>();
        for (InterpolatedPalette.Entry<Color> entry : palette.getEntries()) {
            fractions.add(entry.getFraction());
        }
        // getEntries returns the entries sorted by fraction.
        assertEquals(List.of(0.2, 0.5, 1.0), fractions);
    }

    @Test
    public void setColorReplacesRemovesAndIgnoresNaN() {
        final CustomPalette<Color> palette = new CustomPalette<>(colors, new CustomPalette.Entry<>(0, red));
        final int[] heard = new int[1];
        final PaletteListener listener = event -> heard[0]++;
        palette.addPaletteListener(listener);
        // So far there is no event: a NaN fraction is ignored, removing an absent fraction does
        // nothing, and setting the mode the palette already has is silent.
        palette.setColor(Double.NaN, white);
        palette.setColor(Double.NaN, null);
        palette.setColor(0.5, null);
        palette.modeProperty().setValue(CustomPalette.Mode.Ramps);
        assertEquals(0, heard[0]);
        // Setting at an existing fraction replaces that entry instead of adding one.
        palette.setColor(0, green);
        assertEquals(1, palette.getEntries().size());
        // A lone entry colours every fraction.
        assertEquals(green, palette.getColor(0.7));
        palette.setColor(0, null);
        // With the last entry removed, the palette has no colour to give.
        assertNull(palette.getColor(0.7));
        assertEquals(2, heard[0]);
        palette.removePaletteListener(listener);
        palette.setColor(0, red);
        assertEquals(2, heard[0]);
    }
}
