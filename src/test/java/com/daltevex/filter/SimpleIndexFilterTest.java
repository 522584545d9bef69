/*
 * Counts the events a SimpleIndexFilter sends and checks that a call fires one only when it
 * changes the filtered set. Unfiltering an index that is not filtered, clearing an empty filter,
 * and filtering the same index twice add nothing.
 */
package com.daltevex.filter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SimpleIndexFilterTest {

    @Test
    public void onlyARealChangeTellsTheListeners() {
        final SimpleIndexFilter<Integer> filter = new SimpleIndexFilter<Integer>();
        // A one-element array lets the anonymous listener increment a counter held in an
        // effectively final variable.
        final int[] heard = {0};
        filter.addFilterListener(new FilterListener<Integer>() {
            @Override
            public void filterChanged(FilterEvent<Integer> event) {
                heard[0]++;
            }
        });
        filter.setFiltered(1, false);
        filter.clearFilter();
        assertEquals(0, heard[0]);
        assertFalse(filter.isActive());

        filter.setFiltered(1, true);
        filter.setFiltered(1, true);
        assertEquals(1, heard[0]);
        assertEquals(1, filter.getFilteredCount());

        filter.setFiltered(1, false);
        assertEquals(2, heard[0]);
        assertFalse(filter.isActive());
    }
}
