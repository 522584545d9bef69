package com.daltevex.crossplatform.swing;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.common.properties.PropertyListener;

import javax.swing.JComponent;

/**
 * A control bound to a property: it shows the property's value as it changes, and the subclass
 * writes the property when the user moves the control.
 */
public abstract class SwingPropertyComponent<C extends JComponent, T> extends SwingComponent<C> {

    /**
     * The bound property, null until setProperty.
     */
    protected MutableProperty<T> property;

    /**
     * The one listener is kept in a field so that the same object can be removed when the property
     * is replaced.
     */
    private final PropertyListener<T> propertyListener = new PropertyListener<T>() {
        public void propertyChanged(PropertyEvent<T> event) {
            show(event.getNewValue());
        }
    };

    public SwingPropertyComponent(C component) {
        super(component);
    }

    /**
     * Binds the control to the property, leaving the one bound before.
     */
    public void setProperty(MutableProperty<T> property) {
        // Unhooking the old property keeps its later changes from moving this control.
        if (this.property != null) {
            this.property.removePropertyListener(propertyListener);
        }
        this.property = property;
        // The property must not be null.
        property.addPropertyListener(propertyListener);
        // The listener only reports later changes, so the current value is shown at once.
        show(property.getValue());
    }

    /**
     * Moves the control to the value.
     */
    protected abstract void show(T value);
}
