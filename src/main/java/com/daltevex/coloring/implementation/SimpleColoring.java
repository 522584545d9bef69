/*
 * Stores colours in a hash map keyed by object; the colored test and count read the map, and
 * setColor decides from the replaced value whether to notify.
 */
package com.daltevex.coloring.implementation;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.igraphics.CPColor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A coloring holding each coloured object's colour; setting the colour an object already has
 * tells nobody.
 */
public class SimpleColoring<Color, E> extends AbstractColoring<Color, E> implements MutableColoring<Color, E> {

    private final Map<E, CPColor<Color>> colors = new HashMap<E, CPColor<Color>>();

    @Override
    public boolean isColored(E element) {
        return colors.containsKey(element);
    }

    @Override
    public int getColoredCount() {
        return colors.size();
    }

    @Override
    public void setColor(E element, CPColor<Color> color) {
        // Both calls return the previous colour or null, so clearing an uncoloured object compares
        // null with null and notifies nobody.
        final CPColor<Color> old = color != null ? colors.put(element, color) : colors.remove(element);
        if (!Objects.equals(old, color)) {
            notifyColoringChanged(new ColoringEvent<E>());
        }
    }
}
