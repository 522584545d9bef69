/*
 * Lays out a form one row per add call in a GridBagLayout: the label in column 0 at its natural
 * width, the field in column 1 stretched over the spare width, so rows appear in call order.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPFormPanel;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Rows of a label (first column) and a field (second column), in a GridBagLayout.
 */
public class SwingFormPanel extends SwingComponent<JPanel> implements CPFormPanel<JComponent> {

    private int rows;

    public SwingFormPanel() {
        super(new JPanel(new GridBagLayout()));
    }

    public void add(CPComponent<JComponent> label, CPComponent<JComponent> field) {
        if (label != null) {
            component.add(label.getNativeComponent(), cell(0));
        }
        if (field != null) {
            component.add(field.getNativeComponent(), cell(1));
        }
        // Counted even when both parts are null; GridBagLayout gives a row with no cells no
        // height.
        rows++;
    }

    private GridBagConstraints cell(int column) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = column;
        constraints.gridy = rows;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.fill = column == 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        // A weight of 0 for labels and 1 for fields gives all extra width to the field column.
        constraints.weightx = column;
        constraints.insets = new Insets(2, 4, 2, 4);
        return constraints;
    }
}
