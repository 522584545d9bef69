package com.daltevex.transform;

/**
 * Tells that a screen transform changed; listeners read the new mapping from the transform.
 */
public class ScreenTransformEvent {
}
