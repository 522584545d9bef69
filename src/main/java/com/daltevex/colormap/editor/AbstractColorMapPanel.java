/*
 * Keeps a panel in step with a model's color selection and with a mutable color map by moving its
 * two listeners whenever either one is replaced. A selection change refreshes the GUI for the
 * selected variable and then the color maps. A color-map change refreshes only the GUI. Subclasses
 * supply both update methods and call setColorMap with the map they edit.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.common.selection.SelectionEvent;
import com.daltevex.common.selection.SelectionListener;

abstract public class AbstractColorMapPanel<C, Component, Color> implements ColorMapPanel<C, Component, Color> {
    protected ColorMapPanelModel<C, Color> model;
    protected ColorMap colorMap;
    /**
     * Runs updateSelectedVariable before updateColorMap, so the GUI matches the newly selected
     * variable before the maps are rebuilt.
     */
    private SelectionListener selectionListener = new SelectionListener() {
        @Override
        public final void selectionChanged(SelectionEvent event) {
            updateSelectedVariable();
            updateColorMap();
        }
    };

    private ColorMapListener colorMapListener = new ColorMapListener() {
        @Override
        public final void colorMapChanged(ColorMapEvent event) {
            // Only the GUI is refreshed here; the color map itself is left unchanged
            updateSelectedVariable();
        }
    };

    @Override
    public void setModel(ColorMapPanelModel<C, Color> model) {
        // The listener is detached from the old selection first; otherwise the old model would
        // keep driving this panel. A null old model has nothing to detach.
        if (this.model != null) {
            this.model.getColorSelection().removeSelectionListener(selectionListener);
        }
        this.model = model;
        if (this.model != null) {
            this.model.getColorSelection().addSelectionListener(selectionListener);
            // An immediate refresh shows the new model without waiting for a selection event. A
            // null model skips it, and the panel keeps whatever it last showed.
            updateSelectedVariable();
            updateColorMap();
        }
    }

    /**
     * Uses the same swap as setModel, but it triggers no refresh. The caller decides when the GUI
     * updates.
     */
    protected void setColorMap(MutableColorMap<Color> colorMap) {
        if (this.colorMap != null) {
            this.colorMap.removeColorMapListener(colorMapListener);
        }
        this.colorMap = colorMap;
        if (this.colorMap != null) {
            this.colorMap.addColorMapListener(colorMapListener);
        }
    }

    /**
     * Update the color maps.
     */
    abstract protected void updateColorMap();

    /**
     * Update the GUI for the currently selected variable
     */
    abstract protected void updateSelectedVariable();

}
