/*
 * Colors the rows of a data frame by the value in one selected column, choosing or building a
 * color map for each column. getColor looks up the current map for the selected column and
 * converts that row's cell to a color. Each column's current map is created on first use: a
 * continuous map if statistics give both a minimum and a maximum, otherwise a categorical one.
 * Categorical, predefined and custom maps are cached per column, so switching back reuses the same
 * instance. Changes to the selection or to a current map are forwarded to the mapping's listeners.
 */
package com.daltevex.colormapping.implementation;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.colormapping.DataFrameColorMapFactory;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.common.interval.MutableBoundedInterval;
import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.common.selection.SingleSelectionEvent;
import com.daltevex.common.selection.SingleSelectionListener;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.CPColor;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameStatistics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A simple color mapping which maps any element to the corresponding value in a dataframe.
 *
 * @param <Color> the native color type
 * @param <R>     the type of the Row component of the data frame to which this color mapping is attached
 * @param <C>     the type of the Column component of the data frame to which this color mapping is attached
 */
public class SimpleColorMapping<Color, R, C> extends AbstractColorMapping<Color, R, C> implements
        MutableColorMapping<Color, R, C> {

    private boolean active = false;
    private final DataFrame<R, C, ?> dataFrame;
    private final ColorMapFactory<Color> factory;
    private final DataFrameStatistics statistics;
    private final MutableSingleSelection<C> colorSelection;
    /**
     * Current map per column, the only maps that carry colorMapListener; the three maps below are
     * per-kind caches.
     */
    private final Map<C, MutableColorMap> colorMaps = new HashMap<C, MutableColorMap>();
    private final Map<C, MutableColorMap> categoricalColorMaps = new HashMap<C, MutableColorMap>();
    private final Map<C, MutableColorMap> predefinedColorMaps = new HashMap<C, MutableColorMap>();
    private final Map<C, MutableColorMap> customColorMaps = new HashMap<C, MutableColorMap>();
    /**
     * Per-column range bounds wrapping the current map's interval, created by
     * getCurrentBoundedInterval and reset by resetRanges.
     */
    private final Map<C, MutableBoundedInterval> boundedIntervals = new HashMap<C, MutableBoundedInterval>();

    private final ColorMapListener colorMapListener = new ColorMapListener() {
        public final void colorMapChanged(final ColorMapEvent evt) {
            notifyColormappingChanged();
        }
    };
    private SingleSelectionListener<C> selectionListener = new SingleSelectionListener<C>() {
        public final void selectionChanged(final SingleSelectionEvent<C> evt) {
            notifyColormappingChanged();
        }
    };

    public SimpleColorMapping(final ColorMapFactory<Color> factory, final DataFrame<R, C, ?> dataFrame) {
        this.dataFrame = dataFrame;
        this.factory = factory;
        colorSelection = new SimpleSingleSelection<C>();
        // Registering here makes a change of the selected column notify the mapping's listeners.
        colorSelection.addSingleSelectionListener(selectionListener);
        // Statistics are built once from the frame and supply the min and max used to choose and
        // size the numeric maps.
        statistics = new DataFrameStatistics(dataFrame);
    }

    @Override
    public boolean isActive() {
        // Calling getCurrentColorMap can create and register a map for the selected column, and
        // with it fire a change notification.
        if (colorSelection.isActive() && getCurrentColorMap(colorSelection.getSelected()) != null) {
            return true;
        }
        return false;
    }

    public void setActive(final boolean active) {
        if (this.active != active) {
            this.active = active;
            notifyColormappingChanged();
        }
    }

    public CPColor<Color> getColor(final R element) {
        final ColorMap currentColorMap;
        if ((currentColorMap = getCurrentColorMap(getColorSelection().getSelected())) != null) {
            // The row is the element and the column is the current selection, so the color depends
            // on which column is selected at call time.
            return currentColorMap.getColor(dataFrame.getValueAt(element, getColorSelection().getSelected()));
        }
        return null;
    }

    public Iterator<R> iterator() {
        if (isActive()) {
            return dataFrame.rows().iterator();
        }
        // An inactive mapping reports no rows.
        return Collections.EMPTY_LIST.iterator();
    }

    public MutableSingleSelection<C> getColorSelection() {
        return colorSelection;
    }

    public MutableColorMap<Color> getCurrentColorMap(final C element) {
        if (element != null) {
            if (!colorMaps.containsKey(element)) {
                // Both bounds are required: a column whose statistics give a minimum and a maximum
                // gets the continuous predefined map, any other column the categorical one.
                if (getNumericMin(element) != null && getNumericMax(element) != null) {
                    // Setting the default through setCurrentColorMap adds the listener and fires a
                    // notification, so the first lookup of a column notifies listeners.
                    setCurrentColorMap(element, getPredefinedColorMap(element));
                } else {
                    setCurrentColorMap(element, getCategoricalColorMap(element));
                }
            }
            //noinspection unchecked
            return colorMaps.get(element);
        }
        return null;
    }

    public void setCurrentColorMap(final C element, final MutableColorMap<Color> colorMap) {
        // The comparison is by identity, so passing the map already in place does nothing and does
        // not notify.
        if (colorMaps.get(element) != colorMap) {
            if (colorMaps.containsKey(element)) {
                // Detaching first stops the replaced map's later edits from notifying this
                // mapping; the old map stays in its kind cache.
                colorMaps.get(element).removeColorMapListener(colorMapListener);
            }
            if (colorMap != null) {
                colorMaps.put(element, colorMap);
                colorMap.addColorMapListener(colorMapListener);
            } else {
                // Removing the entry means the next getCurrentColorMap for this column builds the
                // default map again.
                colorMaps.remove(element);
            }
            notifyColormappingChanged();
        }
    }

    public MutableColorMap<Color> getCategoricalColorMap(final C element) {
        if (!categoricalColorMaps.containsKey(element)) {
            categoricalColorMaps.put(element, createQualitativeColorMap(element));
        }
        //noinspection unchecked
        return categoricalColorMaps.get(element);
    }

    protected MutableColorMap<Color> createQualitativeColorMap(final C element) {
        return DataFrameColorMapFactory.createQualitativeColorMap(factory, dataFrame, element);
    }

    public MutableColorMap<Color> getCustomColorMap(final C element) {
        if (!customColorMaps.containsKey(element)) {
            // The segmented map spans the column's statistics range, for example a column from 2
            // to 10 gives a map over 2 to 10.
            customColorMaps
                    .put(element, factory.createAutoSegmentedColorMap(getNumericMin(element), getNumericMax(element)));
        }
        //noinspection unchecked
        return customColorMaps.get(element);
    }

    public MutableColorMap<Color> getPredefinedColorMap(final C element) {
        if (!predefinedColorMaps.containsKey(element)) {
            predefinedColorMaps.put(element, createPredefinedColorMap(element));
        }
        //noinspection unchecked
        return predefinedColorMaps.get(element);
    }

    protected MutableColorMap<Color> createPredefinedColorMap(final C element) {
        return factory.createAutoContinuousColorMap(getNumericMin(element), getNumericMax(element));
    }

    public MutableBoundedInterval getCurrentBoundedInterval(final C element) {
        if (!boundedIntervals.containsKey(element)) {
            // Requires a column with both a minimum and a maximum, since doubleValue is called on
            // both; the interval wraps the current color map's interval.
            final SimpleBoundedInterval bounds = new SimpleBoundedInterval(getCurrentColorMap(element).getInterval(),
                    getNumericMin(element).doubleValue(), getNumericMax(element).doubleValue());
            boundedIntervals.put(element, bounds);
        }
        //noinspection unchecked
        return boundedIntervals.get(element);
    }

    public CPFormat getFormat(final C element) {
        //noinspection ConstantConditions
        return null;
    }

    public Number getNumericMin(final C column) {
        //noinspection unchecked
        return statistics.getMinimum(column);
    }

    public Number getNumericMax(final C column) {
        //noinspection unchecked
        return statistics.getMaximum(column);
    }

    public Class getType(final C column) {
        return dataFrame.getColumnClass(column);
    }

    public void resetRanges() {
        // Only intervals already created are reset; columns lacking a minimum or maximum are
        // skipped.
        for (final Map.Entry<C, MutableBoundedInterval> entry : boundedIntervals.entrySet()) {
            final Number min = getNumericMin(entry.getKey());
            final Number max = getNumericMax(entry.getKey());
            if (min != null && max != null) {
                entry.getValue().setMinMax(min.doubleValue(), max.doubleValue());
                // The value is set to the lower bound and the span, for example min 2 and max 10
                // give setMinMax(2, 10) and setValue(2, 8).
                entry.getValue().setValue(min.doubleValue(), max.doubleValue() - min.doubleValue());
            }
        }
    }

}
