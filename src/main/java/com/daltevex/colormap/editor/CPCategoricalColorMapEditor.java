/*
 * Builds an editor for categorical color maps: a two-column table of each value assigned in the
 * map with its color, brightness and saturation sliders, and a picker for the missing-values
 * color. setColorMap wraps the map in a private ColorMapValueFrame, which the table reads and
 * writes and which also feeds the table's color mapping. The sliders and the picker are bound
 * directly to the map's properties. The frame listens to the map, drops its cached row index on
 * every change and notifies the table, so the rows follow the map's current assigned values.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPFormPanel;
import com.daltevex.crossplatform.CPSlider;
import com.daltevex.crossplatform.CPVerticalFlowPanel;
import com.daltevex.igraphics.CPColor;
import com.daltevex.molap.dataframe.AbstractMutableDataFrame;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;
import com.daltevex.table.Table;
import com.daltevex.table.TableFactory;
import com.daltevex.visual.SimpleVisual;
import com.daltevex.visual.SimpleVisualObjects;

/**
 * Used to configure categorical color maps.
 *
 */
public class CPCategoricalColorMapEditor<Component, Color> extends AbstractCategoricalColorMapEditor<Component, Color> {
    private final CPFactory<Component, ?, ?, Color> factory;
    private final ColorMapFactory<Color> colorMapFactory;

    private CPVerticalFlowPanel<Component> mainPanel;
    private Table<Component, Color, ?, Integer, String, Object> table;
    private CPColorPicker<Component, Color> missingValuesPicker;
    private CPSlider<Component> brightnessSlider;
    private CPSlider<Component> saturationSlider;

    /**
     * Only creates and lays out widgets; nothing is bound to a color map until setColorMap is
     * called.
     */
    public CPCategoricalColorMapEditor(CPFactory<Component, ?, ?, Color> factory, ColorMapFactory<Color> colorMapFactory, TableFactory<Component, Color> tableFactory) {
        this.factory = factory;
        this.colorMapFactory = colorMapFactory;

        mainPanel = factory.createVerticalFlowPanel();
        CPFormPanel formPanel = factory.createFormPanel();
        factory.createButton("Generate");

        table = tableFactory.createTable();
        table.setColumnResizePolicy(Table.ColumnResizePolicy.Constrained);
        table.setPrefHeight(200);

        missingValuesPicker = this.factory.createColorPicker();

        factory.createButton("Reset");

        brightnessSlider = factory.createSlider();
        // Both adjustment sliders span -150 to 150 and are bound to the map's brightness and
        // saturation properties in setColorMap.
        brightnessSlider.setMinimum(-150);
        brightnessSlider.setMaximum(150);

        saturationSlider = factory.createSlider();
        saturationSlider.setMinimum(-150);
        saturationSlider.setMaximum(150);

        // Layout
        mainPanel.add(table);
        formPanel.add(factory.createLabel("Brightness:"), brightnessSlider);
        formPanel.add(factory.createLabel("Saturation:"), saturationSlider);
        formPanel.add(factory.createLabel("Missing Values Color:"), missingValuesPicker);
        mainPanel.add(formPanel);
    }

    @Override
    public void setColorMap(final MutableColorMap<Color> colorMap, final Class type) {
        // Each call builds a new frame and visual for the given map. The same frame is the table's
        // data, the source for SimpleColorMapping, and the source for the "Color" cell renderer.
        final ColorMapValueFrame colorMapValueFrame = new ColorMapValueFrame(colorMap, type);
        final SimpleVisualObjects<Object> visualObjects = new SimpleVisualObjects<Object>(colorMapValueFrame);
        final SimpleVisual visual = new SimpleVisual<>(visualObjects, new SimpleColorMapping<Color, Object, String>(colorMapFactory, colorMapValueFrame));

        table.setModel(colorMapValueFrame, visual);

        // The key "Color" must match the second column key of the frame's columnIndex, or this
        // renderer attaches to no column.
        table.setCellRenderer("Color", new ColorCellRenderer<Component, Color>(factory, colorMapValueFrame));

        missingValuesPicker.setProperty(colorMap.nullColorProperty());
        brightnessSlider.setProperty(colorMap.brightnessProperty());
        saturationSlider.setProperty(colorMap.saturationProperty());
    }

    @Override
    public void setStyleClass(String... style) {
        mainPanel.setStyleClass(style);
    }

    @Override
    public Component getNativeComponent() {
        return mainPanel.getNativeComponent();
    }

    /**
     * Rows are the map's assigned values in the order the collection iterates them. Column "Value"
     * holds the value and column "Color" holds its color.
     */
    private static final class ColorMapValueFrame<Color> extends AbstractMutableDataFrame<Integer, String, Object> {
        private final Class valueClass;

        private MutableColorMap colorMap;
        private final DefaultUniqueIndex<String> columnIndex = new DefaultUniqueIndex<String>(new String[]{"Value", "Color"});
        private IntegerRangeUniqueIndex rowIndex = null;

        private ColorMapValueFrame(MutableColorMap colorMap, Class valueClass) {
            this.colorMap = colorMap;
            this.valueClass = valueClass;

            // Field initializers run before the constructor body, so colorMapListener is already
            // set here even though it is declared further down.
            colorMap.addWeakColorMapListener(colorMapListener);
        }

        @Override
        public UniqueIndex<Integer> getRowIndex() {
            // Built lazily over positions 0 to rowCount-1; for example, three assigned values give
            // row keys 0, 1 and 2. It stays cached until the map listener clears it.
            if (rowIndex == null) {
                rowIndex = new IntegerRangeUniqueIndex(0, getRowCount()-1);
            }
            return rowIndex;
        }

        @Override
        public UniqueIndex<String> getColumnIndex() {
            return columnIndex;
        }

        @Override
        public int getRowCount() {
            return colorMap.getAssignedValues().size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public Object getValueAt(Integer row, String column) {
            // The row key is turned into position r, and on every call the assigned values are
            // copied to an array and indexed at r.
            final int r = getRowIndex().getAddress(row);
            switch (getColumnIndex().getAddress(column)) {
                case 0:
                    return colorMap.getAssignedValues().toArray()[r];
                case 1:
                    // The color column looks up the map's color for the value at the same position
                    // as the value column.
                    return colorMap.getColor(colorMap.getAssignedValues().toArray()[r]);
            }
            return null;
        }

        @Override
        public void setValueAt(Integer row, String column, Object value) {
            final int r = getRowIndex().getAddress(row);
            // Only the color column accepts edits. The value must be a CPColor and is written back
            // to the map for that row's value. Edits to the value column are ignored.
            switch (getColumnIndex().getAddress(column)) {
                case 1:
                    colorMap.setColor(colorMap.getAssignedValues().toArray()[r], (CPColor)value);
                    break;
            }
        }

        @Override
        public Class getRowClass(Object rowKey) {
            return null;
        }

        @Override
        public Class getColumnClass(String columnKey) {
            // Values report the type given to setColorMap, and colors report CPColor.
            switch (getColumnIndex().getAddress(columnKey)) {
                case 0:
                    return valueClass;
                case 1:
                    return CPColor.class;
            }
            return null;
        }

        public Series getRow(Object rowKey) {
            return null;
        }

        public DataFrame join(Series series, Object[] objects) {
            return null;
        }

        /**
         * Clearing rowIndex makes the next getRowIndex rebuild it with the new row count before
         * the table re-reads the frame through the event.
         */
        private ColorMapListener colorMapListener = new ColorMapListener() {
            @Override
            public void colorMapChanged(ColorMapEvent event) {
                rowIndex = null;
                notifyDataFrameChanged(new DataFrameEvent(null, null, true));
            }
        };
    }
}
