package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.FixedPalette;
import com.daltevex.palette.Palette;

/**
 * The colours and palettes that views draw with, chosen to suit one background.
 */
public interface ColorTheme<Color> {

    /**
     * @return true if the background is dark, so that drawings over it should be light
     */
    boolean isDark();

    /**
     * Tells the theme the background it is drawn over; a fixed theme ignores it.
     */
    void setBackground(CPColor<Color> background);

    /**
     * @return the colour of the item under the pointer
     */
    CPColor<Color> getProbing();

    /**
     * @return the colour of selected items
     */
    CPColor<Color> getSelection();

    /**
     * The background the theme is chosen for; isDark tells whether it is dark.
     */
    CPColor<Color> getBackground();

    /**
     * The colour of plain foreground elements, set apart from the text colour.
     */
    CPColor<Color> getForeground();

    /**
     * The colour of text, chosen to read against this theme's background.
     */
    CPColor<Color> getText();

    /**
     * @return a continuous palette from the background's end of the scale to the other
     */
    Palette<Color> getPalette();

    /**
     * @return the shades of items drawn faded out
     */
    FixedPalette<Color> getGhostedPalette();

    /**
     * @return the shades of items drawn as they are
     */
    FixedPalette<Color> getVisiblePalette();

    /**
     * @return the shades of selected items
     */
    FixedPalette<Color> getSelectedPalette();

    /**
     * @return the shades of the shadow under selected items
     */
    FixedPalette<Color> getSelectedShadowPalette();
}
