package com.daltevex.molap.dataframe;

/**
 * Tells that a data frame changed. Listeners read the new values from the frame itself.
 */
public class DataFrameEvent<R, C> {

    /**
     * @param row              the changed row, or null for any row
     * @param column           the changed column, or null for any column
     * @param structureChanged true when rows or columns came or went, not only values
     */
    public DataFrameEvent(R row, C column, boolean structureChanged) {
    }
}
