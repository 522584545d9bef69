package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.format.CPFormat;

/**
 * Base of the editors of categorical colour maps, which give each assigned value its colour.
 */
public abstract class AbstractCategoricalColorMapEditor<Component, Color> implements CPComponent<Component> {

    /**
     * The colour map the controls are bound to.
     */
    protected MutableColorMap<Color> colorMap;

    /**
     * The range of the data; either may be null when unknown.
     */
    protected Number min;
    protected Number max;

    /**
     * The format the values of the data are shown in.
     */
    protected CPFormat format;

    /**
     * Binds the controls to the colour map, whose assigned values are of the type.
     */
    public abstract void setColorMap(MutableColorMap<Color> colorMap, Class type);
}
