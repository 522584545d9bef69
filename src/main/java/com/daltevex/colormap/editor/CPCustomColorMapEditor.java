/*
 * Builds an editor for color maps backed by a CustomPalette: a threshold/color table, mode radio
 * buttons, brightness and saturation sliders, and overflow, underflow and missing-value color
 * controls. setColorMap stores the map and its numeric range and wraps the palette in a private
 * CustomPaletteFrame that the table shows and edits. It also binds every other widget to a
 * property of the map or the palette. The frame shows one row per palette entry plus a trailing
 * placeholder row. It displays each entry's fraction as a threshold scaled into min..max and maps
 * typed thresholds back to fractions.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.common.collection.Iterables;
import com.daltevex.common.selection.PropertySingleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.crossplatform.CPCheckBox;
import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPFormPanel;
import com.daltevex.crossplatform.CPRadioButtons;
import com.daltevex.crossplatform.CPSlider;
import com.daltevex.crossplatform.CPVerticalFlowPanel;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.molap.dataframe.AbstractMutableDataFrame;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;
import com.daltevex.palette.CustomPalette;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;
import com.daltevex.table.Table;
import com.daltevex.table.TableFactory;
import com.daltevex.visual.SimpleVisual;
import com.daltevex.visual.SimpleVisualObjects;

import java.util.Date;

public class CPCustomColorMapEditor<Component, Color> extends AbstractCustomColorMapEditor<Component, Color> {
    private final CPFactory<Component, ?, ?, Color> factory;
    private final ColorMapFactory<Color> colorMapFactory;

    private CPVerticalFlowPanel<Component> mainPanel;
    private CPRadioButtons<Component, CustomPalette.Mode> modeRadioButtons;
    private CPColorPicker<Component, Color> underColorPicker;
    private CPColorPicker<Component, Color> overColorPicker;
    private CPColorPicker<Component, Color> nullColorPicker;
    private Table<Component, Color, ?, Integer, String, Object> table;
    private CPSlider<Component> brightnessSlider;
    private CPSlider<Component> saturationSlider;
    private CPCheckBox<Component> overflowCheckBox;
    private CPCheckBox<Component> underflowCheckBox;

    /**
     * Only creates and lays out widgets; all binding to a color map happens in setColorMap.
     */
    public CPCustomColorMapEditor(CPFactory<Component, ?, ?, Color> factory, ColorMapFactory<Color> colorMapFactory, TableFactory<Component, Color> tableFactory) {
        new SimpleSingleSelection<Object>(null);
        this.factory = factory;
        this.colorMapFactory = colorMapFactory;

        mainPanel = factory.createVerticalFlowPanel();
        CPFormPanel formPanel = factory.createFormPanel();

        modeRadioButtons = factory.createRadioButtons(Iterables.forArray(CustomPalette.Mode.values()));

        underColorPicker = factory.createColorPicker();
        overColorPicker = factory.createColorPicker();
        nullColorPicker = factory.createColorPicker();

        table = tableFactory.createTable();
        table.setColumnResizePolicy(Table.ColumnResizePolicy.Constrained);
        table.setPrefHeight(200);

        factory.createOverlayPanel();


        brightnessSlider = factory.createSlider();
        brightnessSlider.setMinimum(-150);
        brightnessSlider.setMaximum(150);

        saturationSlider = factory.createSlider();
        saturationSlider.setMinimum(-150);
        saturationSlider.setMaximum(150);

        // The check boxes act as the row labels for the overflow and underflow pickers and are
        // later bound to the map's flags that say whether those colors are set.
        overflowCheckBox = factory.createCheckBox("Overflow Color:", null);
        underflowCheckBox = factory.createCheckBox("Underflow Color:", null);

        mainPanel.add(table);
        formPanel.add(null, modeRadioButtons);
        formPanel.add(factory.createLabel("Brightness:"), brightnessSlider);
        formPanel.add(factory.createLabel("Saturation:"), saturationSlider);
        formPanel.add(overflowCheckBox, overColorPicker);
        formPanel.add(underflowCheckBox, underColorPicker);
        formPanel.add(factory.createLabel("Missing Values Color:"), nullColorPicker);
        mainPanel.add(formPanel);
    }

    @Override
    public void setColorMap(MutableColorMap<Color> colorMap, Class type, Number numericMin, Number numericMax, CPFormat format) {
        // The map and range are stored on the editor before the frame is built from the same
        // range.
        this.colorMap = colorMap;

        this.min = numericMin;
        this.max = numericMax;

        // The map's palette must be a CustomPalette; any other palette fails this cast with a
        // ClassCastException.
        final CustomPaletteFrame customPaletteFrame = new CustomPaletteFrame(factory, (CustomPalette) colorMap.getPalette(), type, numericMin, numericMax);
        final SimpleVisualObjects<Object> visualObjects = new SimpleVisualObjects<Object>(customPaletteFrame);
        final SimpleVisual visual = new SimpleVisual<>(visualObjects, new SimpleColorMapping<Color, Object, String>(colorMapFactory, customPaletteFrame));

        table.setModel(customPaletteFrame, visual);
        table.setCellRenderer("Color", new ColorCellRenderer<Component, Color>(factory, customPaletteFrame));

        // Only the "Threshold" column gets an editor. It parses input with a new decimal format
        // from the factory, and isEditable allows every cell.
        table.setEditable(true);
        table.setCellEditor("Threshold", new Table.CellEditor() {
            private CPFormat format = CPCustomColorMapEditor.this.factory.getFormatFactory().createDecimalFormat();

            public CPFormat getFormat() {
                return format;
            }

            public boolean isEditable(Object rowKey, Object columnKey, Object value) {
                return true;
            }
        });
        // Binds the mode buttons to the palette's modeProperty. The frame's color column depends
        // on this mode: in Bands mode the last entry is shown transparent.
        modeRadioButtons.setSelection(new PropertySingleSelection<CustomPalette.Mode>(((CustomPalette) colorMap.getPalette()).modeProperty()));

        underColorPicker.setProperty(colorMap.underColorProperty());
        nullColorPicker.setProperty(colorMap.nullColorProperty());
        overColorPicker.setProperty(colorMap.overColorProperty());

        // Flags go to the check boxes and colors go to the pickers, so each row pairs a flag with
        // its color.
        underflowCheckBox.setProperty(colorMap.underColorSetProperty());
        overflowCheckBox.setProperty(colorMap.overColorSetProperty());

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
     * Gives a table view of a CustomPalette with a row for each entry in the order its entries
     * iterate, plus one trailing placeholder row for adding a threshold. min and max, when both
     * are present, scale fractions to thresholds.
     */
    private static final class CustomPaletteFrame<Color> extends AbstractMutableDataFrame<Integer, String, Object> {
        private final CPColorFactory<Color> colorFactory;
        private final CustomPalette<Color> palette;
        private final Class valueClass;

        private Number min;
        private Number max;

        private final DefaultUniqueIndex<String> columnIndex = new DefaultUniqueIndex<String>(new String[]{"Threshold", "Color"});
        private IntegerRangeUniqueIndex rowIndex = null;

        private CustomPaletteFrame(CPColorFactory<Color> colorFactory, CustomPalette<Color> palette, Class valueClass, Number min, Number max) {
            this.colorFactory = colorFactory;
            this.palette = palette;
            this.valueClass = valueClass;

            this.min = min;
            this.max = max;

            // When the palette changes, the cached row index is cleared so the next read rebuilds
            // it for the new entry count, and the table is notified.
            palette.addPaletteListener(new PaletteListener() {
                @Override
                public void paletteChanged(PaletteEvent event) {
                    rowIndex = null;
                    notifyDataFrameChanged(new DataFrameEvent(null, null, true));
                }
            });
        }

        @Override
        public UniqueIndex<Integer> getRowIndex() {
            if (rowIndex == null) {
                // Because getRowCount adds one, an empty palette still gives the range 0 to 0,
                // which holds only the placeholder row.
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
            return palette.getEntries().size() + 1;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        // The extra last row is a transparent placeholder entry with no threshold
        private InterpolatedPalette.Entry<Color> getEntry(int rowIndex) {
            // Real rows return the entry at position r of an array copy of the entries. The
            // placeholder is created fresh on each call with a NaN fraction and a fully
            // transparent white color.
            if (rowIndex < palette.getEntries().size()) {
                return (InterpolatedPalette.Entry<Color>) palette.getEntries().toArray()[rowIndex];
            } else {
                return new InterpolatedPalette.Entry<Color>(Double.NaN, colorFactory.createRGBAColor(255, 255, 255, 0));
            }
        }

        @Override
        public Object getValueAt(Integer row, String column) {
            final int r = getRowIndex().getAddress(row);
            switch (getColumnIndex().getAddress(column)) {
                case 0:
                    // With min 10 and max 30, a fraction of 0.25 shows as 10 + 0.25 * 20 = 15. If
                    // either bound is null, the raw fraction is shown. A NaN fraction, as on the
                    // placeholder, breaks out and returns null.
                    final double fraction = getEntry(r).getFraction();
                    if (!Double.isNaN(fraction)) {
                        if (min == null || max == null) {
                            return fraction;
                        } else {
                            return min.doubleValue() + fraction * (max.doubleValue() - min.doubleValue());
                        }
                    }
                    break;
                case 1:
                    // In Bands mode the last real entry is shown transparent. With three entries,
                    // row 2 shows transparent, and the placeholder, row 3, is transparent as
                    // usual.
                    if (palette.getMode() == CustomPalette.Mode.Bands && r == palette.getEntries().size() - 1) {
                        return colorFactory.createRGBAColor(255, 255, 255, 0);
                    } else {
                        return getEntry(r).getColor();
                    }
            }
            return null;
        }

        @Override
        public void setValueAt(Integer row, String column, Object value) {
            final int r = getRowIndex().getAddress(row);
            switch (getColumnIndex().getAddress(column)) {
                case 0:
                    final InterpolatedPalette.Entry<Color> entry = getEntry(r);
                    // The color at the entry's current fraction is cleared first, so a successful
                    // edit moves the entry rather than copying it. A value that is neither a
                    // Number nor a Date gets only this step.
                    palette.setColor(entry.getFraction(), null);

                    if (value != null && (value instanceof Number || value instanceof Date)) {
                        final double newThreshold;
                        if (value instanceof Date) {
                            // A Date is used as its epoch time in milliseconds, so date thresholds
                            // share a scale with min and max given in the same units.
                            newThreshold = ((Date) value).getTime();
                        } else {
                            newThreshold = ((Number) value).doubleValue();
                        }
                        // This is the inverse of the mapping in getValueAt. With min 10, max 30
                        // and 15 entered, the fraction is 0.25. Without both bounds the value
                        // entered is the fraction itself.
                        final double newFraction = min == null || max == null ? newThreshold : (newThreshold - min.doubleValue()) / (max.doubleValue() - min.doubleValue());

                        // The placeholder has no color of its own. If the palette already yields a
                        // color at the new fraction, that color is written as a new entry there
                        // and the switch is left.
                        if (Double.isNaN(entry.getFraction())) {
                            final CPColor color = palette.getColor(newFraction);
                            if (color != null) {
                                palette.setColor(newFraction, color);
                                break;
                            }
                        }
                        // An existing entry keeps its color at the new fraction. A placeholder
                        // with no palette color at that fraction adds an entry with its
                        // transparent color.
                        palette.setColor(newFraction, entry.getColor());
                    }
                    break;
                case 1:
                    // The color is replaced at the row entry's fraction; for the placeholder this
                    // passes a NaN fraction to the palette.
                    palette.setColor(getEntry(r).getFraction(), (CPColor)value);
                    break;
            }
        }

        @Override
        public Class getRowClass(Object rowKey) {
            return Object.class;
        }

        @Override
        public Class getColumnClass(String columnKey) {
            // The threshold column reports the type given to setColorMap, even though getValueAt
            // returns doubles.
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
    }
}
