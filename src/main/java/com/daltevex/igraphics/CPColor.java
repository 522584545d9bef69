package com.daltevex.igraphics;

/**
 * A platform-neutral colour over the platform's native colour type. Components run from 0 to 255.
 */
public interface CPColor<Color> {

    int getRed();

    int getGreen();

    int getBlue();

    int getAlpha();

    /**
     * The factory also offers darker and brighter, taking a colour.
     */
    CPColor<Color> darker();

    CPColor<Color> brighter();

    /**
     * @return the perceived luminance, from 0 (black) to 255 (white)
     */
    int lum();

    /**
     * @return the perceived luminance, from 0 (black) to 1 (white)
     */
    float luminance();

    /**
     * @return how far apart the two colours are, from 0 (the same) to 1 (black and white)
     */
    float diff(CPColor<Color> other);

    /**
     * @return the brightness of the colour in the HSB model, from 0 to 1
     */
    double brightness();

    /**
     * @return this colour with the HSB brightness replaced, hue and saturation kept
     */
    CPColor<Color> replaceBrightness(double brightness);

    /**
     * Each factor runs from -1 to 1: a positive brightness moves toward white and a negative one
     * toward black; a positive saturation moves toward full saturation and a negative one toward
     * grey. 0 keeps the colour as it is.
     */
    CPColor<Color> brightenAndSaturate(float brightness, float saturation);

    /**
     * The factory of the same native colour type, for making further colours alongside this one.
     */
    CPColorFactory<Color> getFactory();
}
