package com.daltevex.crossplatform;

import com.daltevex.common.selection.MutableSingleSelection;

/**
 * One radio button per value; the pressed one is the selection's element.
 */
public interface CPRadioButtons<Component, E> extends CPComponent<Component> {

    /**
     * Pressing a button sets the selection, and its changes press the matching button.
     */
    void setSelection(MutableSingleSelection<E> selection);
}
