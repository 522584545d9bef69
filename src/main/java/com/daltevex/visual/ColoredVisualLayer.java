/*
 * Shows the objects that the filter keeps and that the coloring has colored, and reports zero
 * objects while nothing is colored. Changes to the coloring or the filter are passed on as
 * visualChanged.
 */
package com.daltevex.visual;

import com.daltevex.coloring.Coloring;
import com.daltevex.coloring.ColoringListener;
import com.daltevex.coloring.implementation.ColoringEvent;
import com.daltevex.filter.Filter;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

/**
 * This class provides a {@link VisualLayer} of the unfiltered, colored objects.
 *
 */
public class ColoredVisualLayer<O> extends AbstractVisualLayer<O> {

    //% == Private Fields == //
    private final VisualObjects<O> visualObjects;
    final Filter<O> filter;
    final Coloring<?,O> coloring;
    /**
     * Held in a field, so this listener object stays referenced for as long as the layer does.
     */
    private final ColoringListener<O> coloringListener = new ColoringListener<O>() {
        public
        final void coloringChanged(ColoringEvent<O> event) {
            notifyVisualChanged();
        }
    };
    private final FilterListener<O> filterListener = new FilterListener<O>() {
        public
        final void filterChanged(FilterEvent<O> event) {
            notifyVisualChanged();
        }
    };

    //% == Constructors == //

    public ColoredVisualLayer(VisualObjects<O> visualObjects, Filter<O> filter, Coloring<?,O> coloring) {
        this.visualObjects = visualObjects;
        this.filter = filter;
        this.coloring = coloring;

        coloring.addWeakColoringListener(coloringListener);
        filter.addWeakFilterListener(filterListener);
    }

    //% == Implementation of VisualLayer API == //

    public boolean isActive() {
        // Active once at least one object is colored, however many objects the filter keeps.
        return coloring.getColoredCount()>0;
    }

    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    public int getObjectCount() {
        // With a nonzero colored count every index is scanned and the condition picks; 10 objects
        // with 3 colored, one of them filtered, yields 2.
        return coloring.getColoredCount()>0 ? visualObjects.getObjectCount() : 0;
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public final boolean condition(O object) {
                return !filter.isFiltered(object) && coloring.isColored(object);
            }
        };
    }
}
