package com.daltevex.crossplatform;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.format.CPFormat;

/**
 * A number field with up and down steps, bound both ways to a property; it shows and parses its
 * value through its format.
 */
public interface CPSpinner<Component, T> extends CPComponent<Component> {

    void setProperty(MutableProperty<T> property);

    /**
     * Sets the value, and so the bound property.
     */
    void setValue(T value);

    /**
     * Parses typed text into T and shows T as text, so it must match the spinner's value type.
     */
    void setFormat(CPFormat<T> format);
}
