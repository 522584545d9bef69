package com.daltevex.colormapping;

/**
 * A colour mapping that can be changed; its listeners hear each change.
 */
public interface MutableColorMapping<Color, E, C> extends ColorMapping<Color, E, C> {
}
