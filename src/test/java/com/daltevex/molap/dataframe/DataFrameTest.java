/*
 * Checks a test frame's row order and change notification. Also checks that column statistics
 * ignore nulls and give no result when a column holds non-numbers.
 */
package com.daltevex.molap.dataframe;

import com.daltevex.molap.index.DefaultUniqueIndex;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DataFrameTest {

    @Test
    public void rowsFollowTheRowIndexAndSettingAValueTellsTheListeners() {
        // The row keys 7, 2, 5 are given unsorted, and rows() must keep that order.
        final TestDataFrame frame = new TestDataFrame(new DefaultUniqueIndex<Integer>(new Integer[]{7, 2, 5}),
                new String[]{"v"}, new Object[]{1}, new Object[]{2}, new Object[]{3});
        final List<Integer> rows = new ArrayList<Integer>();
        for (Integer row : frame.rows()) {
            rows.add(row);
        }
        assertEquals(Arrays.asList(7, 2, 5), rows);

        // A one-element array lets the anonymous listener count into it.
        final int[] heard = {0};
        final DataFrameListener listener = new DataFrameListener() {
            @Override
            public void dataFrameChanged(DataFrameEvent event) {
                heard[0]++;
            }
        };
        frame.addDataFrameListener(listener);
        // Key 2 sits at row address 1, and the write notifies once.
        frame.setValueAt(2, "v", 9);
        assertEquals(1, heard[0]);
        // After removal, the second write must not reach the listener.
        frame.removeDataFrameListener(listener);
        frame.setValueAt(2, "v", 8);
        assertEquals(1, heard[0]);
    }

    @Test
    public void statisticsTakeNumbersOnlyAndSkipNulls() {
        // Each array is one row. So column n holds -2.5, null and 7L, column mixed holds 1, "x"
        // and 3, and column none holds only nulls.
        final TestDataFrame frame = new TestDataFrame(new DefaultUniqueIndex<Integer>(new Integer[]{0, 1, 2}),
                new String[]{"n", "mixed", "none"},
                new Object[]{-2.5, 1, null}, new Object[]{null, "x", null}, new Object[]{7L, 3, null});
        final DataFrameStatistics<Integer, String> statistics = new DataFrameStatistics<Integer, String>(frame);
        assertEquals(-2.5, statistics.getMinimum("n"));
        // The maximum comes back as the stored Long, not converted to a double.
        assertEquals(7L, statistics.getMaximum("n"));
        // The string in this column makes its maximum null.
        assertNull(statistics.getMaximum("mixed"));
        assertNull(statistics.getMinimum("none"));
    }
}
