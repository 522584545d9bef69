package com.daltevex.igraphics;

/**
 * The metrics of the current font of an IGraphics.
 */
public interface CPFontMetrics {
}
