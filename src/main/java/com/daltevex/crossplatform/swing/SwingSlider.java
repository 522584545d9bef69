package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPSlider;

import javax.swing.JComponent;
import javax.swing.JSlider;

public class SwingSlider extends SwingPropertyComponent<JSlider, Integer> implements CPSlider<JComponent> {

    public SwingSlider() {
        // A new JSlider ranges from 0 to 100 until setMinimum and setMaximum change that.
        super(new JSlider());
        // Also fires when the value is clamped to a new minimum or maximum, or shown from the
        // property; the property then receives the value it already has.
        component.addChangeListener(e -> {
            // The slider can move before a property is bound, and those values are dropped.
            if (property != null) {
                property.setValue(component.getValue());
            }
        });
    }

    protected void show(Integer value) {
        // A value outside the range is clamped, and the change listener writes the clamped value
        // into the property.
        component.setValue(value);
    }

    public void setMinimum(int minimum) {
        component.setMinimum(minimum);
    }

    public void setMaximum(int maximum) {
        component.setMaximum(maximum);
    }
}
