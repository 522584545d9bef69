/*
 * Describes a component that draws an axis guide on one side of a plot. It paints itself, reports
 * the space it needs, draws matching grid lines into a plot area, and prints values with a format
 * that can be set. Listeners added with addListener are told through guideChanged when the guide
 * changes.
 */
package com.daltevex.plot.guide;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.IGraphics;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * A basic interface to represent a guide in the display area.
 * <br>
 */
public interface Guide<Component, Color, Font> extends CPComponent<Component> {

  /**
   * The default line renderer draws vertical grid lines for Top and Bottom and horizontal ones for
   * Left and Right.
   */
  public enum Type {
    Top, Bottom, Left, Right
  }

  public interface Listener {
    public void guideChanged();
  }

  public void paintComponent(IGraphics<Color, Font> g);

  public double computeSpace(IGraphics<Color, Font> g, Rectangle space);

  public void setFormat(CPFormat f);

  public void drawGrid(IGraphics<Color, Font> g, Dimension bounds);

  public void setAxis(ValueAxis axis);

  public void addListener(Listener listener);

  public void invalidate();

  public void revalidate();

  public void repaint();

  public Dimension getSize();

  public int getWidth();

  public int getHeight();

  public void setSize(int width, int height);

  public IGraphics<Color, Font> getGraphics();

  public Dimension getPreferredSize();
}
