/*
 * A guide that is tied to a one-dimensional transform from world values to screen positions.
 */
package com.daltevex.plot.guide;

import com.daltevex.transform.OneDScreenTransform;

public interface AxisGuide<Component, Color, Font> extends Guide<Component, Color, Font> {

  public void setCoordinateAxis(OneDScreenTransform ax);
}
