package com.daltevex.transform;

/**
 * Maps world coordinates along one axis to screen pixels and back.
 */
public interface OneDScreenTransform {

    /**
     * Returns the screen position of the world coordinate, rounded to a whole pixel.
     */
    int worldToScreen(double world);

    /**
     * Returns the screen position of the world coordinate, unrounded.
     */
    double worldToScreenPrecise(double world);

    /**
     * Returns the world coordinate of the screen position; the inverse of worldToScreenPrecise.
     */
    double screenToWorld(int screen);

    /**
     * Returns the smallest world coordinate shown on screen.
     */
    double getWorldMin();

    /**
     * Returns the largest world coordinate shown on screen.
     */
    double getWorldMax();

    /**
     * Returns the size of the screen in pixels, margins included.
     */
    int getScreenRange();
}
