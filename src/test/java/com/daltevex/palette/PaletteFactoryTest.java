/*
 * Checks the palette factory built on Swing colours. It covers looking up built-in palettes by
 * exact name, the defaults the factory hands out, and a few colours of named palettes. It also
 * covers a custom palette that blends or holds bands and notifies its listeners.
 */
package com.daltevex.palette;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import org.junit.Test;

import java.awt.Color;

import static org.junit.Assert.*;

public class PaletteFactoryTest {
    private final CPColorFactory<Color> colors = new SwingFactory();
    private final PaletteFactory<Color> palettes = new PaletteFactory<>(colors);

    private CPColor<Color> rgb(int red, int green, int blue) {
        return colors.createRGBColor(red, green, blue);
    }

    @Test
    public void findsBuiltInPalettes() {
        // get returns an entry for the name; getPalette and createColorGradient hand out that
        // entry's palette.
        assertEquals("YlOrRd", palettes.get("YlOrRd").getName());
        assertEquals(colors.createFloatRGBColor(0.267004f, 0.004874f, 0.329415f), palettes.getPalette("viridis").getColor(0));
        // It is the same instance each time, not a new palette per call.
        assertSame(palettes.get("Blues").getPalette(), palettes.createColorGradient("Blues"));
        // Names are matched case-sensitively, so "blues" finds nothing and gives null.
        assertNull(palettes.get("blues"));
        assertNull(palettes.createColorGradient("blues"));
        final PaletteFactory.Entry set1 = palettes.get("Set1");
        // find works backwards from a palette instance to its entry.
        assertSame(set1, palettes.find(set1.getPalette()));
        assertSame(palettes.get("RdYlGn").getPalette(), palettes.createDefaultDivergingPalette());
        assertSame(palettes.get("Blues").getPalette(), palettes.createDefaultSequentialPalette());
        assertSame(palettes.get("Paired").getPalette(), palettes.createDefaultQualititativePalette());
    }

    @Test
    public void builtInPalettesGiveTheirColours() {
        final Palette<Color> negPos = palettes.getPalette("negpos");
        assertEquals(rgb(255, 0, 0), negPos.getColor(0));
        // All three fractions around the middle give pure white.
        for (double fraction : new double[]{0.4981, 0.5, 0.502}) {
            assertEquals(rgb(255, 255, 255), negPos.getColor(fraction));
        }
        assertEquals(rgb(0, 128, 0), negPos.getColor(1));
        final Palette<Color> treeMapper = palettes.getPalette("treemapper");
        // These quarter points lie halfway between white and red, and halfway between white and
        // green (0, 128, 0).
        assertEquals(rgb(255, 128, 128), treeMapper.getColor(0.25));
        assertEquals(rgb(255, 255, 255), treeMapper.getColor(0.5));
        assertEquals(rgb(128, 192, 128), treeMapper.getColor(0.75));
        final Palette<Color> edge = palettes.getPalette("Edge");
        // Edge is black at both ends.
        assertEquals(rgb(0, 0, 0), edge.getColor(0));
        assertEquals(rgb(0, 0, 0), edge.getColor(1));
    }

    @Test
    public void customPaletteRampsOrBandsAndTellsListeners() {
        // Red at 0, white at 0.5 and green (0, 128, 0) at 1; a new custom palette blends between
        // these stops.
        final CustomPalette<Color> palette = palettes.createCustomPalette(new CustomPalette.Entry(0, rgb(255, 0, 0)),
                new CustomPalette.Entry(0.5, rgb(255, 255, 255)), new CustomPalette.Entry(1, rgb(0, 128, 0)));
        final int[] heard = new int[1];
        palette.addPaletteListener(event -> heard[0]++);
        // Halfway from red to white, green and blue become 255 / 2 = 127.5, which comes out as
        // 128.
        assertEquals(rgb(255, 128, 128), palette.getColor(0.25));
        // In bands, the entry at 0 holds up to the next entry at 0.5, so 0.25 stays red.
        palette.modeProperty().setValue(CustomPalette.Mode.Bands);
        assertEquals(rgb(255, 0, 0), palette.getColor(0.25));
        palette.setColor(0.25, rgb(0, 0, 255));
        palette.setColor(0.25, null);
        // There is one event each for the mode change, the added entry and its removal.
        assertEquals(3, heard[0]);
    }
}
