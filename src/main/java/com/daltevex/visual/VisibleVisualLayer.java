package com.daltevex.visual;

import com.daltevex.colormapping.ColorMapping;
import com.daltevex.filter.Filter;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

/**
 * Visible objects.
 */
public class VisibleVisualLayer<Color, O> extends AbstractVisualLayer<O> {
    private final VisualObjects<O> visualObjects;
    final Filter<O> filter;
    private final ColorMapping<Color, O, ?> colorMapping;
    /**
     * Held in a field because the filter keeps only a weak reference to it. A local listener could
     * be garbage collected and stop sending updates.
     */
    private final FilterListener<O> filterListener = new FilterListener<O>() {
        public final void filterChanged(FilterEvent<O> event) {
            notifyVisualChanged();
        }
    };

    public VisibleVisualLayer(final VisualObjects<O> visualObjects, final Filter<O> filter, final ColorMapping<Color, O, ?> colorMapping) {
        this.visualObjects = visualObjects;
        this.filter = filter;
        this.colorMapping = colorMapping;
        // The weak registration means the filter does not keep this layer alive.
        this.filter.addWeakFilterListener(filterListener);
    }

    @Override
    public boolean isActive() {
        // active when no color mapping is active and the filter keeps some objects
        if (!colorMapping.isActive() && (visualObjects.getObjectCount() > filter.getFilteredCount())) return true;
        return false;
    }

    @Override
    public O getObject(final int index) {
        return visualObjects.getObject(index);
    }

    /**
     * Returns 0 while color mapping is active, so the layer draws nothing. In that case the
     * color-mapped layer shows the objects instead.
     */
    @Override
    public int getObjectCount() {
        if (colorMapping.isActive()) return 0;
        return visualObjects.getObjectCount();
    }

    @Override
    public Iterable<O> iterable(final int from, final int to) {
        // Filtered-out objects are skipped during iteration, even though getObjectCount still
        // counts them.
        return new ObjectsIterable(this, from, to) {
            @Override
            public final boolean condition(Object object) {
                return !filter.isFiltered(object);
            }
        };
    }
}
