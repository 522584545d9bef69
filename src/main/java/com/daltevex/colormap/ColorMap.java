package com.daltevex.colormap;

import com.daltevex.igraphics.CPColor;

/**
 * Gives a colour for any value; its listeners hear each change of the colours it gives.
 *
 * @param <Color> the native colour type
 */
public interface ColorMap<Color> {

    /**
     * Any value may be asked, null included; what the map cannot place still gets a colour.
     */
    CPColor<Color> getColor(Object value);

    /**
     * Each change notifies every listener with an event that holds no colours.
     */
    void addColorMapListener(ColorMapListener listener);

    /**
     * Will only keep a weak reference to listener. Thus, if no one else is referencing the
     * listener, it will be removed without warning.
     */
    void addWeakColorMapListener(ColorMapListener listener);

    void removeColorMapListener(ColorMapListener listener);
}
