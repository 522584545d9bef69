/*
 * Three tests on selection classes: PropertySingleSelection as a view that reads and writes a
 * mutable property, weak listeners being dropped once collected, and selections that report only
 * real changes. AtomicInteger counters record how many times the listeners are called and are read
 * after each step.
 */
package com.daltevex.common.selection;

import com.daltevex.common.properties.SimpleMutableProperty;
import org.junit.Test;

import java.lang.ref.Reference;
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

        // Selecting writes through to the property, and the single-selection and plain listeners
        // each hear it once.
        selection.setSelected("b");
        assertEquals("b", property.getValue());
        assertEquals(1, single.get());
        assertEquals(1, plain.get());

        // The direct change to "c" raises the single count to 2. The following setSelected of the
        // value already held adds nothing.
        property.setValue("c");
        selection.setSelected("c");
        assertTrue(selection.isSelected("c"));
        assertEquals(2, single.get());

        // Clearing writes null into the property and sends the third plain event.
        selection.clearSelection();
        assertNull(property.getValue());
        assertEquals(3, plain.get());
    }

    @Test
    public void weakListenersAreDroppedOnceCollected() throws InterruptedException {
        SimpleSingleSelection<String> selection = new SimpleSingleSelection<>();
        AtomicInteger calls = new AtomicInteger();
        // held stays strongly reachable until the reachabilityFence at the end. The two dropped
        // listeners add 100 each, so any call to them would push the count far past 1.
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
        // Repeats collection with short pauses, up to 50 rounds, until both weak references are
        // cleared.
        for (int i = 0; i < 50 && (droppedRef.get() != null || droppedPlainRef.get() != null); i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull("a weak listener kept its target alive", droppedRef.get());
        assertNull(droppedPlainRef.get());

        // Only held is still registered and reachable, so the count is exactly 1.
        selection.setSelected("a");
        assertEquals(1, calls.get());
        // Keeps held reachable up to this point. Without it the runtime may treat held as dead
        // after its last use and collect it before the selection is made.
        Reference.reachabilityFence(held);
    }

    @Test
    public void selectionsTellOnlyOfChanges() {
        SimpleSingleSelection<String> single = new SimpleSingleSelection<>("a");
        SimpleSelection<Integer> selection = new SimpleSelection<>();
        AtomicInteger calls = new AtomicInteger();
        single.addSingleSelectionListener(e -> calls.incrementAndGet());
        selection.addSelectionListener(e -> calls.incrementAndGet());

        // Reselecting "a" sends nothing. [3, 1, 3] sends one event, with the duplicate collapsed
        // to two selected items, and [1, 3] is the same set in a different order, so it sends
        // nothing.
        single.setSelected("a");
        selection.setSelected(Arrays.asList(3, 1, 3));
        assertEquals(1, calls.get());
        assertEquals(2, selection.getSelectedCount());
        assertTrue(selection.isSelected(1));
        selection.setSelected(Arrays.asList(1, 3));
        assertEquals(1, calls.get());
    }
}
