package com.daltevex.igraphics;

/**
 * A position in whole screen pixels.
 */
public class Point {
    /**
     * Public and mutable; callers may change x and y in place.
     */
    public int x, y;

    public Point(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
}
