package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.igraphics.CPColor;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import java.awt.Component;
import java.awt.Graphics;

/**
 * A button showing a swatch of the bound colour; pressing it opens a colour chooser, and the
 * colour chosen there is set on the property.
 */
public class SwingColorPicker extends SwingPropertyComponent<JButton, CPColor<java.awt.Color>>
        implements CPColorPicker<JComponent, java.awt.Color> {

    /**
     * The colour the swatch shows; null shows an empty swatch.
     */
    private java.awt.Color color;

    public SwingColorPicker() {
        super(new JButton());
        component.setIcon(new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                // A null colour leaves the swatch unfilled, so only the grey border shows.
                if (color != null) {
                    g.setColor(color);
                    g.fillRect(x, y, getIconWidth(), getIconHeight());
                }
                g.setColor(java.awt.Color.GRAY);
                // One less than the size, so the right and bottom edges stay inside the 32 by 14
                // icon.
                g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
            }

            public int getIconWidth() {
                return 32;
            }

            public int getIconHeight() {
                return 14;
            }
        });
        // showDialog blocks until the dialog closes, starts on the current colour and returns null
        // when cancelled.
        component.addActionListener(e -> choose(JColorChooser.showDialog(component, "Choose a Colour", color)));
    }

    /**
     * Sets the chosen colour on the property; null, a cancelled choice, changes nothing.
     */
    void choose(java.awt.Color chosen) {
        if (chosen != null) {
            property.setValue(new SwingColor(chosen));
        }
    }

    protected void show(CPColor<java.awt.Color> value) {
        // Values must be SwingColor instances for this cast.
        color = value != null ? ((SwingColor) value).getNativeColor() : null;
        // The icon reads the colour only when it is painted, so a repaint is needed to show it.
        component.repaint();
    }
}
