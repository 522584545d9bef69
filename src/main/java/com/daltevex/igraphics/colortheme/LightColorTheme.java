package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.FixedPalette;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.Palette;

/**
 * Color scheme for light theme, the counterpart of {@link DarkColorTheme}.
 */
public class LightColorTheme<Color> extends AbstractColorTheme<Color> {
    /**
     * All fields are set once in the constructor, so each getter returns the same object on every
     * call.
     */
    private final CPColor<Color> probing;
    private final CPColor<Color> selection;
    private final CPColor<Color> background;
    private final CPColor<Color> foreground;
    private final CPColor<Color> text;
    private final FixedPalette<Color> palette;
    private final FixedPalette<Color> ghostedPalette;
    private final FixedPalette<Color> visiblePalette;
    private final FixedPalette<Color> selectedPalette;
    private final FixedPalette<Color> selectedShadowPalette;

    public LightColorTheme(final CPColorFactory<Color> factory) {
        super(factory);
        probing = factory.createRGBColor(0xff, 0xc8, 0x00);
        selection = factory.createRGBColor(0xff, 0x00, 0x00);
        background = factory.getWhite();
        // The foreground is a near-white gray that sits just below the white background.
        foreground = factory.createRGBColor(235, 235, 235);
        // Black text over the white background.
        text = factory.getBlack();
        // A continuous palette that blends from white to black.
        palette = new InterpolatedPalette<>(factory,
                new FixedPalette<>(new CPColor[]{factory.getWhite(), factory.getBlack()}));
        // Ghosted items use a narrow band of very light grays, close to the white background.
        ghostedPalette = new FixedPalette<>(factory, new int[]{
                0xffececec, 0xffececec,
                0xffe8e8e8, 0xffe8e8e8,
                0xffe4e4e4, 0xffe4e4e4,
                0xffe0e0e0, 0xffe0e0e0,
                0xffdcdcdc, 0xffdcdcdc,
                0xffd8d8d8});

        // Visible items use a wider ramp of light to mid grays, all darker than the ghosted
        // ones, so they stand out from ghosted items.
        visiblePalette = new FixedPalette<>(factory, new int[]{
                0xffc4c4c4, 0xffc4c4c4,
                0xffb6b6b6, 0xffb6b6b6,
                0xffa8a8a8, 0xffa8a8a8,
                0xff9a9a9a, 0xff9a9a9a,
                0xff8c8c8c, 0xff8c8c8c,
                0xff7e7e7e, 0xff7e7e7e,
                0xff707070, 0xff707070,
                0xff626262, 0xff626262,
                0xff545454, 0xff545454,
                0xff464646, 0xff464646,
                0xff3c3c3c});
        // Five shades centered on the selection color, spread as in the dark theme.
        selectedPalette = new FixedPalette<>(true, new CPColor[]{
                selection.brightenAndSaturate(0, -0.2f),
                selection.brightenAndSaturate(0, -0.1f),
                selection,
                selection.brightenAndSaturate(-0.1f, 0),
                selection.brightenAndSaturate(-0.2f, 0)});

        // A single brightened variant of the selection color.
        selectedShadowPalette = new FixedPalette<>(new CPColor[]{selection.brightenAndSaturate(0.8f, 0)});
    }

    @Override
    public boolean isDark() {
        // Fixed to false, since setBackground ignores the background it is given.
        return false;
    }

    /**
     * Left empty so a light theme stays light whatever background is given; only
     * AdaptativeColorTheme switches themes.
     */
    @Override
    public void setBackground(final CPColor<Color> background) {
        // ignore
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
        return selectedShadowPalette;
    }

    @Override
    public String toString() {
        // Returns a fixed name, not anything derived from the colours.
        return "Light";
    }
}
