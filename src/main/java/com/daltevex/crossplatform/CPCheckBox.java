package com.daltevex.crossplatform;

import com.daltevex.common.properties.MutableProperty;

/**
 * A check box bound both ways to a boolean property.
 */
public interface CPCheckBox<Component> extends CPComponent<Component> {

    /**
     * Binds both ways, so the property's listeners hear each click.
     */
    void setProperty(MutableProperty<Boolean> property);
}
