/*
 * Tests SimpleColorMap over the interval 0..90 with a black/white palette and its interpolated
 * ramp: ends and out-of-range colours, missing and non-numeric values, stepped colour counts,
 * brightness and saturation, categorical maps and listener notification. JUnit builds a new
 * instance for each test method, so the interval field changed in one test does not leak into
 * another.
 */
package com.daltevex.colormap;

import com.daltevex.common.interval.PropertyClosedInterval;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.CustomPalette;
import com.daltevex.palette.FixedPalette;
import com.daltevex.palette.InterpolatedPalette;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;

import org.junit.Test;

import static com.daltevex.colormap.ColorMapFactoryTest.argb;
import static org.junit.Assert.assertEquals;

public class SimpleColorMapTest {
    private final SwingFactory colors = new SwingFactory();
    private final CPColor black = colors.getBlack();
    private final CPColor white = colors.getWhite();
    private final FixedPalette blackWhite = new FixedPalette(new CPColor[]{black, white});
    /**
     * The ramp blends from black at fraction 0 to white at 1, so ramp.getColor(0.5) has each
     * channel halfway between the two, rounded.
     */
    private final InterpolatedPalette ramp = new InterpolatedPalette(colors, blackWhite);
    private final PropertyClosedInterval interval = new PropertyClosedInterval(0, 90);

    @Test
    public void outOfRangeAndMissingValues() {
        final SimpleColorMap<java.awt.Color> map = new SimpleColorMap<>(colors, interval, blackWhite);
        // The null colour is read before anything changes, to compare the missing values against
        // later.
        final int gray = argb(map.nullColorProperty().getValue());
        // With no under or over colour switched on, values outside 0..90 take the nearest end
        // colour: -5 gives black and 200 white.
        assertEquals(argb(black), argb(map.getColor(-5)));
        assertEquals(argb(white), argb(map.getColor(200)));
        map.underColorSetProperty().setValue(true);
        map.overColorSetProperty().setValue(true);
        assertEquals(argb(map.underColorProperty().getValue()), argb(map.getColor(-5)));
        assertEquals(argb(map.overColorProperty().getValue()), argb(map.getColor(200)));
        // 0 lies inside the range, so it keeps the palette colour even with the under colour
        // switched on.
        assertEquals(argb(black), argb(map.getColor(0)));

        // Null, a non-numeric string and NaN all give the null colour, while a Date is accepted as
        // a value and new Date(80) is expected to give white.
        assertEquals(gray, argb(map.getColor(null)));
        assertEquals(gray, argb(map.getColor("x")));
        assertEquals(gray, argb(map.getColor(Double.NaN)));
        assertEquals(argb(white), argb(map.getColor(new Date(80))));
    }

    @Test
    public void colorCountCutsThePaletteIntoEqualSteps() {
        final SimpleColorMap<java.awt.Color> map = new SimpleColorMap<>(colors, interval, ramp);
        // Three steps cut 0..90 into thirds of 30: 29 falls in the first and gets black, 31 in the
        // middle one and gets the ramp's centre, and 90 in the last and gets white.
        map.colorCountProperty().setValue(3);
        map.colorCountSetProperty().setValue(true);
        assertEquals(argb(black), argb(map.getColor(29)));
        assertEquals(argb(ramp.getColor(0.5)), argb(map.getColor(31)));
        assertEquals(argb(white), argb(map.getColor(90)));
    }

    @Test
    public void brightnessAndSaturationChangeOnlyPaletteColors() {
        final SimpleColorMap<java.awt.Color> map = new SimpleColorMap<>(colors, interval, ramp);
        // Brightness 50 and saturation -20 are expected to act as 0.5 and -0.2 on the palette
        // colour, while the null colour stays as it was.
        map.brightnessProperty().setValue(50);
        map.saturationProperty().setValue(-20);
        assertEquals(argb(ramp.getColor(0.5).brightenAndSaturate(0.5f, -0.2f)), argb(map.getColor(45)));
        assertEquals(argb(map.nullColorProperty().getValue()), argb(map.getColor(null)));
    }

    @Test
    public void categoricalCyclicOrSpread() {
        final LinkedHashSet values = new LinkedHashSet<>(Arrays.asList("a", "b", "c"));
        // Cyclic mode repeats the palette's two colours over three values, so c wraps back to
        // black; spread mode places a, b and c at fractions 0, 0.5 and 1 of the ramp.
        final SimpleColorMap<java.awt.Color> cyclic = new SimpleColorMap<>(colors, values, true, blackWhite);
        assertEquals(argb(black), argb(cyclic.getColor("a")));
        assertEquals(argb(white), argb(cyclic.getColor("b")));
        assertEquals(argb(black), argb(cyclic.getColor("c")));

        final SimpleColorMap<java.awt.Color> spread = new SimpleColorMap<>(colors, values, false, ramp);
        assertEquals(argb(black), argb(spread.getColor("a")));
        assertEquals(argb(ramp.getColor(0.5)), argb(spread.getColor("b")));
        assertEquals(argb(white), argb(spread.getColor("c")));
        // d is not one of the map's values, so it takes the null colour.
        assertEquals(argb(spread.nullColorProperty().getValue()), argb(spread.getColor("d")));
    }

    @Test
    public void listenersHearPropertyIntervalAndPaletteChanges() {
        // Two single-stop custom palettes let the test tell changes to the current palette from
        // changes to the one it replaced.
        final CustomPalette first = new CustomPalette(colors, new CustomPalette.Entry(0, black));
        final CustomPalette second = new CustomPalette(colors, new CustomPalette.Entry(0, white));
        final SimpleColorMap<java.awt.Color> map = new SimpleColorMap<>(colors, interval, first);
        final int[] told = {0};
        final ColorMapListener listener = event -> told[0]++;
        map.addColorMapListener(listener);

        // A property change, an interval change and a change to the current palette each notify
        // once, giving 3.
        map.saturationProperty().setValue(10);
        interval.setValue(0, 10);
        first.setColor(1, white);
        assertEquals(3, told[0]);

        // Swapping the palette notifies once; after that the old palette is no longer heard and
        // the new one is, so the count reaches 5.
        map.paletteProperty().setValue(second);
        first.setColor(0.5, white);
        second.setColor(0.5, black);
        assertEquals(5, told[0]);

        // Once removed, the listener hears nothing more, so inverting leaves the count at 5.
        map.removeColorMapListener(listener);
        map.invertedProperty().setValue(true);
        assertEquals(5, told[0]);
    }
}
