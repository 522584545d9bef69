package com.daltevex.igraphics;

/**
 * A drawing that paints straight on the platform's own graphics context (a Graphics2D in Swing)
 * rather than through {@link IGraphics}.
 */
public interface GraphicsContextDrawing<GraphicsContext> {

    /**
     * Paints into the context over an area width wide and height high, bypassing IGraphics.
     */
    void draw(GraphicsContext context, double width, double height);
}
