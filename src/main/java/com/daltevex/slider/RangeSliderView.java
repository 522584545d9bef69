/*
 * View side of a cross-platform range slider: it is given a model and exposes orientation and
 * continuous updating as mutable properties, with PropertyType naming the properties.
 */
package com.daltevex.slider;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.crossplatform.CPComponent;

/**
 * Range slider view.
 *
 */
public interface RangeSliderView<Component> extends CPComponent<Component> {

  public enum Orientation {
    Horizontal,
    Vertical
  }

  public enum PropertyType {
    Orientation,
    ColorTheme,
    ContinuousUpdating
  }

  public void setModel(RangeSliderModel rangeSliderModel);

  public MutableProperty<Orientation> getOrientation();

  public MutableProperty<Boolean> getContinuousUpdating();
}
