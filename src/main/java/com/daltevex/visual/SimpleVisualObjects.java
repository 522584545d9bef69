package com.daltevex.visual;

import com.daltevex.molap.dataframe.DataFrame;

/**
 * The rows of a data frame as objects: the object at an index is the row key at that address of
 * the row index, read from the frame as it is when asked.
 */
public class SimpleVisualObjects<O> implements VisualObjects<O> {

    private final DataFrame<O, ?, ?> dataFrame;

    public SimpleVisualObjects(DataFrame<O, ?, ?> dataFrame) {
        this.dataFrame = dataFrame;
    }

    @Override
    public O getObject(int index) {
        // Reads through the frame on each call, so later row changes show up without rebuilding
        // this object.
        return dataFrame.getRowIndex().getKey(index);
    }

    @Override
    public int getObjectCount() {
        return dataFrame.getRowCount();
    }
}
