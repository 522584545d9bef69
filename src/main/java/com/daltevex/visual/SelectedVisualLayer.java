/*
 * Shows the selected objects, leaving out the probed one and, when a filter is given, the filtered
 * ones. The iterator walks the selection directly and wraps it in FilteredIterable only when
 * probing or filtering can exclude something. Range iteration scans the layer by index and applies
 * the same exclusions along with the selection check. Only selection changes are listened to, so a
 * change to probing or to the filter alone fires no visualChanged from this layer.
 */
package com.daltevex.visual;

import com.daltevex.common.selection.Selection;
import com.daltevex.common.selection.SelectionEvent;
import com.daltevex.common.selection.SelectionListener;
import com.daltevex.common.selection.SingleSelection;
import com.daltevex.filter.Filter;

import java.util.Collections;
import java.util.Iterator;

/**
 * This class provides a {@link com.daltevex.visual.VisualObjects} which renders objects with less
 * or equal priority than the probing.
 *
 */
public class SelectedVisualLayer<O> extends AbstractVisualLayer<O> {

    //% == Private Fields == //
    private final VisualObjects<O> visualObjects;
    private final Selection<O> selection;
    private final SingleSelection<O> probing;
    /**
     * May be null; every use checks for null before calling it.
     */
    private final Filter<O> filter;
    private final SelectionListener<O> selectionListener = new SelectionListener<O>() {
        public
        final void selectionChanged(SelectionEvent<O> event) {
            notifyVisualChanged();
        }
    };

    //% == Constructors == //

    public SelectedVisualLayer(VisualObjects<O> visualObjects, Selection<O> selection, SingleSelection<O> probing, Filter<O> filter) {
        this.visualObjects = visualObjects;
        this.selection = selection;
        this.probing = probing;
        this.filter = filter;

        selection.addWeakSelectionListener(selectionListener);
    }

    //% == Implementation of VisualLayer API == //

    public boolean isActive() {
        return selection.isActive();
    }

    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    public int getObjectCount() {
        // While the selection is active the count is the full object count, which bounds index
        // scans; it is zero when the selection is inactive or visualObjects is null.
        return visualObjects!=null && selection.isActive() ? visualObjects.getObjectCount() : 0;
    }

    public Iterator<O> iterator() {
        // A zero count returns an empty iterator before the selection is asked for anything.
        if (getObjectCount()>0) {
            // When neither probing nor an active filter can exclude anything, the condition would
            // accept every selected object, so the selection's own iterator is returned as is.
            if (probing.isActive() || (filter!=null && filter.isActive()) ) {
                return new FilteredIterable<O>(selection.iterator()) {
                    public boolean condition(O object) {
                        return !probing.isSelected(object) && (filter == null || !filter.isFiltered(object));
                    }
                }.iterator();
            } else {
                return selection.iterator();
            }
        } else {
            return Collections.EMPTY_LIST.iterator();
        }
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public final boolean condition(O object) {
                // Example: with selection {a, b, c}, a probed and c filtered, only b is yielded.
                return selection.isSelected(object) && !probing.isSelected(object) && (filter == null || !filter.isFiltered(object));
            }
        };
    }

    //% == Private Classes == //
    protected abstract class FilteredIterable<O> implements Iterable<O> {
        private final Iterator<O> iterator;

        public FilteredIterable(Iterator<O> iterator) {
            this.iterator = iterator;
        }

        @Override
        public Iterator<O> iterator() {
            return new Iterator<O>() {
                private O current = null;
                private boolean needsFind = true;

                @Override
                public
                final boolean hasNext() {
                    // The lookahead is cached, so calling hasNext again takes nothing more from
                    // the source.
                    if (needsFind) {
                        current = findNext();
                        needsFind = false;
                    }
                    return current != null;
                }

                @Override
                public
                final O next() {
                    if (needsFind) {
                        current = findNext();
                    }
                    needsFind = true;
                    return current;
                }

                private O findNext() {
                    // Rejected elements are taken from the source and cannot be seen again; the
                    // source is advanced only as far as the next accepted element, and an accepted
                    // null ends the iteration.
                    while (iterator.hasNext()) {
                        final O object = iterator.next();
                        if (condition(object)) {
                            return object;
                        }
                    }
                    return null;
                }

                @Override
                public
                final void remove() {
                    throw new UnsupportedOperationException();
                }
            };
        }

        public abstract boolean condition(O object);
    }

}
