/*
 * Wraps a JLabel as a cross-platform label, passing text and font changes straight to the Swing
 * label.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPLabel;
import com.daltevex.igraphics.CPFont;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class SwingLabel extends SwingComponent<JLabel> implements CPLabel<JComponent, java.awt.Font> {

    public SwingLabel(String text) {
        super(new JLabel(text));
    }

    public void setText(String text) {
        component.setText(text);
    }

    public void setFont(CPFont<java.awt.Font> font) {
        // The font has to be a SwingFont; any other CPFont makes this cast throw
        // ClassCastException.
        component.setFont(((SwingFont) font).getNativeFont());
    }
}
