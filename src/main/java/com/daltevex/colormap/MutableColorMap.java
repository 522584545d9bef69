package com.daltevex.colormap;

import com.daltevex.common.interval.MutableInterval;
import com.daltevex.common.properties.MutableProperty;
import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.MutablePalette;

import java.util.Set;

/**
 * A colour map whose settings can be changed, each through a property that the editors bind.
 *
 * @param <Color> the native colour type
 */
public interface MutableColorMap<Color> extends ColorMap<Color> {

    /**
     * @return the interval a continuous map spreads its palette over; null for a categorical map
     */
    MutableInterval getInterval();

    /**
     * @return the values a categorical map colours, in the order it takes them; null for a
     * continuous map
     */
    Set getAssignedValues();

    /**
     * Gives a value its own colour, which wins over the palette; null takes it away.
     */
    void setColor(Object value, CPColor<Color> color);

    /**
     * The palette in use; replace it through paletteProperty so that its listener moves with it.
     */
    MutablePalette<Color> getPalette();

    MutableProperty<MutablePalette<Color>> paletteProperty();

    /**
     * The colour of null and of values that are no number or date (or no assigned value).
     */
    MutableProperty<CPColor<Color>> nullColorProperty();

    /**
     * The colour of values below the interval, when {@link #underColorSetProperty()} is true.
     */
    MutableProperty<CPColor<Color>> underColorProperty();

    /**
     * When false, values below the interval take the colour at the interval's start.
     */
    MutableProperty<Boolean> underColorSetProperty();

    /**
     * The colour of values above the interval, when {@link #overColorSetProperty()} is true.
     */
    MutableProperty<CPColor<Color>> overColorProperty();

    /**
     * When false, values above the interval take the colour at the interval's end.
     */
    MutableProperty<Boolean> overColorSetProperty();

    /**
     * The number of steps the palette is cut into, when {@link #colorCountSetProperty()} is true.
     */
    MutableProperty<Integer> colorCountProperty();

    /**
     * When false, the palette is read as a smooth range rather than in steps.
     */
    MutableProperty<Boolean> colorCountSetProperty();

    /**
     * When true, the start of the interval takes the palette's last colour and the end its first.
     */
    MutableProperty<Boolean> invertedProperty();

    /**
     * In hundredths of {@link CPColor#brightenAndSaturate(float, float)}'s brightness: 100 moves
     * the palette's colours to white, -100 to black, 0 keeps them.
     */
    MutableProperty<Integer> brightnessProperty();

    /**
     * In hundredths of {@link CPColor#brightenAndSaturate(float, float)}'s saturation: 100 moves
     * the palette's colours to full saturation, -100 to grey, 0 keeps them.
     */
    MutableProperty<Integer> saturationProperty();
}
