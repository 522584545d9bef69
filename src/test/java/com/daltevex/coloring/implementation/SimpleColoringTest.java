/*
 * Tests SimpleColoring's listeners: a weakly held listener stops hearing changes once it has been
 * collected, and setting the same colour again notifies no one.
 */
package com.daltevex.coloring.implementation;

import com.daltevex.coloring.ColoringListener;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;
import org.junit.Test;

import java.awt.Color;
import java.lang.ref.WeakReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class SimpleColoringTest {

    private final CPColor<Color> white = new SwingFactory().getWhite();

    @Test
    public void aWeakListenerIsNoLongerCalledOnceNothingHoldsIt() {
        final SimpleColoring<Color, Integer> coloring = new SimpleColoring<Color, Integer>();
        // One-element array so the anonymous listener can count its calls, which a plain local int
        // would not allow.
        final int[] heard = {0};
        ColoringListener<Integer> listener = new ColoringListener<Integer>() {
            @Override
            public void coloringChanged(ColoringEvent<Integer> event) {
                heard[0]++;
            }
        };
        coloring.addWeakColoringListener(listener);
        coloring.setColor(0, white);
        assertEquals(1, heard[0]);

        final WeakReference<ColoringListener<Integer>> reference = new WeakReference<ColoringListener<Integer>>(listener);
        // Dropping the only strong reference lets the collector clear the listener; System.gc is
        // only a request, so it is repeated up to 50 times until the weak reference is cleared.
        listener = null;
        for (int i = 0; i < 50 && reference.get() != null; i++) {
            System.gc();
        }
        assertNull(reference.get());
        // The collected listener must no longer be called, so the count stays at 1.
        coloring.setColor(1, white);
        assertEquals(1, heard[0]);
    }

    @Test
    public void settingTheSameColourTellsNobodyAndNullTakesTheColourAway() {
        final SimpleColoring<Color, Integer> coloring = new SimpleColoring<Color, Integer>();
        final int[] heard = {0};
        coloring.addColoringListener(new ColoringListener<Integer>() {
            @Override
            public void coloringChanged(ColoringEvent<Integer> event) {
                heard[0]++;
            }
        });
        coloring.setColor(2, white);
        coloring.setColor(2, white);
        assertEquals(1, heard[0]);

        // Null takes the colour of key 2 away; that is a change and is heard, and no key is left
        // coloured.
        coloring.setColor(2, null);
        assertEquals(2, heard[0]);
        assertFalse(coloring.isColored(2));
        assertEquals(0, coloring.getColoredCount());
    }
}
