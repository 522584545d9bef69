/*
 * Called with the event a data frame sends after it changes.
 */
package com.daltevex.molap.dataframe;

public interface DataFrameListener {

    void dataFrameChanged(DataFrameEvent event);
}
