package com.daltevex.colormapping;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.molap.dataframe.DataFrame;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Colour maps made from the values of a data frame.
 */
public final class DataFrameColorMapFactory {

    private DataFrameColorMapFactory() {
    }

    /**
     * A qualitative map of the distinct values of the column, in the order of the rows; nulls
     * take the map's null colour.
     */
    public static <Color, R, C> MutableColorMap<Color> createQualitativeColorMap(ColorMapFactory<Color> factory, DataFrame<R, C, ?> dataFrame, C column) {
        // Keeps the order of first appearance and drops repeats: rows red, blue, red give red,
        // blue.
        final Set<Object> values = new LinkedHashSet<Object>();
        for (R row : dataFrame.rows()) {
            final Object value = dataFrame.getValueAt(row, column);
            // Nulls stay out of the set, so the map treats them as unassigned; an empty frame
            // gives an empty set.
            if (value != null) {
                values.add(value);
            }
        }
        return factory.createQualitativeColorMap(values);
    }
}
