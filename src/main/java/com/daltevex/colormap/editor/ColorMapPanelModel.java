package com.daltevex.colormap.editor;

import com.daltevex.common.selection.Selection;

/**
 * The model of a colour map panel.
 *
 * @param <C> the type of the variables
 */
public interface ColorMapPanelModel<C, Color> {

    /**
     * The variables whose colour maps the panel shows; its listeners hear each change.
     */
    Selection<C> getColorSelection();
}
