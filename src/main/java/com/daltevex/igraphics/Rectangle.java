package com.daltevex.igraphics;

/**
 * A mutable rectangle in whole screen pixels, whose fields callers change in place.
 */
public class Rectangle extends AbstractRectangle2D {
    /**
     * The getters read these fields at each call, so changes made in place show at once.
     */
    public int x, y, width, height;

    public Rectangle(final int x, final int y, final int width, final int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getHeight() {
        return height;
    }

    /**
     * Returns a copy of the rectangle with positive sides.
     */
    @Override
    public Rectangle2D normalize() {
        // A new Rectangle2D.Double is built, so the result does not follow later changes to the
        // int fields.
        return new Rectangle2D.Double(x, y, width, height).normalize();
    }
}
