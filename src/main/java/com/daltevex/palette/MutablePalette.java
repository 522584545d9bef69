package com.daltevex.palette;

/**
 * A palette whose listeners are told of every change to it.
 */
public interface MutablePalette<Color> extends Palette<Color> {

    /**
     * The listener hears each later change to this palette.
     */
    void addPaletteListener(PaletteListener listener);

    void removePaletteListener(PaletteListener listener);
}
