package com.daltevex.igraphics;

import java.util.NoSuchElementException;

/**
 * This interface encapsulates a 2D rectangle consisting of an x, y, width and height floating point.
 */
public interface Rectangle2D extends Shape {

    double getX();

    double getY();

    double getWidth();

    double getHeight();

    double getMinX();

    double getMinY();

    double getMaxX();

    double getMaxY();

    double getCenterX();

    double getCenterY();

    boolean intersectsLine(double x1, double y1, double x2, double y2);

    Rectangle2D createIntersection(Rectangle2D r);

    Rectangle2D createUnion(Rectangle2D r);

    Rectangle2D normalize();

    /**
     * An immutable rectangle. Width and height may be negative until normalize() is called.
     */
    class Double extends AbstractRectangle2D {
        private final double x, y, width, height;

        /**
         * Create a new floating-point rectangle with the
         * given upper-left corner, width, and height.
         *
         * @param x      the x coordinate of the upper-left corner of the rectangle
         * @param y      the y coordinate of the upper-left corner of the rectangle
         * @param width  the width of the rectangle.
         * @param height the height of the rectangle.
         */
        public Double(final double x, final double y, final double width, final double height) {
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
         * This returns the same instance when both sides are already non-negative. Otherwise it
         * builds a copy with the same area and positive sides.
         */
        @Override
        public Double normalize() {
            if (width >= 0 && height >= 0) {
                return this;
            } else {
                double x = this.x;
                double y = this.y;
                double width = this.width;
                double height = this.height;

                if (width < 0) {
                    // Make the width positive and move x to the left edge
                    width = -width;
                    // The width is already positive here, so subtracting it moves x to the other
                    // edge. For example, x=10 and width=-4 become x=6 and width=4.
                    x -= width;
                }

                if (height < 0) {
                    // Make the height positive and move y to the top edge
                    height = -height;
                    y -= height;
                }

                return new Double(x, y, width, height);
            }
        }

        @Override
        public String toString() {
            return "Rectangle2D.Double{" +
                    "x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    /**
     * Emits the rectangle as move, three lines, a line back to the origin, and close. Segments 0
     * through 5 map to types 0, 1, 1, 1, 1, 4.
     */
    class RectIterator implements PathIterator {
        private double x, y, width, height;
        private int segment;

        RectIterator(final Rectangle2D r) {
            x = r.getX();
            y = r.getY();
            width = r.getWidth();
            height = r.getHeight();
            if (width < 0 || height < 0) {
                // A rectangle with a negative side starts already done, so it yields no segments
                // at all.
                segment = 6;
            }
        }

        @Override
        public int getWindingRule() {
            return 1;
        }

        @Override
        public boolean isDone() {
            if (segment > 5) {
                return true;
            }
            return false;
        }

        @Override
        public void next() {
            segment++;
        }

        @Override
        public int currentSegment(final float[] coords) {
            if (isDone()) {
                throw new NoSuchElementException("rect iterator out of bounds");
            }
            // Segment 5 is the close, so coords are left unchanged.
            if (segment == 5) {
                return Segment.CLOSE;
            }
            coords[0] = (float) x;
            coords[1] = (float) y;
            // Corners run (x,y), (x+w,y), (x+w,y+h), (x,y+h). Segment 4 falls through to (x,y),
            // which closes the outline with an explicit line.
            if (segment == 1 || segment == 2) {
                coords[0] += (float) width;
            }
            if (segment == 2 || segment == 3) {
                coords[1] += (float) height;
            }
            if (segment == 0) {
                return Segment.MOVE_TO;
            }
            return Segment.LINE_TO;
        }

        @Override
        public int currentSegment(final double[] coords) {
            if (isDone()) {
                throw new NoSuchElementException("rect iterator out of bounds");
            }
            if (segment == 5) {
                return Segment.CLOSE;
            }
            coords[0] = x;
            coords[1] = y;
            if (segment == 1 || segment == 2) {
                coords[0] += width;
            }
            if (segment == 2 || segment == 3) {
                coords[1] += height;
            }
            if (segment == 0) {
                return Segment.MOVE_TO;
            }
            return Segment.LINE_TO;
        }
    }
}
