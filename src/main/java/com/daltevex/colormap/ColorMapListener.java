/*
 * Receives the event a colour map sends whenever its colours change.
 */
package com.daltevex.colormap;

public interface ColorMapListener {

    void colorMapChanged(ColorMapEvent event);
}
