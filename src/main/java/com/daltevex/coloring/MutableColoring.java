package com.daltevex.coloring;

import com.daltevex.igraphics.CPColor;

/**
 * A coloring whose colours can be set; its listeners hear each change.
 */
public interface MutableColoring<Color, E> extends Coloring<Color, E> {

    /**
     * Gives the object the colour; null takes its colour away.
     */
    void setColor(E element, CPColor<Color> color);
}
