package com.daltevex.igraphics;

/**
 * The members of {@link IGraphics} that follow from drawing and filling a shape: shapes, rectangles
 * given by two corners, and picking. Text needs the platform's fonts, so a graphics without them
 * (one that counts or averages pixels) cannot measure or draw it.
 */
public abstract class AbstractIGraphics<Color, Font> implements IGraphics<Color, Font> {

    /**
     * True only between beginPick and endPick. Outside that, pickDraw and pickFill only draw.
     */
    private boolean picking;

    public abstract void draw(Shape shape);

    public abstract void fill(Shape shape);

    @Override
    public void drawShape(final Shape shape) {
        draw(shape);
    }

    @Override
    public void fillShape(final Shape shape) {
        fill(shape);
    }

    @Override
    public void drawRectange(final int x1, final int y1, final int x2, final int y2) {
        // Corners become origin and size. An x2 left of x1, or a y2 above y1, gives a negative
        // side.
        draw(new Rectangle(x1, y1, x2 - x1, y2 - y1));
    }

    @Override
    public void fillRectangle(final int x1, final int y1, final int x2, final int y2) {
        fill(new Rectangle(x1, y1, x2 - x1, y2 - y1));
    }

    /**
     * Lines are one pixel wide here, so a dash pattern does not apply.
     */
    @Override
    public void setLineDash(final float[] dashPatern) {
    }

    @Override
    public void beginPick() {
        picking = true;
    }

    @Override
    public void endPick() {
        picking = false;
    }

    /**
     * Draws the shape; while picking, calls back with the value when the point lies within half the
     * line width (at least half a pixel) of the shape's outline.
     */
    @Override
    public <T> void pickDraw(final Shape geometry, final Point2D point, final T value, final ICallback<T> callback) {
        draw(geometry);
        // The point is tested only while picking; a null point never matches.
        if (picking && point != null && isOnOutline(geometry, point, Math.max(getLineWidth(), 1) / 2)) {
            callback.call(value);
        }
    }

    /**
     * Fills the shape; while picking, calls back with the value when the shape contains the point.
     */
    @Override
    public <T> void pickFill(final Shape geometry, final Point2D point, final T value, final ICallback<T> callback) {
        fill(geometry);
        if (picking && point != null && geometry.contains(point)) {
            callback.call(value);
        }
    }

    private static boolean isOnOutline(final Shape shape, final Point2D point, final double distance) {
        final PathIterator it = shape.getFlattenPathIterator(0.33333);
        final double[] coords = new double[6];
        // A path that does not open with a move is measured from (0, 0).
        double startX = 0, startY = 0, lastX = 0, lastY = 0;
        for (; !it.isDone(); it.next()) {
            final int type = it.currentSegment(coords);
            double x = startX, y = startY; // close goes back to the subpath's start
            if (type == Segment.MOVE_TO) {
                startX = lastX = coords[0];
                startY = lastY = coords[1];
                // A move draws nothing, so it is not tested.
                continue;
            } else if (type == Segment.LINE_TO) {
                x = coords[0];
                y = coords[1];
            }
            // A close tests the side back to the subpath's start, so a closed outline's last side
            // counts too.
            if (segmentDistance(lastX, lastY, x, y, point.getX(), point.getY()) <= distance) {
                return true;
            }
            lastX = x;
            lastY = y;
        }
        return false;
    }

    private static double segmentDistance(double x1, double y1, double x2, double y2, double px, double py) {
        final double dx = x2 - x1;
        final double dy = y2 - y1;
        // A length of 0 means the segment is a point, so t stays 0 and the distance is to x1, y1.
        final double lengthSq = dx * dx + dy * dy;
        // The point's projection onto the segment, as a fraction of its length, kept within the ends.
        final double t = lengthSq == 0 ? 0 : Math.max(0, Math.min(1, ((px - x1) * dx + (py - y1) * dy) / lengthSq));
        // For segment (0,0)-(10,0) and point (5,3), t is 0.5 and the distance 3. For point (-4,3),
        // t clamps to 0 and the distance is 5.
        return Point2D.distance(x1 + t * dx, y1 + t * dy, px, py);
    }

    /**
     * Text is not drawn here, so the font is not kept.
     */
    @Override
    public void setFont(final CPFont<Font> font) {
    }

    /**
     * Ignored like setFont, since text is never laid out here.
     */
    @Override
    public void setTextBaseline(final TextBaseline baseline) {
    }

    @Override
    public Rectangle2D getStringBounds(final String text) {
        // Every text member throws, so a subclass that draws text must override all of them.
        throw new UnsupportedOperationException("Text needs a platform graphics");
    }

    @Override
    public float getStringWidth(final String text) {
        throw new UnsupportedOperationException("Text needs a platform graphics");
    }

    @Override
    public float getStringHeight(final String text) {
        throw new UnsupportedOperationException("Text needs a platform graphics");
    }

    @Override
    public double getAscent() {
        throw new UnsupportedOperationException("Text needs a platform graphics");
    }

    @Override
    public double getDescent() {
        throw new UnsupportedOperationException("Text needs a platform graphics");
    }

    @Override
    public CPFontMetrics getFontMetrics() {
        throw new UnsupportedOperationException("Text needs a platform graphics");
    }

    @Override
    public void drawString(final String text, final float x, final float y) {
        throw new UnsupportedOperationException("Text needs a platform graphics");
    }

    @Override
    public void drawCircularString(final String text, final float centerX, final float centerY, final float diameter, final float startAngle, final float extent) {
        throw new UnsupportedOperationException("Text needs a platform graphics");
    }
}
