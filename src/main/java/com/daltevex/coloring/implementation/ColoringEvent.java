package com.daltevex.coloring.implementation;

/**
 * Tells that a coloring changed; listeners read the colours from the coloring itself.
 */
public class ColoringEvent<E> {
}
