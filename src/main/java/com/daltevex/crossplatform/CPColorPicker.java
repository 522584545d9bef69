package com.daltevex.crossplatform;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.igraphics.CPColor;

/**
 * A swatch showing the bound colour; picking a colour sets it.
 */
public interface CPColorPicker<Component, Color> extends CPComponent<Component> {

    /**
     * The colour type is the platform's own, wrapped in CPColor.
     */
    void setProperty(MutableProperty<CPColor<Color>> property);
}
