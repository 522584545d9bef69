package com.daltevex.visual;

/**
 * Told after a layer changes; no details are passed.
 */
public interface VisualListener {

    void visualChanged();
}
