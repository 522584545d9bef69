package com.daltevex.crossplatform.swing;

import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SingleSelectionListener;
import com.daltevex.crossplatform.CPComboBox;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import java.awt.Dimension;
import java.awt.event.ItemEvent;

/**
 * A JComboBox whose chosen item is the bound selection's element, both ways.
 */
public class SwingComboBox<E> extends SwingComponent<JComboBox<E>> implements CPComboBox<JComponent, E> {

    /**
     * Set by setModel, which must come before the user picks an item, because the item listener
     * writes to it.
     */
    private MutableSingleSelection<E> selection;

    /**
     * Keeps the box in step when the selection is changed elsewhere.
     */
    private final SingleSelectionListener<E> selectionListener = event -> component.setSelectedItem(selection.getSelected());

    @SuppressWarnings("unchecked")
    public SwingComboBox() {
        super(new JComboBox<E>());
        component.addItemListener(e -> {
            // A change also fires DESELECTED for the old item, and that event must not reach the
            // selection.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                selection.setSelected((E) e.getItem());
            }
        });
    }

    public void setModel(MutableSingleSelection<E> selection, Iterable<E> values) {
        if (this.selection != null) {
            // Detaches the previous selection so it no longer drives this box.
            this.selection.removeSingleSelectionListener(selectionListener);
        }
        this.selection = selection;
        DefaultComboBoxModel<E> model = new DefaultComboBoxModel<E>();
        for (E value : values) {
            model.addElement(value);
        }
        // Chosen before the model reaches the box, so the first item never reaches the selection.
        model.setSelectedItem(selection.getSelected());
        component.setModel(model);
        selection.addSingleSelectionListener(selectionListener);
    }

    /**
     * An item drawn with no height of its own, such as a canvas or an empty label, is given the
     * height of a line of text.
     */
    public void setRenderer(ItemRenderer<JComponent, E> renderer) {
        component.setRenderer((list, value, index, isSelected, cellHasFocus) -> {
            JComponent item = renderer.render(value).getNativeComponent();
            if (item.getPreferredSize().height == 0) {
                item.setPreferredSize(new Dimension(100, list.getFontMetrics(list.getFont()).getHeight()));
            }
            return item;
        });
    }
}
