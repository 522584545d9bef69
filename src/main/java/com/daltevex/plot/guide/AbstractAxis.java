/*
 * Base for plot axes that holds the label and tick label appearance. The constructor fixes every
 * field except the tick label font: visible axis, SansSerif fonts (12 for the label, 10 for ticks)
 * and default insets. Subclasses supply refreshTicks to compute ticks for a data area and edge.
 * getLabelBounds measures the space the axis title needs, using the headless font metrics.
 */
package com.daltevex.plot.guide;

import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.CPFontFactory;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.IHeadless;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.List;

public abstract class AbstractAxis<Color, Font> implements Axis<Color, Font> {
  private static final RectangleInsets DEFAULT_LABEL_INSETS = new RectangleInsets(3.0, 3.0, 3.0, 3.0);
  private static final RectangleInsets DEFAULT_TICK_LABEL_INSETS = new RectangleInsets(2.0, 4.0, 2.0, 4.0);
  private final boolean visible;
  private final String label;
  private final CPFont<Font> labelFont;
  private final RectangleInsets labelInsets;
  private final double labelRotation;
  private final boolean tickLabelsVisible;
  private CPFont<Font> tickLabelFont;
  private final RectangleInsets tickLabelInsets;
  protected final IHeadless<Font> headless;

  protected AbstractAxis(CPFontFactory<Font> fontFactory, IHeadless<Font> headless, String label) {
    this.label = label;
    this.visible = true;
    this.labelFont = fontFactory.createFont("SansSerif", 0, 12);
    this.labelInsets = DEFAULT_LABEL_INSETS;
    this.labelRotation = 0.0;
    this.tickLabelsVisible = true;
    this.tickLabelFont = fontFactory.createFont("SansSerif", 0, 10);
    this.tickLabelInsets = DEFAULT_TICK_LABEL_INSETS;
    this.headless = headless;
  }

  @Override
  public CPFont<Font> getTickLabelFont() {
    return tickLabelFont;
  }

  @Override
  public RectangleInsets getTickLabelInsets() {
    return tickLabelInsets;
  }

  @Override
  public boolean isTickLabelsVisible() {
    return tickLabelsVisible;
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  protected abstract List<? extends ValueTick> refreshTicks(IGraphics g, Rectangle2D dataArea, RectangleEdge edge);

  @Override
  public void setTickLabelFont(CPFont<Font> font) {
    assert font != null;
    if (!tickLabelFont.equals(font)) {
      tickLabelFont = font;
    }
  }

  /**
   * Returns an empty rectangle at the origin when the label is null or empty. Otherwise it
   * measures the string, grows the box by labelInsets, rotates it about its centre and returns the
   * axis-aligned bounds. For example, on a Left or Right edge an inset box 60 wide and 14 high
   * comes back 14 wide and 60 high.
   */
  final Rectangle2D getLabelBounds(IGraphics g, RectangleEdge edge) {
    Rectangle2D labelBounds = new Rectangle2D.Double();
    if (label != null && !label.isEmpty()) {
      com.daltevex.igraphics.Rectangle2D bounds = headless.getStringBounds(g, labelFont, label);
      // Converts the library rectangle into a java.awt.geom one so the insets and AffineTransform
      // can be applied to it.
      Rectangle2D.Double hotspot = new Rectangle2D.Double(
          bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
      Rectangle2D insetBounds = labelInsets.outset(hotspot);
      double angle = labelRotation;
      // vertical edges draw the label rotated by a quarter turn
      if (edge == RectangleEdge.Left || edge == RectangleEdge.Right) {
        angle = -Math.PI / 2.0;
      }
      AffineTransform t = AffineTransform.getRotateInstance(
          angle, insetBounds.getCenterX(), insetBounds.getCenterY());
      Shape rotatedLabelBounds = t.createTransformedShape(insetBounds);
      // getBounds2D gives the axis-aligned box enclosing the rotated shape; for a quarter turn it
      // is the same box with width and height swapped.
      labelBounds = rotatedLabelBounds.getBounds2D();
    }
    return labelBounds;
  }

}
