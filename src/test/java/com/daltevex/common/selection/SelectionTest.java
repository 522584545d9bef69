package com.daltevex.common.selection;

import com.daltevex.common.properties.SimpleMutableProperty;
import org.junit.Test;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;

public class SelectionTest {

    @Test
    public void propertySingleSelectionReadsAndWritesTheProperty() {
        SimpleMutableProperty<String> property = new SimpleMutableProperty<>("a");
        PropertySingleSelection<String> selection = new PropertySingleSelection<>(property);
        AtomicInteger single = new AtomicInteger();
        AtomicInteger plain = new AtomicInteger();
        selection.addSingleSelectionListener(e -> single.incrementAndGet());
        selection.addSelectionListener(e -> plain.incrementAndGet());

        selection.setSelected("b");
        assertEquals("b", property.getValue());
        assertEquals(1, single.get());
        assertEquals(1, plain.get());

        property.setValue("c");
        assertEquals("c", selection.getSelected());
        assertTrue(selection.isSelected("c"));
        assertEquals(2, single.get());

        selection.clearSelection();
        assertNull(property.getValue());
        assertFalse(selection.isActive());
        assertFalse(selection.iterator().hasNext());
        assertEquals(3, plain.get());
    }

    @Test
    public void weakListenersAreDroppedOnceCollected() throws InterruptedException {
        SimpleSingleSelection<String> selection = new SimpleSingleSelection<>();
        AtomicInteger calls = new AtomicInteger();
        SingleSelectionListener<String> held = e -> calls.incrementAndGet();
        selection.addWeakSingleSelectionListener(held);
        SingleSelectionListener<String> dropped = e -> calls.addAndGet(100);
        WeakReference<SingleSelectionListener<String>> droppedRef = new WeakReference<>(dropped);
        selection.addWeakSingleSelectionListener(dropped);
        SelectionListener<String> droppedPlain = e -> calls.addAndGet(100);
        WeakReference<SelectionListener<String>> droppedPlainRef = new WeakReference<>(droppedPlain);
        selection.addWeakSelectionListener(droppedPlain);
        dropped = null;
        droppedPlain = null;
        for (int i = 0; i < 50 && (droppedRef.get() != null || droppedPlainRef.get() != null); i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull("a weak listener kept its target alive", droppedRef.get());
        assertNull(droppedPlainRef.get());

        selection.setSelected("a");
        assertEquals(1, calls.get());
        // a listener added weakly is removed by passing the listener itself
        selection.removeSingleSelectionListener(held);
        selection.setSelected("b");
        assertEquals(1, calls.get());
    }

    @Test
    public void selectionsTellOnlyOfChanges() {
        SimpleSingleSelection<String> single = new SimpleSingleSelection<>("a");
        SimpleSelection<Integer> selection = new SimpleSelection<>();
        AtomicInteger calls = new AtomicInteger();
        single.addSingleSelectionListener(e -> calls.incrementAndGet());
        selection.addSelectionListener(e -> calls.incrementAndGet());

        single.setSelected("a");
        selection.clearSelection();
        assertEquals(0, calls.get());

        selection.setSelected(Arrays.asList(3, 1, 3));
        assertEquals(2, selection.getSelectedCount());
        assertTrue(selection.isSelected(1));
        assertFalse(selection.isSelected(2));
        selection.setSelected(Arrays.asList(1, 3));
        assertEquals(1, calls.get());

        // an iteration under way walks the selection as it was
        java.util.Iterator<Integer> it = selection.iterator();
        selection.clearSelection();
        assertEquals(Integer.valueOf(3), it.next());
        assertFalse(selection.isActive());
        assertEquals(2, calls.get());
    }
}
