/*
 * Holds one piece of a shape's path as a type code plus the points that type needs. The varargs
 * constructor checks the point count: one for MOVE_TO and LINE_TO, two for QUAD_TO, three for
 * CUBIC_TO, and none for CLOSE. It rejects any other code. The no-argument constructor and the
 * setters skip this check, so a segment built or changed through them can hold any type and any
 * point array.
 */
package com.daltevex.igraphics;

import com.daltevex.common.collection.Arrays;

import java.io.Serializable;

/**
 * A Segment represents a part of the path of a {@link Shape}.
 * <p>
 * A Segment has a type (move, line, quadratic curve, cubic curve or close) and the points that type requires.
 * </p>
 */
public class Segment implements Serializable {
    /**
     * These codes are also what the PathIterator implementations return from currentSegment.
     */
    public static final int MOVE_TO = 0;
    public static final int LINE_TO = 1;
    public static final int QUAD_TO = 2;
    public static final int CUBIC_TO = 3;
    public static final int CLOSE = 4;
    private int type;
    private Point2D[] points;

    /**
     * Construct a Segment.
     */
    public Segment() {
    }

    /**
     * A null array fails every count check except CLOSE's, so a null passed in for any drawing
     * type throws IllegalArgumentException.
     */
    public Segment(final int type, final Point2D... points) {
        switch (type) {
            case MOVE_TO:
                if (points == null || points.length != 1) {
                    throw new IllegalArgumentException("A Segment of type MOVE_TO has to be associate with exactly 1 point: new Segment(" + type + ", " + points + ")");
                }
                break;
            case LINE_TO:
                if (points == null || points.length != 1) {
                    throw new IllegalArgumentException("A Segment of type LINE_TO has to be associate with exactly 1 point: new Segment(" + type + ", " + points + ")");
                }
                break;
            case QUAD_TO:
                if (points == null || points.length != 2) {
                    throw new IllegalArgumentException("A Segment of type QUAD_TO has to be associate with exactly 2 points: new Segment(" + type + ", " + points + ")");
                }
                break;
            case CUBIC_TO:
                if (points == null || points.length != 3) {
                    throw new IllegalArgumentException("A Segment of type CUBIC_TO has to be associate with exactly 3 point: new Segment(" + type + ", " + points + ")");
                }
                break;
            case CLOSE:
                // CLOSE accepts both null and a zero-length array, so new Segment(CLOSE) with no
                // varargs passes.
                if (points != null && points.length != 0) {
                    throw new IllegalArgumentException("A Segment of type CLOSE is not to be associated with any points: new Segment(" + type + ", " + points + ")");
                }
                break;
            default:
                throw new IllegalArgumentException("You can only create Segments of types MOVE_TO, LINE_TO, QUAD_TO, or CUBIC_TO: new Segment(" + type + ", " + points + ")");
        }

        this.type = type;
        // The caller's array is kept by reference, so later writes to it show through getPoints.
        this.points = points;
    }

    public Point2D[] getPoints() {
        return points;
    }

    public void setPoints(final Point2D[] points) {
        this.points = points;
    }


    public int getType() {
        return type;
    }

    /**
     * Does not recheck the stored points against the new type.
     */
    public void setType(final int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Segment{" +
                "type=" + type +
                ", points=" + Arrays.toString(points) +
                '}';
    }
}
