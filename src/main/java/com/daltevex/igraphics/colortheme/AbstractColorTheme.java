package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColorFactory;

/**
 * Base of the fixed themes, which build all their colours in their constructors with the factory
 * they are given.
 */
public abstract class AbstractColorTheme<Color> implements ColorTheme<Color> {

    /**
     * The factory is not kept here; subclasses build their colours with it.
     */
    protected AbstractColorTheme(final CPColorFactory<Color> factory) {
    }
}
