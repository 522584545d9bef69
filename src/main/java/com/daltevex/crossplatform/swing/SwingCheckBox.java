/*
 * Binds a JCheckBox to a Boolean property both ways: user clicks set the property, and show ticks
 * the box to match it.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPCheckBox;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class SwingCheckBox extends SwingPropertyComponent<JCheckBox, Boolean> implements CPCheckBox<JComponent> {

    public SwingCheckBox(String text) {
        super(new JCheckBox(text));
        // Action events come from the user only, not from setSelected.
        component.addActionListener(e -> property.setValue(component.isSelected()));
    }

    protected void show(Boolean value) {
        // A null value unticks the box.
        component.setSelected(Boolean.TRUE.equals(value));
    }
}
