package com.daltevex.palette;

/**
 * Tells that a palette changed; the listener reads the new state from the palette itself.
 */
public class PaletteEvent {
}
