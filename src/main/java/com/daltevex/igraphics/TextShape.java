/*
 * Wraps another shape and forwards every Shape call to it unchanged, so it reports the same
 * bounds, hit tests and path iterators.
 */
package com.daltevex.igraphics;

public class TextShape implements Shape {
    private final Shape shape;

    public TextShape(final String text, final Shape shape) {
        // A null shape is accepted here and fails with a NullPointerException only when a method
        // is first called.
        this.shape = shape;
    }

    @Override
    public Rectangle2D getBounds2D() {
        return shape.getBounds2D();
    }

    @Override
    public boolean contains(final Point2D p) {
        return shape.contains(p);
    }

    @Override
    public boolean intersects(final Rectangle2D r) {
        return shape.intersects(r);
    }

    @Override
    public PathIterator getPathIterator() {
        return shape.getPathIterator();
    }

    @Override
    public PathIterator getFlattenPathIterator(final double flatness) {
        return shape.getFlattenPathIterator(flatness);
    }
}
