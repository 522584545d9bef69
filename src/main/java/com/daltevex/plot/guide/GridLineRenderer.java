/*
 * Contract for drawing one grid line at a world value, using the transform to place it within the
 * bounds for the given guide side.
 */
package com.daltevex.plot.guide;

import com.daltevex.igraphics.IGraphics;
import com.daltevex.transform.OneDScreenTransform;

import java.awt.Dimension;

/**
 * Grid line renderer.
 *
 */
public interface GridLineRenderer {

  public void drawGridLine(IGraphics g, Guide.Type type, OneDScreenTransform axis, Dimension bounds, double value);

}
