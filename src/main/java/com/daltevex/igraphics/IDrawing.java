package com.daltevex.igraphics;

/**
 * An interface that represents a graphical widget that can be drawn on screen. The user of this object can determine
 * the drawing area by defining the north-west location and the span along the horizontal and vertical axis to which the
 * delegate object will use to draw its content. It is up to the delegate to split the given drawing area into multiple
 * sub-areas.
 */
public interface IDrawing<Color, FontMetrics> {

    /**
     * Returns if this drawing is active.
     *
     * @return true, if active, false, if not
     */
    public boolean isActive();

    /**
     * Draws this drawing.
     *
     * @param g the graphics object to be used for all drawing operations.
     * @param center the location at which the center of this drawing should be positioned.
     * @param totalWidth the available horizontal drawing area.
     * @param totalHeight the available vertical drawing area.
     * @param clip a clipping rectangle that exactly encloses the drawing area of this drawing.
     */
    public void draw(final IGraphics<Color, FontMetrics> g,
                     final Point2D center,
                     final double totalWidth,
                     final double totalHeight,
                     final Rectangle clip);

    /**
     * The listener type's notifications are defined elsewhere; implementations decide how
     * duplicate registrations are handled.
     */
    public void addIDrawingListener(final IDrawingListener listener);
    
    public void removeIDrawingListener(final IDrawingListener listener);
}
