package com.daltevex.colormap.editor;

import com.daltevex.crossplatform.CPComponent;

/**
 * A panel that shows the colour map of the variable selected in its model.
 *
 * @param <C> the type of the variables
 */
public interface ColorMapPanel<C, Component, Color> extends CPComponent<Component> {

    /**
     * @param model the model whose selected variable the panel shows, or null for none
     */
    void setModel(ColorMapPanelModel<C, Color> model);
}
