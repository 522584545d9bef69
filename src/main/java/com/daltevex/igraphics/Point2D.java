/*
 * Represents a 2D position as x and y, read through getters, with helpers for Euclidean distance.
 * The static form works on raw coordinates, and the nested immutable Double class implements the
 * interface with two final fields.
 */
package com.daltevex.igraphics;

/**
 * This interface encapsulates a 2D position in iGraphics.
 */
public interface Point2D {

    /**
     * Returns the distance between the points (x1, y1) and (x2, y2).
     */
    static double distance(final double x1, final double y1, final double x2, final double y2) {
        // The order of subtraction has no effect because each difference is squared; for example,
        // (0,0) to (3,4) gives dx=-3 and dy=-4, so the result is sqrt(9+16)=5.
        double dx = x1 - x2;
        double dy = y1 - y2;
        return Math.sqrt((dx * dx) + (dy * dy));
    }

    double getX();

    double getY();

    double distance(Point2D pt);

    double distanceSq(Point2D pt);

    class Double implements Point2D {
        private final double x, y;

        public Double(final double x, final double y) {
            this.x = x;
            this.y = y;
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
        public double distance(Point2D pt) {
            double dx = pt.getX() - getX();
            double dy = pt.getY() - getY();
            return Math.sqrt((dx * dx) + (dy * dy));
        }

        @Override
        public double distanceSq(Point2D pt) {
            double dx = pt.getX() - getX();
            double dy = pt.getY() - getY();
            return (dx * dx) + (dy * dy);
        }

        @Override
        public String toString() {
            return "Point.Double{" +
                    "x=" + x +
                    ", y=" + y +
                    '}';
        }
    }
}
