package com.daltevex.transform.twod;

/**
 * A two-dimensional transform that its owner can change.
 */
public interface MutableTwoDScreenTransform extends TwoDScreenTransform {
}
