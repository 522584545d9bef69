/*
 * Stores an ellipse as the corner, width and height of its framing rectangle, changeable through
 * setters, and tests points against it.
 */
package com.daltevex.igraphics;

/**
 * A serializable ellipse defined by its framing rectangle.
 */
public class Ellipse implements Geometry {

    private double x;
    private double y;
    private double width;
    private double height;

    public Ellipse() {
    }

    public Ellipse(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    @Override
    public boolean contains(final Point2D point) {
        double ellipseWidth = getWidth();
        // A zero or negative width means no area; returning early also avoids dividing by it
        // below.
        if (ellipseWidth <= 0.0) {
            return false;
        }
        double dx = (point.getX() - getX()) / ellipseWidth - 0.5;
        double ellipseHeight = getHeight();
        if (ellipseHeight <= 0.0) {
            return false;
        }
        double dy = (point.getY() - getY()) / ellipseHeight - 0.5;
        // The point is scaled so the ellipse becomes a circle of radius 0.5; for x=0, y=0, width
        // 10, height 4, point (5, 2) gives dx=dy=0, inside, while (10, 2) gives exactly 0.25, so
        // boundary points count as outside.
        if (dx * dx + dy * dy < 0.25) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "Ellipse{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
