package com.daltevex.transform.zoom;

/**
 * How a zooming transform zooms. A transform only keeps the strategy it is given and hands it
 * back.
 */
public interface ZoomStrategy {
}
