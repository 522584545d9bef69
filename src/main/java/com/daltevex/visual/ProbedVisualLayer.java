/*
 * Shows the objects of a single selection. The count and the default iterator come from the
 * selection itself, while the range iterable scans the layer by index and keeps the objects that
 * are selected. Selection changes are passed on as visualChanged.
 */
package com.daltevex.visual;

import com.daltevex.common.selection.SingleSelection;
import com.daltevex.common.selection.SingleSelectionEvent;
import com.daltevex.common.selection.SingleSelectionListener;

import java.util.Iterator;

/**
 * This class provides a {@link VisualObjects} which renders objects with less or equal
 * priority to the probing.
 *
 * @see com.daltevex.common.selection.Probing
 *
 */
public class ProbedVisualLayer<O> extends AbstractVisualLayer<O> {

    //% == Private Fields == //
    private final VisualObjects<O> visualObjects;
    final SingleSelection<O> selection;
    private final SingleSelectionListener<O> selectionListener = new SingleSelectionListener<O>() {
        public
        final void selectionChanged(SingleSelectionEvent<O> event) {
            notifyVisualChanged();
        }
    };

    //% == Constructors == //

    public ProbedVisualLayer(VisualObjects<O> visualObjects, SingleSelection<O> selection) {
        this.visualObjects = visualObjects;
        this.selection = selection;

        selection.addWeakSingleSelectionListener(selectionListener);
    }

    //% == Implementation of VisualLayer API == //

    public boolean isActive() {
        return selection.isActive();
    }

    public O getObject(int i) {
        // The index is ignored and the selected object is returned, so a range scan over this
        // layer reads that same object at every index.
        return selection.getSelected();
    }

    public int getObjectCount() {
        // The count is the selection's selected count, not the object count, and it is zero when
        // visualObjects is null or the selection is inactive.
        return visualObjects!=null && selection.isActive() ? selection.getSelectedCount() : 0;
    }

    @Override
    public Iterator<O> iterator() {
        // Overridden to iterate the selection directly instead of scanning indices.
        return selection.iterator();
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public final boolean condition(O object) {
                return selection.isSelected(object);
            }
        };
    }

}
