package com.daltevex.molap.dataframe;

import com.daltevex.molap.index.UniqueIndex;

/**
 * A table of values of type V, addressed by a row key of type R and a column key of type C. Its
 * listeners hear each change of its values or of its rows and columns.
 *
 * @param <R> the type of the row keys
 * @param <C> the type of the column keys
 * @param <V> the type of the values
 */
public interface DataFrame<R, C, V> {

    /**
     * The row keys, each at its address 0..{@link #getRowCount()}-1.
     */
    UniqueIndex<R> getRowIndex();

    /**
     * The column keys, each at its address 0..{@link #getColumnCount()}-1.
     */
    UniqueIndex<C> getColumnIndex();

    int getRowCount();

    int getColumnCount();

    /**
     * Values are addressed by key, not position; the indexes map keys to addresses.
     */
    V getValueAt(R row, C column);

    Class getRowClass(Object row);

    Class getColumnClass(C column);

    /**
     * The row keys in the order of the row index.
     */
    Iterable<R> rows();

    /**
     * One listener hears both value changes and structure changes; the event tells them apart.
     */
    void addDataFrameListener(DataFrameListener listener);

    void removeDataFrameListener(DataFrameListener listener);
}
