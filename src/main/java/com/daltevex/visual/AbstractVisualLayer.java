/*
 * Base for visual layers. It keeps the listener list and calls visualChanged on each listener, and
 * it gives a default iterator that scans every index of the layer. ObjectsIterable walks an
 * inclusive index range of a layer and yields only the objects its condition accepts; subclasses
 * choose what to show by supplying that condition.
 */
package com.daltevex.visual;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides a basic implementation of {@link VisualLayer}.
 * <p/>
 * Subclasses must take care of calling the {@link #notifyVisualChanged()} method.
 * <p/>
 * The implementation of {@link #iterator} should be overriden for performance improvements, if
 * possible.
 *
 */
public abstract class AbstractVisualLayer<O> implements VisualLayer<O> {

    //% == Private Fields == //
    private List<VisualListener> listeners = new ArrayList<VisualListener>();

    //% == Implementation of VisualLayer API == //

    @Override
    public Iterator<O> iterator() {
        // Covers indices 0 through getObjectCount()-1 inclusive; with zero objects the range is
        // 0..-1 and the iterator yields nothing.
        return iterable(0, getObjectCount()-1).iterator();
    }

    /**
     * This is an inner class, so each instance needs an enclosing AbstractVisualLayer; both from
     * and to are inclusive.
     */
    protected abstract class ObjectsIterable<O> implements Iterable<O> {
        private final VisualLayer<O> layer;
        private final int from;
        private final int to;

        public ObjectsIterable(VisualLayer<O> layer, int from, int to) {
            this.layer = layer;
            this.from = from;
            this.to = to;
        }

        @Override
        public Iterator<O> iterator() {
            return new Iterator<O>() {
                // index is the next position to read, current holds the looked-ahead object, and
                // needsFind says whether current must be fetched again.
                private int index = from;
                private O current = null;
                private boolean needsFind = true;

                @Override
                public
                final boolean hasNext() {
                    // The lookahead is cached, so calling hasNext again does not skip objects.
                    if (needsFind) {
                        current = findNext();
                        needsFind = false;
                    }
                    return current != null;
                }

                @Override
                public
                final O next() {
                    // next also works without a prior hasNext call, and it returns null once the
                    // range is used up.
                    if (needsFind) {
                        current = findNext();
                    }
                    needsFind = true;
                    return current;
                }

                private O findNext() {
                    // index moves past every object it reads, accepted or not, so each position in
                    // from..to is read once. An accepted null object looks the same as the end of
                    // the range.
                    while (index <= to) {
                        final O object = layer.getObject(index);
                        if (condition(object)) {
                            index++;
                            return object;
                        } else {
                            index++;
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

    @Override
    public void addVisualListener(VisualListener visualListener) {
        listeners.add(visualListener);
    }

    @Override
    public void removeVisualListener(VisualListener visualListener) {
        listeners.remove(visualListener);
    }

    //% == Package and Private Methods == //

    protected void notifyVisualChanged() {
        // Listeners are called in the order they were added; a listener added twice is called
        // twice, and removeVisualListener takes out one copy.
        for(final VisualListener l : listeners) {
            l.visualChanged();
        }
    }

}
