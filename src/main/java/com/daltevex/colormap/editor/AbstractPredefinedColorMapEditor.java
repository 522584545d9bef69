package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.format.CPFormat;

/**
 * Base of the editors of continuous colour maps over a predefined palette.
 */
public abstract class AbstractPredefinedColorMapEditor<Component, Color> implements CPComponent<Component> {

    /**
     * The colour map the controls are bound to.
     */
    protected MutableColorMap<Color> colorMap;

    /**
     * The range of the data, which the range commands use; either may be null when unknown.
     */
    protected Number min;
    /**
     * Either bound may be null on its own, so a range command must check each before using it.
     */
    protected Number max;

    /**
     * The format the values of the data are shown and typed in.
     */
    protected CPFormat format;

    /**
     * Binds the controls to the colour map, for data from min to max shown in the format.
     */
    public abstract void setColorMap(MutableColorMap<Color> colorMap, Number min, Number max, CPFormat format);
}
