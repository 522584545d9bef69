package com.daltevex.common.selection;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.common.properties.PropertyListener;

/**
 * A single selection kept in a property: the selected element is the property's value, selecting
 * sets the value, and the listeners hear each change of the property, however it is made.
 */
public class PropertySingleSelection<E> extends AbstractSingleSelection<E> {

    private final MutableProperty<E> property;

    private final PropertyListener<E> propertyListener = new PropertyListener<E>() {
        @Override
        public final void propertyChanged(PropertyEvent<E> event) {
            // Fires for every change of the property, including those made by other holders of it.
            notifySingleSelectionChanged();
        }
    };

    public PropertySingleSelection(MutableProperty<E> property) {
        this.property = property;
        property.addPropertyListener(propertyListener);
    }

    @Override
    public E getSelected() {
        return property.getValue();
    }

    /**
     * Sets the property; the listeners hear the change through the property.
     */
    @Override
    public void setSelected(E element) {
        // An equal value notifies nobody when the property skips equal values, as
        // SimpleMutableProperty does.
        property.setValue(element);
    }
}
