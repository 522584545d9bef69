package com.daltevex.visual;

import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a visual's selection and probing to the objects its filter keeps: when the filter
 * changes, the objects now filtered out are deselected and no longer probed.
 */
final class SimpleVisualClosure<O> implements FilterListener<O> {

    private final SimpleVisual<?, O, ?> visual;

    SimpleVisualClosure(SimpleVisual<?, O, ?> visual) {
        this.visual = visual;
    }

    @Override
    public void filterChanged(FilterEvent<O> event) {
        final List<O> kept = new ArrayList<O>();
        // Collects the selected objects that are still kept first, so the selection is not changed
        // while it is being iterated.
        for (O object : visual.selection) {
            if (!visual.filter.isFiltered(object)) {
                kept.add(object);
            }
        }
        // Replaces the selection only when something was dropped; otherwise it is left untouched.
        if (kept.size() < visual.selection.getSelectedCount()) {
            visual.selection.setSelected(kept);
        }
        // isActive is checked first, so getSelected is read only while something is probed.
        if (visual.probing.isActive() && visual.filter.isFiltered(visual.probing.getSelected())) {
            visual.probing.clearSelection();
        }
    }
}
