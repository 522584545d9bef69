/*
 * Wraps another IGraphics and logs every call before forwarding it, unchanged, to that delegate.
 * Each method builds a new RuntimeException whose message is a method name and hands it to
 * Logging.getInstance().process. It then calls the same method on the delegate with the same
 * arguments and returns the delegate's result as is. The exception is created but never thrown, so
 * it records where the call came from without changing control flow. Only names are logged, never
 * argument values, and all drawing state stays in the delegate.
 */
package com.daltevex.igraphics;

import com.daltevex.common.logging.Logging;

public class DebugIGraphics<Color, Font> implements IGraphics<Color, Font> {

    /**
     * The wrapped graphics object; it holds all drawing state, since this class keeps none of its
     * own and only adds logging.
     */
    private final IGraphics<Color, Font> delegate;

    /**
     * The delegate is stored without a null check; with null, each call still logs and then fails
     * when it reaches the delegate.
     */
    public DebugIGraphics(IGraphics<Color, Font> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isThreadSafe() {
        // A Java exception captures its stack trace when constructed, so this unthrown instance
        // records the caller for the logger; the same pattern repeats in every method below.
        Logging.getInstance().process(new RuntimeException("isThreadSafe()"));
        // The answer comes straight from the delegate, so wrapping never changes whether callers
        // treat the graphics as thread safe.
        return delegate.isThreadSafe();
    }

    @Override
    public void beginPick() {
        // In every method, logging happens before delegation, so a call is recorded even if the
        // delegate then throws.
        Logging.getInstance().process(new RuntimeException("beginPick()"));
        delegate.beginPick();
    }

    @Override
    public double getLineWidth() {
        Logging.getInstance().process(new RuntimeException("getLineWidth()"));
        return delegate.getLineWidth();
    }

    @Override
    public void setLineWidth(double lineWidth) {
        Logging.getInstance().process(new RuntimeException("setLineWidth()"));
        delegate.setLineWidth(lineWidth);
    }

    @Override
    public void setLineDash(float[] dashPatern) {
        Logging.getInstance().process(new RuntimeException("setLineDash()"));
        delegate.setLineDash(dashPatern);
    }

    @Override
    public void setGlobalAlpha(double alpha) {
        Logging.getInstance().process(new RuntimeException("setGlobalAlpha()"));
        delegate.setGlobalAlpha(alpha);
    }

    @Override
    public CPColor<Color> getColor() {
        Logging.getInstance().process(new RuntimeException("getColor()"));
        return delegate.getColor();
    }

    @Override
    public void setColor(CPColor<Color> color) {
        Logging.getInstance().process(new RuntimeException("setColor()"));
        delegate.setColor(color);

    }

    @Override
    public void drawShape(Shape shape) {
        Logging.getInstance().process(new RuntimeException("drawShape()"));
        delegate.drawShape(shape);
    }

    @Override
    public void drawPoint(Point2D point) {
        Logging.getInstance().process(new RuntimeException("drawPoint()"));
        delegate.drawPoint(point);

    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
        Logging.getInstance().process(new RuntimeException("drawLine()"));
        delegate.drawLine(x1, y1, x2, y2);
    }

    @Override
    public void drawLine(double x1, double y1, double x2, double y2) {
        // Both drawLine overloads log the same message, so only the stack trace, not the message
        // text, tells the int and double forms apart.
        Logging.getInstance().process(new RuntimeException("drawLine()"));
        delegate.drawLine(x1, y1, x2, y2);
    }

    @Override
    public void fillCircle(Rectangle2D rectangle) {
        Logging.getInstance().process(new RuntimeException("fillCircle()"));
        delegate.fillCircle(rectangle);
    }

    @Override
    public void fillRectangle2D(Rectangle2D rectangle) {
        // This method and fillRectangle log the same text, fillRectangle(), so a log entry with
        // that message may come from either one.
        Logging.getInstance().process(new RuntimeException("fillRectangle()"));
        delegate.fillRectangle2D(rectangle);
    }

    @Override
    public void fillRectangle(int x1, int y1, int x2, int y2) {
        Logging.getInstance().process(new RuntimeException("fillRectangle()"));
        delegate.fillRectangle(x1, y1, x2, y2);
    }

    @Override
    public void drawRectange(int x1, int y1, int x2, int y2) {
        Logging.getInstance().process(new RuntimeException("drawRectange()"));
        delegate.drawRectange(x1, y1, x2, y2);
    }

    @Override
    public void fillShape(Shape shape) {
        Logging.getInstance().process(new RuntimeException("fillShape()"));
        delegate.fillShape(shape);
    }

    @Override
    public <T> void pickDraw(Shape geometry, Point2D point, T value, ICallback<T> callback) {
        // The logged message for pickDraw is draw(), so log searches for this call must use that
        // text.
        Logging.getInstance().process(new RuntimeException("draw()"));
        delegate.pickDraw(geometry, point, value, callback);
    }

    @Override
    public <T> void pickFill(Shape geometry, Point2D point, T value, ICallback<T> callback) {
        // pickFill logs fill(), the same message as fill() below, so the two calls differ in the
        // log only by their stack traces.
        Logging.getInstance().process(new RuntimeException("fill()"));
        delegate.pickFill(geometry, point, value, callback);
    }

    @Override
    public void endPick() {
        // endPick is logged and forwarded like the rest; any pairing with beginPick is left to the
        // delegate, since this wrapper keeps no pick state.
        Logging.getInstance().process(new RuntimeException("endPick()"));
        delegate.endPick();
    }

    @Override
    public void setTextBaseline(TextBaseline baseline) {
        Logging.getInstance().process(new RuntimeException("setTextBaseline()"));
        delegate.setTextBaseline(baseline);
    }

    @Override
    public void setFont(CPFont<Font> font) {
        Logging.getInstance().process(new RuntimeException("setFont()"));
        delegate.setFont(font);
    }

    @Override
    public Rectangle2D getStringBounds(String text) {
        Logging.getInstance().process(new RuntimeException("getStringBounds()"));
        // Measurement results are passed back from the delegate untouched, so they match those of
        // the unwrapped graphics.
        return delegate.getStringBounds(text);
    }

    @Override
    public float getStringWidth(String text) {
        Logging.getInstance().process(new RuntimeException("getStringWidth()"));
        return delegate.getStringWidth(text);
    }

    @Override
    public float getStringHeight(String text) {
        Logging.getInstance().process(new RuntimeException("getStringHeight()"));
        return delegate.getStringHeight(text);
    }

    @Override
    public double getAscent() {
        Logging.getInstance().process(new RuntimeException("getAscent()"));
        return delegate.getAscent();
    }

    @Override
    public double getDescent() {
        Logging.getInstance().process(new RuntimeException("getDescent()"));
        return delegate.getDescent();
    }

    @Override
    public CPFontMetrics getFontMetrics() {
        Logging.getInstance().process(new RuntimeException("getFontMetrics()"));
        return delegate.getFontMetrics();
    }

    @Override
    public void drawString(String text, float x, float y) {
        Logging.getInstance().process(new RuntimeException("drawString()"));
        delegate.drawString(text, x, y);
    }

    @Override
    public void drawCircularString(String text, float centerX, float centerY, float diameter, float startAngle, float extent) {
        Logging.getInstance().process(new RuntimeException("drawCircularString()"));
        delegate.drawCircularString(text, centerX, centerY, diameter, startAngle, extent);
    }

    @Override
    public void translate(int x, int y) {
        Logging.getInstance().process(new RuntimeException("translate()"));
        delegate.translate(x, y);
    }

    @Override
    public void rotate(double theta) {
        Logging.getInstance().process(new RuntimeException("rotate()"));
        delegate.rotate(theta);
    }

    @Override
    public void beginPath() {
        Logging.getInstance().process(new RuntimeException("beginPath()"));
        delegate.beginPath();
    }

    @Override
    public void moveTo(double x, double y) {
        Logging.getInstance().process(new RuntimeException("moveTo()"));
        delegate.moveTo(x, y);
    }

    @Override
    public void lineTo(double x, double y) {
        Logging.getInstance().process(new RuntimeException("lineTo()"));
        delegate.lineTo(x, y);
    }

    @Override
    public void closePath() {
        Logging.getInstance().process(new RuntimeException("closePath()"));
        delegate.closePath();
    }

    @Override
    public void stroke() {
        Logging.getInstance().process(new RuntimeException("stroke()"));
        delegate.stroke();
    }

    @Override
    public void fill() {
        Logging.getInstance().process(new RuntimeException("fill()"));
        delegate.fill();
    }
}
