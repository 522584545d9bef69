/*
 * Checks the colour themes built on a Swing colour factory. An adaptive theme starts light. Once
 * it is given a black background, it matches a fresh dark theme in every colour and palette. The
 * dark theme's selection palettes run through tints and shades of red. Palettes are compared
 * colour by colour, not by identity.
 */
package com.daltevex.igraphics.colortheme;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.Palette;
import org.junit.Test;

import java.awt.Color;

import static org.junit.Assert.*;

public class ColorThemeTest {
    /**
     * Every theme and every expected colour here comes from this one factory, so equality compares
     * colours of the same kind.
     */
    private final CPColorFactory<Color> colors = new SwingFactory();

    /**
     * The counts are compared first, so a shorter actual palette fails here instead of throwing
     * from getColorAt.
     */
    private static <C> void assertSameColors(Palette<C> expected, Palette<C> actual) {
        assertEquals(expected.getColorCount(), actual.getColorCount());
        for (int i = 0; i < expected.getColorCount(); i++) {
            assertEquals(expected.getColorAt(i), actual.getColorAt(i));
        }
    }

    @Test
    public void adaptativeThemeFollowsTheBackground() {
        final AdaptativeColorTheme<Color> theme = new AdaptativeColorTheme<>(colors);
        assertFalse(theme.isDark());
        assertEquals(colors.getWhite(), theme.getBackground());
        assertEquals(colors.getBlack(), theme.getText());
        // Setting the background alone switches the theme to dark and brings along every other
        // colour checked below.
        theme.setBackground(colors.getBlack());
        assertTrue(theme.isDark());
        final DarkColorTheme<Color> dark = new DarkColorTheme<>(colors);
        assertEquals(dark.getBackground(), theme.getBackground());
        assertEquals(dark.getForeground(), theme.getForeground());
        assertEquals(dark.getText(), theme.getText());
        assertSameColors(dark.getPalette(), theme.getPalette());
        assertSameColors(dark.getGhostedPalette(), theme.getGhostedPalette());
        assertSameColors(dark.getVisiblePalette(), theme.getVisiblePalette());
        assertSameColors(dark.getSelectedPalette(), theme.getSelectedPalette());
        assertSameColors(dark.getSelectedShadowPalette(), theme.getSelectedShadowPalette());
        // The theme decides again on each new background: a light grey of 200 per channel counts
        // as light, and the factory's gray counts as dark.
        theme.setBackground(colors.createRGBColor(200, 200, 200));
        assertFalse(theme.isDark());
        theme.setBackground(colors.getGray());
        assertTrue(theme.isDark());
    }

    @Test
    public void darkSelectionPalettesAreShadesOfRed() {
        final DarkColorTheme<Color> dark = new DarkColorTheme<>(colors);
        final Palette<Color> selected = dark.getSelectedPalette();
        final CPColor<Color> paler = selected.getColorAt(0);
        // Entry 0 is a tint of red: full red, with green and blue equal and above zero.
        assertTrue(paler.getRed() == 255 && paler.getGreen() > 0 && paler.getGreen() == paler.getBlue());
        // The entries run from that tint at 0, through pure red at 2, to a darker red at 4, and
        // entry 5 repeats entry 0.
        assertEquals(colors.createRGBColor(255, 0, 0), selected.getColorAt(2));
        final CPColor<Color> darker = selected.getColorAt(4);
        assertTrue(darker.getRed() < 255 && darker.getGreen() == 0 && darker.getBlue() == 0);
        assertEquals(paler, selected.getColorAt(5));
        final Palette<Color> shadow = dark.getSelectedShadowPalette();
        // The shadow palette holds a single, lighter tint, with green and blue equal and above
        // 128.
        assertEquals(1, shadow.getColorCount());
        final CPColor<Color> light = shadow.getColorAt(0);
        assertTrue(light.getRed() == 255 && light.getGreen() > 128 && light.getGreen() == light.getBlue());
    }
}
