/*
 * Picks a light or a dark theme from a background colour's luminance and copies the chosen theme's
 * colours and palettes into its own fields. setBackground builds a new LightColorTheme or
 * DarkColorTheme and refreshes every copy. The getters return those copies, except
 * getSelectedShadowPalette, which asks the held theme on each call.
 */
package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.FixedPalette;
import com.daltevex.palette.Palette;

/**
 * Adaptative color theme selects light or dark color scheme depending on the background color.
 */
public class AdaptativeColorTheme<Color> implements ColorTheme<Color> {
    private final CPColorFactory<Color> factory;
    /**
     * Replaced on each setBackground call, together with every copied field below.
     */
    private ColorTheme<Color> theme;

    private CPColor<Color> probing;
    private CPColor<Color> selection;
    private CPColor<Color> background;
    private CPColor<Color> foreground;
    private CPColor<Color> text;
    private Palette<Color> palette;
    private FixedPalette<Color> ghostedPalette;
    private FixedPalette<Color> visiblePalette;
    private FixedPalette<Color> selectedPalette;

    public AdaptativeColorTheme(final CPColorFactory<Color> factory) {
        this.factory = factory;

        // Fills every field before any getter runs; without this call they would all be null.
        setBackground(factory.getWhite());
    }

    @Override
    public void setBackground(final CPColor<Color> background) {
        // A background strictly brighter than the factory's gray gives the light theme; one
        // exactly as bright as gray, or darker, gives the dark theme.
        if (background.lum() > factory.getGray().lum()) {
            theme = new LightColorTheme<>(factory);
        } else {
            theme = new DarkColorTheme<>(factory);
        }

        probing = theme.getProbing();
        selection = theme.getSelection();
        // Stores the chosen theme's own background, not the argument, which only decides the
        // theme.
        this.background = theme.getBackground();
        this.foreground = theme.getForeground();
        this.text = theme.getText();
        this.palette = theme.getPalette();
        this.ghostedPalette = theme.getGhostedPalette();
        this.visiblePalette = theme.getVisiblePalette();
        this.selectedPalette = theme.getSelectedPalette();
    }

    @Override
    public boolean isDark() {
        // Tests the stored background, so the result follows the chosen theme's background colour
        // rather than the colour passed to setBackground.
        if (background.lum() <= factory.getGray().lum()) {
            return true;
        }
        return false;
    }

    @Override
    public CPColor<Color> getProbing() {
        return probing;
    }

    @Override
    public CPColor<Color> getSelection() {
        return selection;
    }

    @Override
    public CPColor<Color> getBackground() {
        return background;
    }

    @Override
    public CPColor<Color> getForeground() {
        return foreground;
    }

    @Override
    public CPColor<Color> getText() {
        return text;
    }

    @Override
    public Palette<Color> getPalette() {
        return palette;
    }

    @Override
    public FixedPalette<Color> getGhostedPalette() {
        return ghostedPalette;
    }

    @Override
    public FixedPalette<Color> getVisiblePalette() {
        return visiblePalette;
    }

    @Override
    public FixedPalette<Color> getSelectedPalette() {
        return selectedPalette;
    }

    @Override
    public FixedPalette<Color> getSelectedShadowPalette() {
        return theme.getSelectedShadowPalette();
    }
}
