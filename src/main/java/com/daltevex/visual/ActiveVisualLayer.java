package com.daltevex.visual;

import com.daltevex.filter.Filter;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

/**
 * This class provides a {@link VisualObjects} that is active while the filter keeps at least one
 * object.
 *
 */
public class ActiveVisualLayer<O> extends AbstractVisualLayer<O> {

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

    public ActiveVisualLayer(VisualObjects<O> visualObjects, Filter<O> filter) {
        this.visualObjects = visualObjects;
        this.filter = filter;

        // The listener is registered weakly, so it lasts only as long as this layer holds it in
        // the field.
        filter.addWeakFilterListener(filterListener);
    }

    //% == Implementation of VisualLayer API == //

    public boolean isActive() {
        // The layer is active while the filter keeps at least one object.
        return visualObjects.getObjectCount()>filter.getFilteredCount();
    }

    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    public int getObjectCount() {
        return visualObjects.getObjectCount();
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        // Yields only the objects the filter keeps; getObjectCount still counts every object.
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public final boolean condition(O object) {
                return !filter.isFiltered(object);
            }
        };
    }

}
