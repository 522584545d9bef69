package com.daltevex.crossplatform;

/**
 * Rows of a label and a field.
 */
public interface CPFormPanel<Component> extends CPComponent<Component> {

    /**
     * Adds a row; either the label or the field may be null, leaving its cell empty.
     */
    void add(CPComponent<Component> label, CPComponent<Component> field);
}
