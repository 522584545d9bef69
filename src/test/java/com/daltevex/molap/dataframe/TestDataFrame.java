/*
 * Gives a mutable data frame for tests. Two unique indexes turn row and column keys into array
 * positions, and the values sit in a two-dimensional array at those positions. Every write goes
 * straight into the array and then notifies the frame's listeners with one event for the written
 * cell.
 */
package com.daltevex.molap.dataframe;

import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;

/**
 * A frame over given values, one array per row address; setting a value tells the listeners.
 */
public class TestDataFrame extends AbstractMutableDataFrame<Integer, String, Object> {

    private final UniqueIndex<Integer> rowIndex;
    private final UniqueIndex<String> columnIndex;
    /**
     * The first dimension is the row address, the second the column address.
     */
    private final Object[][] values;

    public TestDataFrame(UniqueIndex<Integer> rowIndex, String[] columns, Object[]... values) {
        this.rowIndex = rowIndex;
        // Column names are indexed in the given order, so position i of each row array belongs to
        // columns[i].
        this.columnIndex = new DefaultUniqueIndex<String>(columns);
        // Only the outer varargs array is new; the row arrays are the caller's, so setValueAt
        // writes into them.
        this.values = values;
    }

    /**
     * Rows 0..3 with a numeric column "v" (1, 5, 3, null) and a text column "k" (a, b, a, null).
     */
    public static TestDataFrame rows0To3() {
        // IntegerRangeUniqueIndex(0, 3) gives the four rows that match the four value arrays here.
        return new TestDataFrame(new IntegerRangeUniqueIndex(0, 3), new String[]{"v", "k"},
                new Object[]{1, "a"}, new Object[]{5, "b"}, new Object[]{3, "a"}, new Object[]{null, null});
    }

    @Override
    public UniqueIndex<Integer> getRowIndex() {
        return rowIndex;
    }

    @Override
    public UniqueIndex<String> getColumnIndex() {
        return columnIndex;
    }

    @Override
    public int getRowCount() {
        return rowIndex.size();
    }

    @Override
    public int getColumnCount() {
        return columnIndex.size();
    }

    @Override
    public Object getValueAt(Integer row, String column) {
        // Both keys are turned into addresses first; the array is never searched by key.
        return values[rowIndex.getAddress(row)][columnIndex.getAddress(column)];
    }

    @Override
    public void setValueAt(Integer row, String column, Object value) {
        values[rowIndex.getAddress(row)][columnIndex.getAddress(column)] = value;
        // The event is sent after the write, so listeners already read the new value.
        notifyDataFrameChanged(new DataFrameEvent<Integer, String>(row, column, false));
    }

    @Override
    public Class getRowClass(Object row) {
        // Every row reports Integer and every column reports Object, whatever the stored values.
        return Integer.class;
    }

    @Override
    public Class getColumnClass(String column) {
        return Object.class;
    }
}
