package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColorFactory;

/**
 * Base of the fixed themes, which build all their colours with the factory they are given.
 */
public abstract class AbstractColorTheme<Color> implements ColorTheme<Color> {
    protected final CPColorFactory<Color> factory;

    protected AbstractColorTheme(final CPColorFactory<Color> factory) {
        this.factory = factory;
    }
}
