/*
 * Declares text measurement that takes the graphics and font as explicit arguments, returning the
 * same result types as IGraphics's string-measuring methods.
 */
package com.daltevex.igraphics;

public interface IHeadless<Font> {

    Rectangle2D getStringBounds(final IGraphics<?, Font> graphics, final CPFont<Font> font, final String text);

    float getStringWidth(final IGraphics<?, Font> graphics, final CPFont<Font> font, final String text);

    float getStringHeight(final IGraphics<?, Font> graphics, final CPFont<Font> font, final String text);
}
