package com.daltevex.igraphics;

/**
 * Walks the outline of a {@link Shape} one segment at a time, like java.awt.geom.PathIterator.
 * Segment types are those of {@link Segment}: MOVE_TO (one point), LINE_TO (one point), QUAD_TO
 * (control and end point), CUBIC_TO (two controls and end point) and CLOSE (no point).
 */
public interface PathIterator {

    /**
     * Decides which points count as inside when the outline crosses itself.
     */
    int getWindingRule();

    /**
     * Once true there is no current segment left to read.
     */
    boolean isDone();

    /**
     * Moves on to the next segment.
     */
    void next();

    /**
     * Writes the points of the current segment into coords (x, y pairs) and returns its type.
     */
    int currentSegment(float[] coords);

    /**
     * Same as the float version, at double precision.
     */
    int currentSegment(double[] coords);
}
