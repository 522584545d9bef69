/*
 * Builds every button once, in the constructor, in the order the values iterate, and joins them in
 * one ButtonGroup so at most one is pressed. A click writes the value into the selection, and
 * selection events call show, which presses the matching button. setSelection has to come before
 * any click, because the click handler reads the selection field directly.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SingleSelectionListener;
import com.daltevex.crossplatform.CPRadioButtons;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row of radio buttons, one per value, labelled with the value's text; the pressed one is the
 * bound selection's element, both ways.
 */
public class SwingRadioButtons<E> extends SwingComponent<JPanel> implements CPRadioButtons<JComponent, E> {

    /**
     * LinkedHashMap keeps the values' order. Values that are equal share one key, so a later
     * duplicate replaces the earlier button here, though both buttons stay in the panel.
     */
    private final Map<E, JRadioButton> buttons = new LinkedHashMap<E, JRadioButton>();

    private final ButtonGroup group = new ButtonGroup();

    private MutableSingleSelection<E> selection;

    private final SingleSelectionListener<E> selectionListener = event -> show();

    public SwingRadioButtons(Iterable<E> values) {
        super(new JPanel());
        for (E value : values) {
            JRadioButton button = new JRadioButton(String.valueOf(value));
            // A null value gets the label "null" from String.valueOf.
            button.addActionListener(e -> selection.setSelected(value));
            group.add(button);
            component.add(button);
            buttons.put(value, button);
        }
    }

    public void setSelection(MutableSingleSelection<E> selection) {
        // Unhooks the old selection so its events no longer move these buttons.
        if (this.selection != null) {
            this.selection.removeSingleSelectionListener(selectionListener);
        }
        this.selection = selection;
        selection.addSingleSelectionListener(selectionListener);
        show();
    }

    /**
     * Presses the button of the selected element, or none.
     */
    private void show() {
        // A null or unknown selected element finds no button, so the group is cleared instead.
        JRadioButton button = buttons.get(selection.getSelected());
        if (button != null) {
            // Pressing a button in the group releases whichever one was pressed before.
            button.setSelected(true);
        } else {
            group.clearSelection();
        }
    }
}
