package com.daltevex.igraphics;

/**
 * Interface similar to java.awt.Shape.
 */
public interface Shape {

    /**
     * Returns a floating-point bounding box of the Shape.
     *
     * @return the Rectangle2D that is the bounding box of this Shape.
     */
    public Rectangle2D getBounds2D();

    /**
     * Tests if the specified {@link Point2D} is inside the boundary of the <code>Shape</code>.
     *
     * @param p
     *          a specified <code>Point2D</code>
     * @return <code>true</code> if the specified <code>Point2D</code> is inside the boundary of the <code>Shape</code>;
     *         <code>false</code> otherwise.
     */
    public boolean contains(Point2D p);

    /**
     * Tests if the <code>Shape</code>'s boundary intersects the specified bounds.
     * @return <code>true</code> if there is an intersection; <code>false</code> otherwise.
     */
    public boolean intersects(Rectangle2D r);


    /**
     * Returns an iteration object that defines the boundary of this Shape. The iterator for this class is not
     * multithread safe, which means that this Shape class does not guarantees that the coordinates returned by its
     * PathIterator objects will be thread-safe or thread-consistent with operations performed on this Shape.
     */
    public PathIterator getPathIterator();

    /**
     * Returns an iteration object that defines the boundary of the flattened Shape. The iterator for this class is not
     * multithread safe, which means that this Shape class does not guarantees that the coordinates returned by its
     * PathIterator objects will be thread-safe or thread-consistent with operations performed on this Shape.
     *
     * @param flatness
     *          the maximum distance that the line segments used to
     *          approximate the curved segments are allowed to deviate
     *          from any point on the original curve
     * @return an iteration object that returns the coordinates of the
     *         flattened {@link Shape}.
     */
    public PathIterator getFlattenPathIterator(double flatness);
}
