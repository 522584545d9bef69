package com.daltevex.palette;

import com.daltevex.igraphics.CPColor;

/**
 * An ordered list of colours that can also be sampled along a fraction from 0 to 1.
 */
public interface Palette<Color> {

    /**
     * @param fraction 0 gives the first colour, 1 the last; a fraction outside 0..1 is clamped
     * @return the colour at the fraction, or null if the palette holds no colour
     */
    CPColor<Color> getColor(double fraction);

    /**
     * getColorAt takes an index in 0..getColorCount()-1; getColor(0) and getColor(1) give the
     * ends.
     */
    int getColorCount();

    CPColor<Color> getColorAt(int index);
}
