package com.daltevex.crossplatform;

import com.daltevex.common.selection.MutableSingleSelection;

/**
 * A drop-down list of values whose chosen value is a single selection.
 */
public interface CPComboBox<Component, E> extends CPComponent<Component> {

    /**
     * Offers the values and binds the chosen one to the selection, both ways.
     */
    void setModel(MutableSingleSelection<E> selection, Iterable<E> values);

    void setRenderer(ItemRenderer<Component, E> renderer);

    /**
     * Draws one item of the list.
     */
    interface ItemRenderer<Component, E> {

        /**
         * Called per item; the returned component is what the list shows for that item.
         */
        CPComponent<Component> render(E item);
    }
}
