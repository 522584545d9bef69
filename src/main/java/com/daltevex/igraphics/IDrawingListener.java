package com.daltevex.igraphics;

/**
 * Told when an {@link IDrawing} has changed and needs to be drawn again.
 */
public interface IDrawingListener {

    /**
     * Takes no argument, so the listener learns only that something changed, not what.
     */
    void drawingChanged();
}
