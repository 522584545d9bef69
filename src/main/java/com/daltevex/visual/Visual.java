package com.daltevex.visual;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.common.selection.MutableSelection;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.filter.MutableIndexFilter;

/**
 * The interaction state of a view over some objects (probing, selection, filter, coloring and
 * colour mapping) and the layers of objects it draws from that state.
 *
 * @param <Color> the native colour type
 * @param <O>     the type of the objects
 * @param <C>     the type of the columns the colour mapping reads
 */
public interface Visual<Color, O, C> {

    VisualObjects<O> getVisualObjects();

    /**
     * A single selection: at most one object is probed at a time.
     */
    MutableSingleSelection<O> getProbing();

    MutableSelection<O> getSelection();

    /**
     * Its state decides which objects fall in getFiltered and which in getActive.
     */
    MutableIndexFilter<O> getFilter();

    MutableColorMapping<Color, O, C> getColorMapping();

    MutableColoring<Color, O> getColoring();

    /**
     * Annotations are probed and selected separately from the objects, each with their own state.
     */
    MutableSingleSelection<Object> getAnnotationProbing();

    MutableSelection<Object> getAnnotationSelection();

    /**
     * The objects filtered out.
     */
    VisualLayer<O> getFiltered();

    /**
     * The objects the filter keeps.
     */
    VisualLayer<O> getActive();

    /**
     * The objects the filter keeps, while no colour mapping is active.
     */
    VisualLayer<O> getVisible();

    /**
     * The objects the filter keeps, while the colour mapping is active.
     */
    VisualLayer<O> getColorMapped();

    /**
     * The coloured objects the filter keeps.
     */
    VisualLayer<O> getColored();

    /**
     * The selected objects the filter keeps, but for the probed one.
     */
    VisualLayer<O> getSelected();

    /**
     * As {@link #getSelected()}, active while exactly one object is selected.
     */
    VisualLayer<O> getSingleSelected();

    /**
     * As {@link #getSelected()}, active while more than one object is selected.
     */
    VisualLayer<O> getMultipleSelected();

    /**
     * The probed object.
     */
    VisualLayer<O> getProbed();

    /**
     * Layers over annotations hold plain Objects rather than O.
     */
    VisualLayer<Object> getProbedAnnotation();

    VisualLayer<Object> getSelectedAnnotation();
}
