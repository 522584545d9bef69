package com.daltevex.igraphics.pressure;

/**
 * Turns the hit count of a pixel in a density layer into a position in the layer's palette.
 */
public interface Pressure {

    /**
     * @param count    the pixel's count, at least 1
     * @param maxCount the highest count of the layer
     * @return the palette position, from 0 to 1
     */
    double getPosition(int count, int maxCount);
}
