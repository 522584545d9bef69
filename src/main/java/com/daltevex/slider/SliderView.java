/*
 * Contract the Swing controller drives: handle, thumb and track rectangles for hit testing,
 * orientation as HORIZONTAL or VERTICAL, and conversion between pixels and slider values.
 */
package com.daltevex.slider;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public interface SliderView {

  public static final int HORIZONTAL = 0;

  public static final int VERTICAL = 1;

  public RangeSliderModel getRangeSliderModel();

  Rectangle getMinBounds();
  Rectangle getMaxBounds();
  Rectangle getThumbBounds();

  Rectangle getTrackBounds();

  public int getOrientation();

  /**
   * The controller adds the model minimum to the result, so the result is used as an offset from
   * that minimum.
   */
  public double toWorld(int screen);

  public int toScreen(double world);

  public int getScreenRange();

  public Component getComponent();

  public void addMouseListener(MouseListener listener);

  public void addMouseMotionListener(MouseMotionListener listener);

  public void setVisible(boolean b);

  public boolean isEnabled();
}
