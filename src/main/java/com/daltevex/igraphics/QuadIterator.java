/*
 * Walks one quadratic curve as a two-step path. Step 0 reports a MOVE_TO at the start point, and
 * step 1 reports a QUAD_TO that carries the control point and the end point. Callers alternate
 * currentSegment and next until isDone turns true; after that, currentSegment throws. Both
 * overloads fill coords the same way and read the curve's getters on every call rather than
 * caching them.
 */
package com.daltevex.igraphics;

import java.util.NoSuchElementException;

public class QuadIterator implements PathIterator {

    private QuadCurve2D curve;
    /**
     * Starts at 0 and counts the steps taken; it is past the end once it reaches 2.
     */
    private int index;

    QuadIterator(QuadCurve2D curve) {
        this.curve = curve;
    }

    @Override
    public int getWindingRule() {
        return 1;
    }

    @Override
    public boolean isDone() {
        // Becomes true after exactly two next() calls.
        if (index > 1) {
            return true;
        }
        return false;
    }

    @Override
    public void next() {
        index++;
    }

    @Override
    public int currentSegment(final float[] coords) {
        if (isDone()) {
            throw new NoSuchElementException("quad iterator iterator out of bounds");
        }
        int type;
        if (index == 0) {
            coords[0] = (float) curve.getX1();
            coords[1] = (float) curve.getY1();
            type = Segment.MOVE_TO;
        } else {
            coords[0] = (float) curve.getCtrlX();
            coords[1] = (float) curve.getCtrlY();
            coords[2] = (float) curve.getX2();
            coords[3] = (float) curve.getY2();
            type = Segment.QUAD_TO;
        }
        return type;
    }

    @Override
    public int currentSegment(final double[] coords) {
        if (isDone()) {
            throw new NoSuchElementException("quad iterator iterator out of bounds");
        }
        int type;
        if (index == 0) {
            coords[0] = curve.getX1();
            coords[1] = curve.getY1();
            type = Segment.MOVE_TO;
        } else {
            coords[0] = curve.getCtrlX();
            coords[1] = curve.getCtrlY();
            coords[2] = curve.getX2();
            coords[3] = curve.getY2();
            type = Segment.QUAD_TO;
        }
        return type;
    }
}
