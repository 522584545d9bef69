/*
 * Shows the objects the filter does not remove, but only while the color mapping is active. While
 * the mapping is inactive the layer reports zero objects, so the inherited iterator yields
 * nothing. Changes from either the color mapping or the filter are passed on as visualChanged.
 */
package com.daltevex.visual;

import com.daltevex.colormapping.ColorMapping;
import com.daltevex.colormapping.ColorMappingListener;
import com.daltevex.filter.Filter;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

/**
 * This class provides a {@link VisualLayer} of the unfiltered objects, active while the
 * color mapping is active.
 *
 */
public class ColorMappedVisualLayer<Color,O> extends AbstractVisualLayer<O> {

    //% == Private Fields == //
    private final VisualObjects<O> visualObjects;
    final Filter<O> filter;
    private final ColorMapping<Color,O,?> colorMapping;
    /**
     * Held in a field, so this listener object stays referenced for as long as the layer does.
     */
    private final ColorMappingListener colorMappingListener = new ColorMappingListener() {
        public
        final void colorMappingChanged() {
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

    public ColorMappedVisualLayer(VisualObjects<O> visualObjects, Filter<O> filter, ColorMapping<Color, O, ?> colorMapping) {
        this.visualObjects = visualObjects;
        this.filter = filter;
        this.colorMapping = colorMapping;

        colorMapping.addWeakColormappingListener(colorMappingListener);
        filter.addWeakFilterListener(filterListener);
    }

    //% == Implementation of VisualLayer API == //

    public boolean isActive() {
        // Needs an active color mapping and at least one object the filter keeps.
        return colorMapping.isActive() && visualObjects.getObjectCount()>filter.getFilteredCount();
    }

    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    public int getObjectCount() {
        // While the mapping is inactive the count is zero, so the inherited iterator scans 0..-1
        // and returns nothing. While it is active every index is scanned and the filter condition
        // decides.
        return colorMapping.isActive() ? visualObjects.getObjectCount() : 0;
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public final boolean condition(O object) {
                // Example: 10 objects with 4 of them filtered yields the other 6 while the mapping
                // is active.
                return !filter.isFiltered(object);
            }
        };
    }
}
