package com.daltevex.crossplatform.swing;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;

/**
 * A CPColor over a java.awt.Color.
 */
public class SwingColor implements CPColor<java.awt.Color> {

    /**
     * One factory is shared by every colour, and getFactory always returns it.
     */
    private static final SwingFactory FACTORY = new SwingFactory();

    private final java.awt.Color color;

    public SwingColor(java.awt.Color color) {
        this.color = color;
    }

    public java.awt.Color getNativeColor() {
        return color;
    }

    public int getRed() {
        return color.getRed();
    }

    public int getGreen() {
        return color.getGreen();
    }

    public int getBlue() {
        return color.getBlue();
    }

    public int getAlpha() {
        return color.getAlpha();
    }

    public CPColor<java.awt.Color> darker() {
        return new SwingColor(color.darker());
    }

    public CPColor<java.awt.Color> brighter() {
        return new SwingColor(color.brighter());
    }

    /**
     * Weighs red, green and blue as the eye does (0.299, 0.587, 0.114).
     */
    public int lum() {
        // Scales the 0..1 luminance to 0..255: white gives 255 and black gives 0.
        return Math.round(luminance() * 255);
    }

    public float luminance() {
        // Result lies in 0..1. White is (0.299 + 0.587 + 0.114) * 255 / 255 = 1.
        return (0.299f * getRed() + 0.587f * getGreen() + 0.114f * getBlue()) / 255;
    }

    /**
     * The distance of the two colours in RGB space, divided by that of black and white.
     */
    public float diff(CPColor<java.awt.Color> other) {
        int red = getRed() - other.getRed();
        int green = getGreen() - other.getGreen();
        int blue = getBlue() - other.getBlue();
        // Gives 0 for equal colours and 1 for black against white; alpha is not compared. Red
        // against black gives 255 / 441.7, about 0.577.
        return (float) (Math.sqrt(red * red + green * green + blue * blue) / Math.sqrt(3 * 255 * 255));
    }

    public double brightness() {
        return hsb()[2];
    }

    public CPColor<java.awt.Color> replaceBrightness(double brightness) {
        float[] hsb = hsb();
        // Hue, saturation and alpha are kept; only the HSB brightness is replaced.
        return hsbColor(hsb[0], hsb[1], (float) brightness);
    }

    /**
     * The saturation moves the HSB saturation that fraction of the way to 1 (positive) or to 0
     * (negative); the brightness then moves each component that fraction of the way to 255
     * (positive) or to 0 (negative). Factors beyond -1..1 are taken as -1 or 1.
     */
    public CPColor<java.awt.Color> brightenAndSaturate(float brightness, float saturation) {
        float[] hsb = hsb();
        // Saturation is changed first, at the old brightness, so the brightening then works on the
        // saturated RGB components.
        SwingColor saturated = hsbColor(hsb[0], toward(hsb[1], 1, saturation), hsb[2]);
        return new SwingColor(new java.awt.Color(
                Math.round(toward(saturated.getRed(), 255, brightness)),
                Math.round(toward(saturated.getGreen(), 255, brightness)),
                Math.round(toward(saturated.getBlue(), 255, brightness)),
                getAlpha()));
    }

    /**
     * Moves value the fraction of the way to top (positive fraction) or to 0 (negative).
     */
    private static float toward(float value, float top, float fraction) {
        fraction = Math.max(-1, Math.min(1, fraction));
        // toward(100, 255, 0.5) gives 177.5; toward(100, 255, -0.5) gives 50.
        return fraction >= 0 ? value + (top - value) * fraction : value * (1 + fraction);
    }

    private float[] hsb() {
        return java.awt.Color.RGBtoHSB(getRed(), getGreen(), getBlue(), null);
    }

    private SwingColor hsbColor(float hue, float saturation, float brightness) {
        // HSBtoRGB puts 255 in the top byte; masking it off lets this colour's alpha go back in.
        int rgb = java.awt.Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF;
        // The hasalpha flag true makes the top byte count as alpha instead of being forced to 255.
        return new SwingColor(new java.awt.Color(getAlpha() << 24 | rgb, true));
    }

    public CPColorFactory<java.awt.Color> getFactory() {
        return FACTORY;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the wrapped AWT colours are equal, alpha included; hashCode agrees because it
        // uses the same colour.
        return o instanceof SwingColor && ((SwingColor) o).color.equals(color);
    }

    @Override
    public int hashCode() {
        return color.hashCode();
    }
}
