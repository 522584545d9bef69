package com.daltevex.igraphics;

/**
 * The members of {@link Rectangle2D} that follow from x, y, width and height. A rectangle with a
 * side of zero or less is empty: it contains and intersects nothing.
 */
public abstract class AbstractRectangle2D implements Rectangle2D {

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
        // Max is x plus width, so a negative width puts max below min.
        return getX() + getWidth();
    }

    @Override
    public double getMaxY() {
        return getY() + getHeight();
    }

    @Override
    public double getCenterX() {
        return getX() + getWidth() / 2.0;
    }

    @Override
    public double getCenterY() {
        return getY() + getHeight() / 2.0;
    }

    /**
     * Clips the line's parameter range [0, 1] against each side in turn; the line meets the
     * rectangle (edges included) when some range is left.
     */
    @Override
    public boolean intersectsLine(final double x1, final double y1, final double x2, final double y2) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        // p is how fast the line moves out across a side, q how far its start lies inside of it.
        final double[] p = {x1 - x2, x2 - x1, y1 - y2, y2 - y1};
        final double[] q = {x1 - getMinX(), getMaxX() - x1, y1 - getMinY(), getMaxY() - y1};
        // For a rectangle from x 0 to 10 and a line from x -5 to 15, start clips to 0.25 and end
        // to 0.75.
        double start = 0, end = 1;
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0) {
                if (q[i] < 0) {
                    // Parallel to this side and outside of it.
                    return false;
                }
            } else if (p[i] < 0) {
                // The line enters across this side, so the latest entry bounds the start.
                start = Math.max(start, q[i] / p[i]);
            } else {
                // The line leaves across this side, so the earliest exit bounds the end.
                end = Math.min(end, q[i] / p[i]);
            }
        }
        // Equal start and end means the line only touches the rectangle at one point, which
        // counts.
        return start <= end;
    }

    /**
     * The overlap of both rectangles; its width or height is negative when they do not overlap.
     */
    @Override
    public Rectangle2D createIntersection(final Rectangle2D r) {
        // [0,10] and [5,20] give x from 5 to 10. [0,4] and [6,9] give width -2.
        final double x1 = Math.max(getMinX(), r.getMinX());
        final double y1 = Math.max(getMinY(), r.getMinY());
        final double x2 = Math.min(getMaxX(), r.getMaxX());
        final double y2 = Math.min(getMaxY(), r.getMaxY());
        return new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * The smallest rectangle holding both rectangles.
     */
    @Override
    public Rectangle2D createUnion(final Rectangle2D r) {
        // Empty rectangles are not skipped; their corners still widen the union.
        final double x1 = Math.min(getMinX(), r.getMinX());
        final double y1 = Math.min(getMinY(), r.getMinY());
        final double x2 = Math.max(getMaxX(), r.getMaxX());
        final double y2 = Math.max(getMaxY(), r.getMaxY());
        return new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);
    }

    @Override
    public Rectangle2D getBounds2D() {
        // A copy, since a Rectangle may be changed in place afterwards.
        return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
    }

    /**
     * The left and top edges are inside, the right and bottom edges are not.
     */
    @Override
    public boolean contains(final Point2D p) {
        // Adjoining rectangles never both contain a point of their shared edge. An empty rectangle
        // contains nothing, as max is at most min.
        return p.getX() >= getMinX() && p.getY() >= getMinY() && p.getX() < getMaxX() && p.getY() < getMaxY();
    }

    /**
     * Rectangles that only share an edge do not intersect.
     */
    @Override
    public boolean intersects(final Rectangle2D r) {
        // Checked first, because with a negative size the strict comparisons below could still
        // pass.
        if (getWidth() <= 0 || getHeight() <= 0 || r.getWidth() <= 0 || r.getHeight() <= 0) {
            return false;
        }
        return r.getMinX() < getMaxX() && r.getMaxX() > getMinX() && r.getMinY() < getMaxY() && r.getMaxY() > getMinY();
    }

    @Override
    public PathIterator getPathIterator() {
        return new RectIterator(this);
    }

    /**
     * A rectangle has no curves, so its path is already flat.
     */
    @Override
    public PathIterator getFlattenPathIterator(final double flatness) {
        return getPathIterator();
    }
}
