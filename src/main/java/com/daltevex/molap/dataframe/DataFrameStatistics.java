package com.daltevex.molap.dataframe;

/**
 * Reads the range of a data frame's columns from their values as they are when asked.
 */
public class DataFrameStatistics<R, C> {

    private final DataFrame<R, C, ?> dataFrame;

    public DataFrameStatistics(DataFrame<R, C, ?> dataFrame) {
        this.dataFrame = dataFrame;
    }

    /**
     * @return the smallest value of the column, or null when it holds no numbers or a value that
     * is no number (nulls are skipped)
     */
    public Number getMinimum(C column) {
        return extreme(column, -1);
    }

    /**
     * @return the largest value of the column, or null when it holds no numbers or a value that
     * is no number (nulls are skipped)
     */
    public Number getMaximum(C column) {
        return extreme(column, 1);
    }

    /**
     * sign -1 turns the comparison around, so the smallest value wins; values 3, null, 1 give a
     * minimum of 1.
     */
    private Number extreme(C column, int sign) {
        Number extreme = null;
        for (R row : dataFrame.rows()) {
            final Object value = dataFrame.getValueAt(row, column);
            if (value == null) {
                continue;
            }
            if (!(value instanceof Number)) {
                // One value that is no number makes the answer null, even after numbers were
                // found.
                return null;
            }
            final Number number = (Number) value;
            // Strict >, so the first of equal values is kept; Double.compare ranks NaN above every
            // number.
            if (extreme == null || sign * Double.compare(number.doubleValue(), extreme.doubleValue()) > 0) {
                extreme = number;
            }
        }
        return extreme;
    }
}
