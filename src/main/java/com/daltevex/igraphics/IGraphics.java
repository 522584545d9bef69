/*
 * Declares a drawing surface generic over the platform's color and font types. Callers set line,
 * color, alpha and text state, draw or fill shapes, lines and text, measure strings, and translate
 * or rotate coordinates. They can also build paths step by step and run picking passes that report
 * which content lies under a point.
 */
package com.daltevex.igraphics;

/**
 * A graphics abstraction that is generic over the platform's color and font types.
 */
public interface IGraphics<Color, Font> {

    boolean isThreadSafe();

    /**
     * Starts a picking pass. Content added through the pick methods is tested against the given point, and the
     * passed callback is invoked with the associated value.
     */
    void beginPick();

    public double getLineWidth();

    public void setLineWidth(final double lineWidth);

    public void setLineDash(float[] dashPatern);

    public void setGlobalAlpha(final double alpha);

    public CPColor<Color> getColor();

    public void setColor(final CPColor<Color> color);

    public void drawShape(final Shape shape);

    public void drawPoint(final Point2D point);

    /**
     * With int arguments Java overload resolution picks this form, and with any double argument
     * the double form below.
     */
    public void drawLine(final int x1, final int y1, final int x2, final int y2);

    public void drawLine(final double x1, final double y1, final double x2, final double y2);

    public void fillCircle(final Rectangle2D rectangle);

    public void fillRectangle2D(final Rectangle2D rectangle);

    public void fillRectangle(final int x1, final int y1, final int x2, final int y2);

    public void drawRectange(final int x1, final int y1, final int x2, final int y2);

    public void fillShape(final Shape shape);

    /**
     * pickDraw and pickFill pass the tested point, a value and a callback with each shape, so one
     * pass can register many shapes, each with its own value; T ties the value type to its
     * callback.
     */
    public <T> void pickDraw(final Shape geometry, final Point2D point, final T value, final ICallback<T> callback);

    public <T> void pickFill(final Shape geometry, final Point2D point, final T value, final ICallback<T> callback);

    /**
     * Ends the picking pass started with beginPick().
     */
    public void endPick();

    public void setTextBaseline(TextBaseline baseline);

    public void setFont(final CPFont<Font> font);

    public Rectangle2D getStringBounds(final String text);

    public float getStringWidth(final String text);

    public float getStringHeight(final String text);

    public double getAscent();

    public double getDescent();

    public CPFontMetrics getFontMetrics();

    public void drawString(final String text, final float x, final float y);

    public void drawCircularString(final String text, final float centerX, final float centerY, final float diameter, final float startAngle, final float extent);

    public void translate(final int x, final int y);

    public void rotate(final double theta);

    /**
     * The path methods take no shape, so the path built by moveTo, lineTo and closePath is kept
     * inside the implementation between calls, and stroke and fill take no arguments either.
     */
    public void beginPath();

    public void moveTo(final double x, final double y);

    public void lineTo(final double x, final double y);

    public void closePath();

    public void stroke();

    public void fill();

    public enum TextBaseline {
        Top,
        Bottom,
        Middle,
        Alphabetic,
        Ideographic,
        Hanging
    }
}
