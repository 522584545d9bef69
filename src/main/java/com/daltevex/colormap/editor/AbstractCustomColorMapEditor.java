package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.format.CPFormat;

/**
 * Base of the editors of continuous colour maps over a custom palette, whose thresholds are shown
 * in the units of the data.
 */
public abstract class AbstractCustomColorMapEditor<Component, Color> implements CPComponent<Component> {

    /**
     * The colour map the controls are bound to.
     */
    protected MutableColorMap<Color> colorMap;

    /**
     * The range of the data the palette's fractions stand for; either may be null when unknown.
     */
    protected Number min;
    /**
     * Either bound may be null on its own; check each before turning a palette fraction into data
     * units.
     */
    protected Number max;

    /**
     * Binds the controls to the colour map, whose palette must be a CustomPalette, for data of the
     * type from min to max shown in the format.
     */
    public abstract void setColorMap(MutableColorMap<Color> colorMap, Class type, Number min, Number max, CPFormat format);
}
