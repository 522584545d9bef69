package com.daltevex.igraphics;

/**
 * The <code>Ellipse2D</code> interface describes an ellipse that is defined
 * by a framing rectangle.
 */

public interface Ellipse2D extends Shape {

    double getX();

    double getY();

    double getWidth();

    double getHeight();

    /**
     * Returns the smallest X coordinate of the framing
     * rectangle of the <code>Ellipse2D</code> in
     * <code>double</code> precision.
     *
     * @return the smallest X coordinate of the framing
     *         rectangle of the <code>Ellipse2D</code>.
     */
    double getMinX();

    /**
     * Returns the smallest Y coordinate of the framing
     * rectangle of the <code>Ellipse2D</code> in
     * <code>double</code> precision.
     *
     * @return the smallest Y coordinate of the framing
     *         rectangle of the <code>Ellipse2D</code>.
     */
    double getMinY();

    /**
     * Returns the largest X coordinate of the framing rectangle
     * of the <code>Ellipse2D</code>
     * in <code>double</code> precision.
     *
     * @return the largest X coordinate of the framing rectangle
     *         of the <code>Ellipse2D</code>.
     */
    double getMaxX();

    /**
     * Returns the largest Y coordinate of the framing rectangle
     * of the <code>Ellipse2D</code>
     * in <code>double</code> precision.
     *
     * @return the largest Y coordinate of the framing rectangle
     *         of the <code>Ellipse2D</code>.
     */
    double getMaxY();

    public double getCenterX();

    public double getCenterY();

    /**
     * The <code>Double</code> class defines an ellipse specified
     * in {@code double} coordinates.
     */
    public static class Double implements Ellipse2D {

        private final double x;
        private final double y;
        private final double width;
        private final double height;

        /**
         * Constructs and initializes an <code>Ellipse2D</code>
         * from the specified <code>double</code> coordinates.
         *
         * @param x      the X coordinate of the upper-left corner of the
         *               framing rectangle
         * @param y      the Y coordinate of the upper-left corner of the
         *               framing rectangle
         * @param width  the width of the framing rectangle
         * @param height the height of the framing rectangle
         */
        public Double(double x, double y, double width, double height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public Rectangle2D getBounds2D() {
            // A new rectangle is built on each call; the ellipse's own fields are final and never
            // exposed.
            return new Rectangle2D.Double(x, y, width, height);
        }

        @Override
        public boolean intersects(final Rectangle2D rect) {
            double rectX = rect.getX();
            double rectY = rect.getY();
            double rectWidth = rect.getWidth();
            double rectHeight = rect.getHeight();
            // An empty rectangle intersects nothing, even when its corner falls inside the
            // ellipse.
            if (rectWidth <= 0.0 || rectHeight <= 0.0) {
                return false;
            }
            double ellipseWidth = getWidth();
            if (ellipseWidth <= 0.0) {
                return false;
            }
            // nx and nxRight are the rectangle's left and right edges in the ellipse's normalized
            // frame, where the centre is 0 and the frame spans -0.5 to 0.5. Example: ellipse x=0,
            // width=10 and a rect at x=6 with width 2 give nx=0.1 and nxRight=0.3.
            double nx = (rectX - getX()) / ellipseWidth - 0.5;
            double nxRight = nx + rectWidth / ellipseWidth;
            double ellipseHeight = getHeight();
            if (ellipseHeight <= 0.0) {
                return false;
            }
            double ny = (rectY - getY()) / ellipseHeight - 0.5;
            double nyBottom = ny + rectHeight / ellipseHeight;
            double dxOut, dyOut;

            // Chooses the rectangle edge nearest the centre on this axis, or 0 when the rectangle
            // spans the centre line. This gives the rectangle point closest to the ellipse centre.
            if (nx > 0.0) {
                dxOut = nx;
            } else if (nxRight < 0.0) {
                dxOut = nxRight;
            } else {
                dxOut = 0.0;
            }

            if (ny > 0.0) {
                dyOut = ny;
            } else if (nyBottom < 0.0) {
                dyOut = nyBottom;
            } else {
                dyOut = 0.0;
            }

            // The shapes intersect when that closest point lies strictly inside the ellipse. A
            // rectangle that only touches the outline does not count.
            if (dxOut * dxOut + dyOut * dyOut < 0.25) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean contains(final Point2D point) {
            final double ellipseWidth = getWidth();
            final double ellipseHeight = getHeight();
            // Same rule as Ellipse.contains: a degenerate ellipse contains no point.
            if (ellipseWidth <= 0.0 || ellipseHeight <= 0.0) {
                return false;
            }
            final double dx = (point.getX() - getX()) / ellipseWidth - 0.5;
            final double dy = (point.getY() - getY()) / ellipseHeight - 0.5;
            return dx * dx + dy * dy < 0.25;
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

        @Override
        public double getCenterX() {
            return getX() + getWidth() / 2.0;
        }

        @Override
        public double getCenterY() {
            return getY() + getHeight() / 2.0;
        }


        @Override
        public double getMinX() {
            return getX();
        }

        @Override
        public double getMinY() {
            return getY();
        }

        @Override
        public double getMaxX() {
            return getX() + getWidth();
        }

        @Override
        public double getMaxY() {
            return getY() + getHeight();
        }

        @Override
        public PathIterator getPathIterator() {
            // A new iterator is created on each call, so separate traversals do not share
            // position.
            return new EllipsePathIterator(this);
        }

        @Override
        public PathIterator getFlattenPathIterator(final double flatness) {
            // Curves from the ellipse path are replaced with line segments within the given
            // flatness.
            return new FlatteningPathIterator(getPathIterator(), flatness);
        }

        @Override
        public String toString() {
            return "Ellipse2D.Double{" +
                    "x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

}
