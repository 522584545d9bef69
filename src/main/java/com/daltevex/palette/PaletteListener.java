/*
 * Callback a mutable palette calls with a PaletteEvent after it changes.
 */
package com.daltevex.palette;

public interface PaletteListener {

    void paletteChanged(PaletteEvent event);
}
