/*
 * Shows the objects the filter removes, and only while filtering is active; filter changes are
 * passed on as visualChanged.
 */
package com.daltevex.visual;

import com.daltevex.filter.Filter;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

/**
 * This class provides a {@link VisualLayer} of the filtered objects, active while filtering
 * is active.
 *
 */
public class FilteredVisualLayer<O> extends AbstractVisualLayer<O> {

    //% == Private Fields == //
    private final VisualObjects<O> visualObjects;
    final Filter<O> filter;
    private final FilterListener<O> filterListener = new FilterListener<O>() {
        public
        final void filterChanged(FilterEvent<O> event) {
            notifyVisualChanged();
        }
    };

    //% == Constructors == //

    public FilteredVisualLayer(VisualObjects<O> visualObjects, Filter<O> filter) {
        this.visualObjects = visualObjects;
        this.filter = filter;

        filter.addWeakFilterListener(filterListener);
    }

    //% == Implementation of VisualLayer API == //

    public boolean isActive() {
        return filter.isActive();
    }

    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    public int getObjectCount() {
        // While filtering is inactive the count is zero, so iteration yields nothing even if
        // isFiltered would accept some objects.
        return filter.isActive() ? visualObjects.getObjectCount() : 0;
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public final boolean condition(O object) {
                // Keeps the objects for which isFiltered is true, the opposite of the check in the
                // layers that show unfiltered objects.
                return filter.isFiltered(object);
            }
        };
    }
}
