package com.daltevex.transform;

/**
 * A one-dimensional transform that its owner can change.
 */
public interface MutableOneDScreenTransform extends OneDScreenTransform {
}
