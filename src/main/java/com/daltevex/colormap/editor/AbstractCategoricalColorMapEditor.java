package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.CPComponent;

/**
 * Base of the editors of categorical colour maps, which give each assigned value its colour.
 */
public abstract class AbstractCategoricalColorMapEditor<Component, Color> implements CPComponent<Component> {

    /**
     * Binds the controls to the colour map, whose assigned values are of the type.
     */
    public abstract void setColorMap(MutableColorMap<Color> colorMap, Class type);
}
