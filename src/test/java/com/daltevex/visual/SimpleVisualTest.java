/*
 * Builds a SimpleVisual over a four-row test frame and checks how its derived layers respond to
 * filtering, selection, probing and coloring. Each layer's contents and isActive state are read
 * after the changes, and listeners on all seven layers count notifications. The second test checks
 * that filtering the probed object out clears the probe, while filtering another object leaves it.
 */
package com.daltevex.visual;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.molap.dataframe.TestDataFrame;
import com.daltevex.palette.PaletteFactory;
import org.junit.Test;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SimpleVisualTest {

    private final SwingFactory factory = new SwingFactory();
    private final TestDataFrame frame = TestDataFrame.rows0To3();
    /**
     * The objects are the frame's row ids 0 to 3; the coloring test later takes white from the
     * same Swing factory the color mapping is built on.
     */
    private final SimpleVisual<Color, Integer, String> visual = new SimpleVisual<Color, Integer, String>(
            new SimpleVisualObjects<Integer>(frame), new SimpleColorMapping<Color, Integer, String>(
            new ColorMapFactory<Color>(factory, new PaletteFactory<Color>(factory)), frame));

    /**
     * Copies a layer's iteration order so it can be compared with a list.
     */
    private static List<Integer> list(Iterable<Integer> layer) {
        final List<Integer> objects = new ArrayList<Integer>();
        for (Integer object : layer) {
            objects.add(object);
        }
        return objects;
    }

    /** Counts what the layer's listeners hear in heard[slot]. */
    private static void count(VisualLayer<Integer> layer, final int[] heard, final int slot) {
        layer.addVisualListener(new VisualListener() {
            @Override
            public void visualChanged() {
                // The array is shared with the test, which reads each slot after all the changes.
                heard[slot]++;
            }
        });
    }

    @Test
    public void buildsTheLayersFromFilterSelectionProbingAndColoring() {
        // One slot for each layer counted below, in the same order.
        final int[] heard = new int[7];
        count(visual.getActive(), heard, 0);
        count(visual.getFiltered(), heard, 1);
        count(visual.getSelected(), heard, 2);
        count(visual.getSingleSelected(), heard, 3);
        count(visual.getMultipleSelected(), heard, 4);
        count(visual.getProbed(), heard, 5);
        count(visual.getColored(), heard, 6);

        visual.getFilter().setFiltered(0, true);
        visual.getFilter().setFiltered(2, true);
        // Active holds the unfiltered objects and filtered the rest, each in ascending order.
        assertEquals(Arrays.asList(1, 3), list(visual.getActive()));
        assertEquals(Arrays.asList(0, 2), list(visual.getFiltered()));

        visual.getSelection().setSelected(Collections.singletonList(1));
        assertTrue(visual.getSingleSelected().isActive());
        assertFalse(visual.getMultipleSelected().isActive());
        // Filtering out the only selected object leaves the selection inactive; it is unfiltered
        // again so that 1 can be selected next.
        visual.getFilter().setFiltered(1, true);
        assertFalse(visual.getSelection().isActive());
        visual.getFilter().setFiltered(1, false);

        visual.getSelection().setSelected(Arrays.asList(1, 3));
        assertFalse(visual.getSingleSelected().isActive());
        assertTrue(visual.getMultipleSelected().isActive());
        visual.getProbing().setSelected(3);
        assertTrue(visual.getProbed().isActive());
        // With 3 probed, the selected layer holds only 1, so it leaves out the probed object.
        assertEquals(Collections.singletonList(1), list(visual.getSelected()));

        assertFalse(visual.getColored().isActive());
        // Coloring object 2 activates the colored layer even though 2 is filtered out.
        visual.getColoring().setColor(2, factory.getWhite());
        assertTrue(visual.getColored().isActive());

        // Every layer must have heard at least one change; exact counts are not checked.
        for (int i = 0; i < heard.length; i++) {
            assertTrue("layer " + i, heard[i] > 0);
        }
    }

    @Test
    public void filteringTheProbedObjectOutEndsTheProbing() {
        visual.getProbing().setSelected(3);
        // Filtering some other object keeps the probe on 3.
        visual.getFilter().setFiltered(2, true);
        assertEquals(Integer.valueOf(3), visual.getProbing().getSelected());
        visual.getFilter().setFiltered(3, true);
        assertNull(visual.getProbing().getSelected());
        assertFalse(visual.getProbed().isActive());
    }
}
