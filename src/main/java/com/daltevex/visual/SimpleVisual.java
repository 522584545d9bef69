/*
 * Gathers the state behind one visual and builds a fixed set of layers over it, once, in the
 * constructor. That state is the objects, probing, selection, index filter, coloring, color
 * mapping, and the probing and selection of annotations. Each layer gets the same object list plus
 * the state parts it needs, so the visible and color-mapped layers share one color mapping and
 * most object layers share one filter. The getters only hand back the stored references. Passing
 * another visual's state into the constructor lets two visuals read and change the same selection,
 * probing and filter.
 */
package com.daltevex.visual;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.coloring.implementation.SimpleColoring;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.common.selection.MutableSelection;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SimpleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.filter.MutableIndexFilter;
import com.daltevex.filter.SimpleIndexFilter;

/**
 * Simple visual.
 *
 */
public class SimpleVisual<Color, O, C> extends AbstractVisual<Color, O, C> {
    private final VisualObjects<O> visualObjects;
    /**
     * Left package-private, unlike most fields, so code in this package can reach probing,
     * selection and filter directly without the getters.
     */
    final MutableSingleSelection<O> probing;
    final MutableSelection<O> selection;
    final MutableIndexFilter<O> filter;
    private final MutableColorMapping<Color, O, C> colorMapping;
    private final MutableColoring<Color, O> coloring;
    /**
     * Annotation probing and selection work on plain Object items, kept apart from the typed
     * objects, and feed only the two annotation layers.
     */
    private final MutableSingleSelection<Object> probingAnnotation;
    private final MutableSelection<Object> selectionAnnotation;

    /**
     * Each layer field is final and assigned once in the main constructor, so every getter below
     * returns the same instance for the life of this visual.
     */
    private final VisualLayer<O> filteredLayer;
    private final VisualLayer<O> activeLayer;
    private final VisualLayer<O> visibleLayer;
    private final VisualLayer<O> colorMappedLayer;
    private final VisualLayer<O> coloredLayer;
    private final VisualLayer<O> selectedLayer;
    private final VisualLayer<O> singleSelectedLayer;
    private final VisualLayer<O> multipleSelectedLayer;
    private final VisualLayer<O> probedLayer;
    private final VisualLayer<Object> probedAnnotationLayer;
    private final VisualLayer<Object> selectedAnnotationLayer;

    public SimpleVisual(VisualObjects<O> visualObjects, MutableColorMapping<Color, O, C> colorMapping) {
        // Creates fresh state for every part except the color mapping, and passes null for the
        // annotated objects.
        this(visualObjects, null, new SimpleSingleSelection<O>(), new SimpleSelection<O>(), new SimpleIndexFilter<O>(), new SimpleColoring<Color, O>(), colorMapping, new SimpleSingleSelection<Object>(), new SimpleSelection<Object>());
        // Only this constructor adds a SimpleVisualClosure as a listener on the filter; the other
        // constructors do not register it.
        getFilter().addFilterListener(new SimpleVisualClosure(this));
    }

    public SimpleVisual(VisualObjects<O> visualObjects, MutableSingleSelection<O> probing, MutableSelection<O> selection, MutableColorMapping<Color, O, C> colorMapping) {
        // Keeps the caller's probing and selection but builds a new filter, coloring and
        // annotation state.
        this(visualObjects, null, probing, selection, new SimpleIndexFilter<O>(), new SimpleColoring<Color, O>(), colorMapping, new SimpleSingleSelection<Object>(), new SimpleSelection<Object>());
    }

    public SimpleVisual(final Visual<Color, O, ?> visual, VisualObjects<O> visualObjects, MutableColorMapping<Color, O, C> colorMapping) {
        // Reuses the other visual's probing, selection, filter, coloring and annotation state, so
        // a change made through either visual shows in both; only the objects and color mapping
        // belong to this visual alone.
        this(visualObjects, null, visual.getProbing(), visual.getSelection(), visual.getFilter(), visual.getColoring(), colorMapping, visual.getAnnotationProbing(), visual.getAnnotationSelection());
    }

    public SimpleVisual(VisualObjects<O> visualObjects, VisualObjects<Object> annotatedVisualObjects, MutableSingleSelection<O> probing, MutableSelection<O> selection, MutableIndexFilter<O> filter, MutableColoring<Color, O> coloring, MutableColorMapping<Color, O, C> colorMapping, MutableSingleSelection<Object> probingAnnotation, MutableSelection<Object> selectionAnnotation) {
        this.visualObjects = visualObjects;
        this.probing = probing;
        this.selection = selection;
        this.filter = filter;
        this.coloring = coloring;
        this.colorMapping = colorMapping;
        this.probingAnnotation = probingAnnotation;
        this.selectionAnnotation = selectionAnnotation;

        this.filteredLayer = new FilteredVisualLayer<O>(visualObjects, filter);
        this.activeLayer = new ActiveVisualLayer<O>(visualObjects, filter);
        this.visibleLayer = new VisibleVisualLayer<Color, O>(visualObjects, filter, colorMapping);
        this.coloredLayer = new ColoredVisualLayer<O>(visualObjects, filter, coloring);
        this.colorMappedLayer = new ColorMappedVisualLayer<Color, O>(visualObjects, filter, colorMapping);
        this.selectedLayer = new SelectedVisualLayer<O>(visualObjects, selection, probing, filter);
        this.singleSelectedLayer = new SelectedVisualLayer<O>(visualObjects, selection, probing, filter) {
            @Override
            public final boolean isActive() {
                // Active only when exactly one object is selected: a count of 1 gives true, while
                // a count of 0 or 3 gives false.
                if (selection.getSelectedCount() == 1) return true;
                return false;
            }
        };
        this.multipleSelectedLayer = new SelectedVisualLayer<O>(visualObjects, selection, probing, filter) {
            @Override
            public final boolean isActive() {
                // Active for two or more selected objects, so with 0 selected neither this layer
                // nor the single-selection layer is active, and with 1 selected only the
                // single-selection layer is.
                if (selection.getSelectedCount() > 1) return true;
                return false;
            }
        };
        this.probedLayer = new ProbedVisualLayer<O>(visualObjects, probing);
        // Built over the annotated objects, which are null whenever one of the three shorter
        // constructors is used.
        this.probedAnnotationLayer = new ProbedVisualLayer<Object>(annotatedVisualObjects, probingAnnotation);
        // Passes null as the filter, so this layer gets no filter from this class.
        this.selectedAnnotationLayer = new SelectedVisualLayer<Object>(annotatedVisualObjects, selectionAnnotation, probingAnnotation, null);
    }

    @Override
    public VisualObjects<O> getVisualObjects() {
        return visualObjects;
    }

    @Override
    public MutableSingleSelection<O> getProbing() {
        return probing;
    }

    @Override
    public MutableSelection<O> getSelection() {
        return selection;
    }

    @Override
    public MutableIndexFilter<O> getFilter() {
        return filter;
    }

    @Override
    public MutableColorMapping<Color, O, C> getColorMapping() {
        return colorMapping;
    }

    @Override
    public MutableColoring<Color, O> getColoring() {
        return coloring;
    }

    @Override
    public MutableSingleSelection<Object> getAnnotationProbing() {
        return probingAnnotation;
    }

    @Override
    public MutableSelection<Object> getAnnotationSelection() {
        return selectionAnnotation;
    }

    @Override
    public VisualLayer<O> getFiltered() {
        return filteredLayer;
    }

    @Override
    public VisualLayer<O> getActive() {
        return activeLayer;
    }

    @Override
    public VisualLayer<O> getVisible() {
        return visibleLayer;
    }

    @Override
    public VisualLayer<O> getColorMapped() {
        return colorMappedLayer;
    }

    @Override
    public VisualLayer<O> getColored() {
        return coloredLayer;
    }

    @Override
    public VisualLayer<O> getSelected() {
        return selectedLayer;
    }

    @Override
    public VisualLayer<O> getSingleSelected() {
        return singleSelectedLayer;
    }

    @Override
    public VisualLayer<O> getMultipleSelected() {
        return multipleSelectedLayer;
    }

    @Override
    public VisualLayer<O> getProbed() {
        return probedLayer;
    }

    @Override
    public VisualLayer<Object> getProbedAnnotation() {
        return probedAnnotationLayer;
    }

    @Override
    public VisualLayer<Object> getSelectedAnnotation() {
        // Built over the annotation selection and probing only, with no typed objects involved.
        return selectedAnnotationLayer;
    }
}
