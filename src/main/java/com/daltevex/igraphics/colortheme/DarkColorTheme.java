/*
 * Supplies fixed colours and palettes for a dark background, all created once in the constructor
 * and kept in final fields. Single colours come from factory presets or RGB components. The main
 * palette is an InterpolatedPalette over black and white, the ghosted and visible palettes are
 * fixed int tables, and the two selected palettes are derived from the selection colour through
 * brightenAndSaturate. Nothing changes after construction: setBackground does nothing, and isDark
 * always returns true.
 */
package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.FixedPalette;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.Palette;

/**
 * Color scheme for dark theme.
 */
public class DarkColorTheme<Color> extends AbstractColorTheme<Color> {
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

    public DarkColorTheme(final CPColorFactory<Color> factory) {
        // Java runs super(factory) before any of the assignments below.
        super(factory);
        probing = factory.createRGBColor(0xff, 0xc8, 0x00);
        selection = factory.createRGBColor(0xff, 0x00, 0x00);
        background = factory.getBlack();
        foreground = factory.createRGBColor(20, 20, 20);
        text = factory.getWhite();
        // The base FixedPalette has exactly two entries, black then white, and the
        // InterpolatedPalette is built over it together with the factory.
        palette = new InterpolatedPalette<>(factory,
                new FixedPalette<>(new CPColor[]{factory.getBlack(), factory.getWhite()}));
        // The int table goes to FixedPalette together with the factory. It has 35 entries, and
        // many values repeat in adjacent positions, so editing one value does not change the table
        // length.
        ghostedPalette = new FixedPalette<>(factory, new int[]{
                0xff131313, 0xff131313, 0xff131313, 0xff131313,
                0xff141414, 0xff141414,
                0xff161616, 0xff161616, 0xff161616,
                0xff171717, 0xff171717,
                0xff181818, 0xff181818,
                0xff1a1a1a, 0xff1a1a1a, 0xff1a1a1a,
                0xff1b1b1b, 0xff1b1b1b,
                0xff1d1d1d, 0xff1d1d1d,
                0xff1e1e1e, 0xff1e1e1e,
                0xff202020, 0xff202020, 0xff202020, 0xff202020, 0xff202020,
                0xff222222, 0xff222222,
                0xff232323, 0xff232323, 0xff232323,
                0xff252525, 0xff252525,
                0xff272727});

        // This table has 90 entries, so the visible and ghosted palettes do not hold the same
        // number of entries; code that indexes both must not assume equal lengths.
        visiblePalette = new FixedPalette<>(factory, new int[]{
                0xff3b3b3b, 0xff3b3b3b,
                0xff3d3d3d, 0xff3d3d3d,
                0xff404040, 0xff404040,
                0xff434343, 0xff434343, 0xff434343,
                0xff454545, 0xff454545,
                0xff484848, 0xff484848,
                0xff4b4b4b, 0xff4b4b4b,
                0xff4c4c4c, 0xff4c4c4c, 0xff4c4c4c,
                0xff4e4e4e, 0xff4e4e4e,
                0xff515151, 0xff515151,
                0xff545454, 0xff545454, 0xff545454,
                0xff575757, 0xff575757,
                0xff5b5b5b, 0xff5b5b5b,
                0xff5e5e5e, 0xff5e5e5e, 0xff5e5e5e,
                0xff616161, 0xff616161,
                0xff656565, 0xff656565,
                0xff686868, 0xff686868,
                0xff6b6b6b, 0xff6b6b6b, 0xff6b6b6b,
                0xff6c6c6c, 0xff6c6c6c,
                0xff707070, 0xff707070,
                0xff747474, 0xff747474, 0xff747474,
                0xff787878, 0xff787878,
                0xff7c7c7c, 0xff7c7c7c,
                0xff808080, 0xff808080, 0xff808080,
                0xff848484, 0xff848484,
                0xff888888, 0xff888888,
                0xff8d8d8d, 0xff8d8d8d,
                0xff919191, 0xff919191, 0xff919191,
                0xff939393, 0xff939393,
                0xff969696, 0xff969696,
                0xff9a9a9a, 0xff9a9a9a, 0xff9a9a9a,
                0xff9f9f9f, 0xff9f9f9f,
                0xffa4a4a4, 0xffa4a4a4,
                0xffa9a9a9, 0xffa9a9a9, 0xffa9a9a9,
                0xffaeaeae, 0xffaeaeae,
                0xffb3b3b3, 0xffb3b3b3,
                0xffb9b9b9, 0xffb9b9b9,
                0xffbebebe, 0xffbebebe, 0xffbebebe,
                0xffc3c3c3, 0xffc3c3c3, 0xffc3c3c3});
        // The middle of the five entries is the selection colour itself. Before it come
        // brightenAndSaturate(0, -0.2f) and (0, -0.1f), and after it come (-0.1f, 0) and (-0.2f,
        // 0), so the steps mirror around the unmodified colour. The true flag is passed straight
        // to FixedPalette.
        selectedPalette = new FixedPalette<>(true, new CPColor[]{
                selection.brightenAndSaturate(0, -0.2f),
                selection.brightenAndSaturate(0, -0.1f),
                selection,
                selection.brightenAndSaturate(-0.1f, 0),
                selection.brightenAndSaturate(-0.2f, 0)});

        // Holds one colour, the selection colour passed through brightenAndSaturate(0.8f, 0). This
        // line and the one above read selection, so they must stay after its assignment, or they
        // would dereference a null field.
        selectedShadowPalette = new FixedPalette<>(new CPColor[]{selection.brightenAndSaturate(0.8f, 0)});
    }

    @Override
    public boolean isDark() {
        return true;
    }

    /**
     * Ignores the argument, so the background stays the black set in the constructor;
     * AdaptativeColorTheme changes the background by building a new theme instead.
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
        return "Dark";
    }
}
