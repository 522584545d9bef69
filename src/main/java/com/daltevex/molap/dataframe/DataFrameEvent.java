package com.daltevex.molap.dataframe;

/**
 * Tells that a data frame changed: the value at a row and column, or, where they are null, any
 * row or column. Listeners read the new values from the frame itself.
 */
public class DataFrameEvent<R, C> {

    private final R row;
    private final C column;
    private final boolean structureChanged;

    /**
     * @param structureChanged true when rows or columns came or went, not only values
     */
    public DataFrameEvent(R row, C column, boolean structureChanged) {
        this.row = row;
        this.column = column;
        this.structureChanged = structureChanged;
    }

    public R getRow() {
        return row;
    }

    public C getColumn() {
        return column;
    }

    public boolean isStructureChanged() {
        return structureChanged;
    }
}
