package com.daltevex.igraphics;

/**
 * Creates and reads colours of the platform's native colour type.
 */
public interface CPColorFactory<Color> {

    CPColor<Color> createRGBColor(int red, int green, int blue);

    /**
     * The int components, alpha included, run from 0 to 255 as in CPColor.
     */
    CPColor<Color> createRGBAColor(int red, int green, int blue, int alpha);

    CPColor<Color> createFloatRGBColor(float red, float green, float blue);

    CPColor<Color> createFloatRGBAColor(float red, float green, float blue, float alpha);

    /**
     * @param argb alpha in the top byte, then red, green and blue
     */
    CPColor<Color> createColor(int argb);

    CPColor<Color> getWhite();

    CPColor<Color> getGray();

    CPColor<Color> getBlack();

    CPColor<Color> getLightGray();

    CPColor<Color> getDarkGray();

    CPColor<Color> getRed();

    CPColor<Color> getOrange();

    CPColor<Color> getPurple();

    CPColor<Color> darker(CPColor<Color> color);

    CPColor<Color> brighter(CPColor<Color> color);

    CPColor<Color> parseHTMLColor(String color);

    CPColor<Color> parseRBGColor(String color);

    String getHTMLColor(CPColor<Color> color);
}
