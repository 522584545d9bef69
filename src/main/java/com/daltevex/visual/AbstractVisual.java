package com.daltevex.visual;

/**
 * The base of the {@link Visual} implementations.
 */
public abstract class AbstractVisual<Color, O, C> implements Visual<Color, O, C> {
}
