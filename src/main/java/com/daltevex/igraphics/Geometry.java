package com.daltevex.igraphics;

import java.io.Serializable;

/**
 * A light-weight, serializable geometry that can test whether it contains a point.
 */
public interface Geometry extends Serializable{

    /**
     * Returns if this geometry contains the given point.
     *
     * @param point the point
     * @return true, if the point lies inside the shape.
     */
    public boolean contains(final Point2D point);
}
