package com.daltevex.crossplatform;

import com.daltevex.common.properties.MutableProperty;

/**
 * A slider over whole numbers, bound both ways to a property.
 */
public interface CPSlider<Component> extends CPComponent<Component> {

    /**
     * The property holds whole numbers; the range comes from setMinimum and setMaximum.
     */
    void setProperty(MutableProperty<Integer> property);

    void setMinimum(int minimum);

    void setMaximum(int maximum);
}
