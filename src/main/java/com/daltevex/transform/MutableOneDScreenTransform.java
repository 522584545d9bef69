package com.daltevex.transform;

/**
 * A one-dimensional transform whose screen size can be changed.
 */
public interface MutableOneDScreenTransform extends OneDScreenTransform {

    void setScreenSize(int screenSize);
}
