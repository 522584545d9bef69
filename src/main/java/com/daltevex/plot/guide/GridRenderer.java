package com.daltevex.plot.guide;

import com.daltevex.igraphics.IGraphics;
import com.daltevex.transform.OneDScreenTransform;

import java.awt.Dimension;

/**
 * Grid renderer
 *
 */
public interface GridRenderer<Color> {

  /**
   * Draw grid lines for a view
   */
  public void drawGrid(IGraphics<Color, ?> g, Guide.Type type, OneDScreenTransform coordinateAxis, ValueAxis axis, GridLineRenderer gridLineRenderer, Dimension bounds);
}
