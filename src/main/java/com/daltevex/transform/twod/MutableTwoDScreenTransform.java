package com.daltevex.transform.twod;

/**
 * A two-dimensional transform whose screen size can be changed.
 */
public interface MutableTwoDScreenTransform extends TwoDScreenTransform {

    void setScreenSize(int screenWidth, int screenHeight);
}
