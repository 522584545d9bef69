/*
 * Holds the four axis visibility flags of a plot panel and the x and y guides used to format axis
 * values. Each show setter changes its flag only when the new value differs, then calls valideAxis
 * so the subclass rebuilds the axis layout once per real change. The format setters pass straight
 * to the guides, so a subclass must assign xGuide and yGuide before they are called.
 */
package com.daltevex.plot;

import com.daltevex.format.CPFormat;
import com.daltevex.plot.guide.Guide;

public abstract class AbstractAxisPlotPanel<Component, Color, Font> implements AxisPlotPanel<Component> {
  /**
   * Defaults show the left and bottom axes and hide the right and top ones.
   */
  protected boolean showRightYAxis = false;
  protected boolean showBottomTimeAxis = true;
  protected boolean showLeftYAxis = true;
  protected boolean showTopTimeAxis = false;
  protected Guide<Component, Color, Font> xGuide;
  protected Guide<Component, Color, Font> yGuide;

  @Override
  public void setShowRightYAxis(boolean show) {
    if (showRightYAxis != show) {
      showRightYAxis = show;
      valideAxis();
    }
  }

  @Override
  public void setShowBottomTimeAxis(boolean show) {
    if (showBottomTimeAxis != show) {
      showBottomTimeAxis = show;
      valideAxis();
    }
  }

  @Override
  public void setShowLeftYAxis(boolean show) {
    if (showLeftYAxis != show) {
      showLeftYAxis = show;
      valideAxis();
    }
  }

  @Override
  public void setShowTopTimeAxis(boolean show) {
    if (showTopTimeAxis != show) {
      showTopTimeAxis = show;
      valideAxis();
    }
  }

  @Override
  public void setXFormat(CPFormat format) {
    xGuide.setFormat(format);
  }

  @Override
  public void setYFormat(CPFormat format) {
    yGuide.setFormat(format);
  }

}
