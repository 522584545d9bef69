/*
 * Checks SwingFactory's text conversions and CPColor arithmetic by unwrapping the results to
 * java.awt Color and Font. The first test parses HTML and comma-separated colours and font
 * strings, and writes colours back as HTML text. The second test checks luminance, difference,
 * brightness, and brightening and saturating on concrete colours.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import org.junit.Test;

import java.awt.Color;
import java.awt.Font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SwingFactoryTest {

    private final SwingFactory factory = new SwingFactory();

    @Test
    public void colorsAndFontsFromText() {
        assertRGBA(192, 192, 218, 255, factory.parseHTMLColor("#c0c0da"));
        // With eight hex digits the alpha comes first, so 80 gives alpha 128 in front of red ff.
        assertRGBA(255, 0, 0, 128, factory.parseHTMLColor("80ff0000"));
        assertRGBA(255, 0, 0, 255, factory.parseRBGColor("255, 0, 0"));
        assertRGBA(255, 0, 0, 128, factory.parseRBGColor("255,0,0,128"));
        // Two components are too few, and parsing returns null rather than throwing.
        assertNull(factory.parseRBGColor("255,0"));
        assertEquals("#c0c0da", factory.getHTMLColor(factory.createRGBColor(192, 192, 218)));
        // An opaque colour is written as six digits, and a translucent one has its alpha digits in
        // front.
        assertEquals("#80ff0000", factory.getHTMLColor(factory.createRGBAColor(255, 0, 0, 128)));

        assertFont("Arial", Font.BOLD, 14, factory.decodeFont("Arial-bold-14"));
        assertFont("Arial", Font.BOLD, 14, factory.decodeFont("Arial bold 14"));
        // A font string with no size decodes at size 12.
        assertFont("Arial", Font.BOLD, 12, factory.decodeFont("Arial-bold"));
    }

    @Test
    public void colorArithmetic() {
        CPColor<Color> white = factory.getWhite();
        CPColor<Color> red = factory.getRed();
        assertEquals(255, white.lum());
        assertTrue(factory.createRGBColor(0, 255, 0).lum() > factory.createRGBColor(0, 0, 255).lum());
        // White and black differ by 1 on this scale.
        assertEquals(1, white.diff(factory.getBlack()), 1e-6);

        assertEquals(1, red.brightness(), 1e-6);
        // Red's brightness is 1, and halving it gives 255 × 0.5 = 127.5, which comes out as 128 in
        // the red channel.
        assertRGBA(128, 0, 0, 255, red.replaceBrightness(0.5));

        CPColor<Color> pink = factory.createRGBAColor(255, 128, 128, 100);
        // Pink keeps its alpha of 100 through each change. A brightness step of 1.5 drives it to
        // white, -1 drives it to black, and a saturation step of 1 gives pure red.
        assertRGBA(255, 255, 255, 100, pink.brightenAndSaturate(1.5f, 0));
        assertRGBA(0, 0, 0, 100, pink.brightenAndSaturate(-1, 0));
        assertRGBA(255, 0, 0, 100, pink.brightenAndSaturate(0, 1));
        // A saturation step of -1 removes the hue. The result is opaque grey 128, since the source
        // colour was built without alpha.
        assertRGBA(128, 128, 128, 255, factory.createRGBColor(128, 64, 64).brightenAndSaturate(0, -1));
    }

    private static void assertRGBA(int red, int green, int blue, int alpha, CPColor<Color> color) {
        assertEquals(new Color(red, green, blue, alpha), ((SwingColor) color).getNativeColor());
    }

    private static void assertFont(String name, int style, int size, CPFont<Font> font) {
        Font nativeFont = ((SwingFont) font).getNativeFont();
        assertEquals(name, nativeFont.getName());
        assertEquals(style, nativeFont.getStyle());
        assertEquals(size, nativeFont.getSize());
    }
}
