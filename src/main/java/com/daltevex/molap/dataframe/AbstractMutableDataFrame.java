/*
 * Keeps the listener list of a data frame whose values can be set, and walks its rows through the
 * row index. Each call to rows() makes a new iterable, and each of its iterators reads keys by
 * address 0..count-1 from getRowIndex(). Subclasses change values through setValueAt and then call
 * notifyDataFrameChanged, which hands the event to each registered listener in turn.
 */
package com.daltevex.molap.dataframe;

import com.daltevex.common.collection.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A data frame whose values can be set. It keeps the listeners; subclasses call
 * {@link #notifyDataFrameChanged(DataFrameEvent)} when they change.
 */
public abstract class AbstractMutableDataFrame<R, C, V> implements DataFrame<R, C, V> {

    private final List<DataFrameListener> listeners = Lists.copyOnWriteArrayList();

    public abstract void setValueAt(R row, C column, V value);

    @Override
    public Iterable<R> rows() {
        return new Iterable<R>() {
            @Override
            public Iterator<R> iterator() {
                return new Iterator<R>() {
                    // The count is read once, when the iterator is made, so rows added after that
                    // are not visited.
                    private final int count = getRowCount();
                    private int address = 0;

                    @Override
                    public boolean hasNext() {
                        return address < count;
                    }

                    @Override
                    public R next() {
                        if (address >= count) {
                            throw new NoSuchElementException();
                        }
                        // The address moves on only after its key is read, so each row is returned
                        // once.
                        return getRowIndex().getKey(address++);
                    }
                };
            }
        };
    }

    @Override
    public void addDataFrameListener(DataFrameListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeDataFrameListener(DataFrameListener listener) {
        listeners.remove(listener);
    }

    protected void notifyDataFrameChanged(DataFrameEvent event) {
        for (DataFrameListener listener : listeners) {
            listener.dataFrameChanged(event);
        }
    }
}
