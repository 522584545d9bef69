package com.daltevex.table;

/**
 * Creates the tables of one platform.
 */
public interface TableFactory<Component, Color> {

    /**
     * An empty table; its rows and columns come with setModel.
     */
    <R, C, V> Table<Component, Color, ?, R, C, V> createTable();
}
