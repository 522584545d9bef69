/*
 * Draws a grid by asking a value axis for ticks over the transform's current world range. Each
 * labelled tick's value is then passed to a grid line renderer. Nothing is drawn without a
 * transform, or when the minimum is above the maximum.
 */
package com.daltevex.plot.guide;

import com.daltevex.igraphics.IGraphics;
import com.daltevex.transform.OneDScreenTransform;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * The simplest grid renderer.
 *
 */
public class DefaultGridRenderer<Color> implements GridRenderer<Color> {

  @Override
  public void drawGrid(IGraphics<Color, ?> g, Guide.Type type, OneDScreenTransform coordinateAxis, ValueAxis axis, GridLineRenderer gridLineRenderer, Dimension bounds) {
    if (coordinateAxis == null) {
      return;
    }
    double firstValue = coordinateAxis.getWorldMin();
    double lastValue = coordinateAxis.getWorldMax();
    // also skips an undefined (NaN) range
    if (!(firstValue <= lastValue)) {
      return;
    }
    // The area starts at the origin so the tick layout matches the local coordinates the line
    // renderer draws in.
    Rectangle2D plotArea = new Rectangle2D.Float(0, 0, bounds.width, bounds.height);
    List<? extends ValueTick> ticks = null;
    // setRange changes the axis that was passed in, so it keeps this range after drawing and
    // refreshTicks works from it.
    axis.setRange(firstValue, lastValue);
    switch (type) {
      case Top:
        ticks = axis.refreshTicks(g, plotArea, RectangleEdge.Top);
        break;
      case Bottom:
        ticks = axis.refreshTicks(g, plotArea, RectangleEdge.Bottom);
        break;
      case Left:
        ticks = axis.refreshTicks(g, plotArea, RectangleEdge.Left);
        break;
      case Right:
        ticks = axis.refreshTicks(g, plotArea, RectangleEdge.Right);
        break;
      // Reached only if a new Type value is added without a case here.
      default:
        throw new IllegalArgumentException();
    }
    for (ValueTick tick : ticks) {
      // Ticks with null or empty text get no grid line.
      if (tick.getText() != null && tick.getText().length() > 0) {
        gridLineRenderer.drawGridLine(g, type, coordinateAxis, bounds, tick.getValue());
      }
    }
  }
}
