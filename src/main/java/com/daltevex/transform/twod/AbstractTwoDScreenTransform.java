/*
 * Each x shorthand and the width go to the transform from getX(), and each y shorthand and the
 * height to the one from getY(), so a subclass only has to supply those two axes.
 */
package com.daltevex.transform.twod;

/**
 * Implements the per-axis shorthands of TwoDScreenTransform through getX() and getY().
 */
public abstract class AbstractTwoDScreenTransform implements TwoDScreenTransform {

    @Override
    public int xWorldToScreen(double x) {
        return getX().worldToScreen(x);
    }

    @Override
    public int yWorldToScreen(double y) {
        return getY().worldToScreen(y);
    }

    /**
     * The width is the x axis's whole screen range, margins included, not just the drawable span
     * between them.
     */
    @Override
    public int getScreenWidth() {
        return getX().getScreenRange();
    }

    @Override
    public int getScreenHeight() {
        return getY().getScreenRange();
    }

    @Override
    public double xScreenToWorld(int x) {
        return getX().screenToWorld(x);
    }

    @Override
    public double yScreenToWorld(int y) {
        return getY().screenToWorld(y);
    }
}
