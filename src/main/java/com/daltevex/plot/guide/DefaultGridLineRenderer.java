/*
 * Draws one grid line per call across the full bounds, at the screen position of a world value.
 * The line is vertical for Top and Bottom guides and horizontal for Left and Right ones.
 */
package com.daltevex.plot.guide;

import com.daltevex.igraphics.IGraphics;
import com.daltevex.transform.OneDScreenTransform;

import java.awt.Dimension;

/**
 * The simplest grid line renderer.
 *
 */
public class DefaultGridLineRenderer implements GridLineRenderer {

  @Override
  public void drawGridLine(IGraphics g, Guide.Type type, OneDScreenTransform axis, Dimension bounds, double value) {
    // For example, a value that maps to pixel 40 on a Bottom guide gives a line from (40, 0) to
    // (40, height).
    int pos = axis.worldToScreen(value);
    switch (type) {
      case Top:
      case Bottom:
        g.drawLine(pos, 0, pos, bounds.height);
        break;
      case Left:
      case Right:
        g.drawLine(0, pos, bounds.width, pos);
        break;
    }
  }
}
