/*
 * Builds a form that edits a mutable color map's palette, range, step count, inversion,
 * brightness, saturation and underflow, overflow and missing-value colors, using widgets made by a
 * cross-platform factory. The constructor creates and lays out the widgets once. setColorMap must
 * then be called to bind each widget to the matching property of a given map, and to store the
 * data minimum and maximum that the range button's commands read. The palette combo box draws each
 * palette as a color strip, and the editor's native component is the single form panel holding
 * every row.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.common.command.AbstractUICommand;
import com.daltevex.common.properties.adapter.IntervalProperty;
import com.daltevex.common.selection.PropertySingleSelection;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPCheckBox;
import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.crossplatform.CPComboBox;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPFormPanel;
import com.daltevex.crossplatform.CPSlider;
import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.crossplatform.CPSplitMenuButton;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IDrawingListener;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.palette.CustomPalette;
import com.daltevex.palette.MutablePalette;
import com.daltevex.palette.PaletteFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Crossplatform UI for editing the ColorMap
 */
public class CPPredefinedColorMapEditor<Component, Color> extends AbstractPredefinedColorMapEditor<Component, Color> {
    /**
     * Used only in setColorMap, to get the list of palettes offered in the combo box.
     */
    private final ColorMapFactory<Color> colorMapFactory;

    private CPFormPanel<Component> formPanel;
    /**
     * Offers range presets that write into the minimum and maximum spinners, which setColorMap
     * binds to the color map's interval.
     */
    private CPSplitMenuButton rangeButton;
    private CPSpinner<Component, Double> maximumSpinner;
    private CPSpinner<Component, Double> minimumSpinner;
    private CPColorPicker<Component, Color> underColorPicker;
    private CPColorPicker<Component, Color> nullColorPicker;
    private CPColorPicker<Component, Color> overColorPicker;
    private CPComboBox<Component, MutablePalette<Color>> paletteComboBox;
    private CPCheckBox<Component> colorCountSetCheckBox;
    private CPCheckBox<Component> invertedCheckBox;
    private CPSpinner<Component, Integer> colorCountSpinner;
    private CPCheckBox<Component> underColorSetCheckBox;
    private CPCheckBox<Component> overColorSetCheckBox;
    private CPSlider<Component> brightnessSlider;
    private CPSlider<Component> saturationSlider;

    public CPPredefinedColorMapEditor(final CPFactory<Component, ?, ?, Color> factory, final ColorMapFactory<Color> colorMapFactory) {
        this.colorMapFactory = colorMapFactory;
        formPanel = factory.createFormPanel();
        rangeButton = factory.createSplitMenuButton();
        rangeButton.setStyleClass("setToFullRangeButton");
        // The spinner fields are assigned further down the constructor, but this body reads them
        // only when the command executes. It also reads min and max at that time, so it uses the
        // values from the latest setColorMap call.
        rangeButton.setDefaultCommand(new AbstractUICommand("Set to Data Range") {
            public final void execute(Object source) {
                minimumSpinner.setValue(min != null ? min.doubleValue() : null);
                maximumSpinner.setValue(max != null ? max.doubleValue() : null);
            }
        });
        // The same data-range action as the default click, repeated as the first menu entry.
        rangeButton.addCommand(new AbstractUICommand("Set to Data Range") {
            public final void execute(Object source) {
                minimumSpinner.setValue(min != null ? min.doubleValue() : null);
                maximumSpinner.setValue(max != null ? max.doubleValue() : null);
            }
        });
        rangeButton.addCommand(new AbstractUICommand("Set to Rounded Range") {
            public final void execute(Object source) {
                // Rounds each bound to a signed power of ten away from the data, so the range
                // encloses it: the minimum's exponent is floored when positive and raised when
                // negative. For example 0.034 becomes 0.01 and -250 becomes -1000. A minimum of 0
                // gives signum 0 times 10^-Infinity, which is 0 * 0 = 0. An unknown bound stays null,
                // as in the data-range command.
                final Number dataMin = CPPredefinedColorMapEditor.this.min;
                minimumSpinner.setValue(dataMin == null ? null : Math.signum(dataMin.doubleValue()) * Math.pow(10.0,
                        dataMin.doubleValue() < 0 ? Math.ceil(Math.log10(Math.abs(dataMin.doubleValue()))) : Math.floor(Math.log10(Math.abs(dataMin.doubleValue())))));
                // The maximum's exponent is raised when positive and floored when negative. For
                // example 0.034 becomes 0.1, 250 becomes 1000 and -250 becomes -100.
                final Number dataMax = CPPredefinedColorMapEditor.this.max;
                maximumSpinner.setValue(dataMax == null ? null : Math.signum(dataMax.doubleValue()) * Math.pow(10.0,
                        dataMax.doubleValue() < 0 ? Math.floor(Math.log10(Math.abs(dataMax.doubleValue()))) : Math.ceil(Math.log10(Math.abs(dataMax.doubleValue())))));
            }
        });
        rangeButton.addCommand(new AbstractUICommand("Set to Symmetrical Range around 0") {
            public final void execute(Object source) {
                // When the data straddles zero, the wider side sets both bounds, so the range
                // still encloses the data. For example, min -3 and max 5 give -5..5, while min -8
                // and max 2 give -8..8.
                if (min != null && max != null && CPPredefinedColorMapEditor.this.min.doubleValue() < 0 && CPPredefinedColorMapEditor.this.max.doubleValue() > 0.0) {
                    // This local max shadows the field inside the block, which is why the field is
                    // reached through the qualified this.
                    double max = Math.max(0 - min.doubleValue(), CPPredefinedColorMapEditor.this.max.doubleValue());
                    minimumSpinner.setValue(0 - max);
                    maximumSpinner.setValue(max);
                } else {
                    // Otherwise the range is mirrored around the maximum alone. For example min 2
                    // and max 5 give -5..5, while min -8 and max -2 give 2..-2. An unknown maximum
                    // is passed on as null, as by the data-range command.
                    minimumSpinner.setValue(max != null ? -CPPredefinedColorMapEditor.this.max.doubleValue() : null);
                    maximumSpinner.setValue(max != null ? max.doubleValue() : null);
                }
            }
        });
        maximumSpinner = factory.createDoubleSpinner();
        maximumSpinner.setStyleClass("spinner", "maximumSpinner");
        minimumSpinner = factory.createDoubleSpinner();
        underColorPicker = factory.createColorPicker();
        nullColorPicker = factory.createColorPicker();
        overColorPicker = factory.createColorPicker();
        paletteComboBox = factory.createComboBox();
        // Paints each non-null palette item as a horizontal color strip on a fresh canvas.
        paletteComboBox.setRenderer(new CPComboBox.ItemRenderer() {
           public final CPComponent render(Object o) {
            final MutablePalette palette = (MutablePalette) o;
            if (palette != null) {
                CPCanvas canvas = factory.createCanvas();
                canvas.addLayer(new IDrawing() {
                    // Starts as Ramps, so the strip is drawn from 256 samples of the palette
                    // rather than from its color list.
                    private CustomPalette.Mode drawMode = CustomPalette.Mode.Ramps;
                    final public boolean isActive() {
                        return true;
                    }
                    final public void draw(IGraphics g, Point2D point, double width, double height, Rectangle clipBounds) {
                        int left;
                        int right = 0;
                        switch (drawMode) {
                            case Ramps:
                                // The palette is sampled at i/255, so the first and last samples
                                // land exactly on 0.0 and 1.0. Each sample fills the slice from
                                // floor(width*i/256) to floor(width*(i+1)/256), plus one pixel.
                                // For width 512 and i = 10, this gives left 20, right 22 and a
                                // rectangle 3 wide, which overlaps the next slice so truncation
                                // leaves no gaps.
                                for (int i = 0; i < 256; i++) {
                                    final CPColor color = palette.getColor(i / 255.0);
                                    left = (int) (width * i / 256);
                                    right = (int) (width * (i + 1) / 256);
                                    g.setColor(color);
                                    g.fillRectangle2D(new Rectangle2D.Double(left, 0.0, (right - left + 1), height));
                                }
                                break;

                            case Bands:
                                // Draws one slice per palette color, with the same one-pixel
                                // overlap as in the Ramps case.
                                for (int i = 0; i < palette.getColorCount(); i++) {
                                    final CPColor color = palette.getColorAt(i);
                                    left = (int) (width * i / palette.getColorCount());
                                    right = (int) (width * (i + 1) / palette.getColorCount());
                                    g.setColor(color);
                                    g.fillRectangle2D(new Rectangle2D.Double(left, 0.0, (right - left + 1), height));
                                }
                                break;
                        }
                    }

                    final public void addIDrawingListener(IDrawingListener l) {
                    }

                    final public void removeIDrawingListener(IDrawingListener l) {
                    }
                });
                return canvas;
            } else {
                // A null item still gets a component, as an empty label.
                return factory.createLabel("");
            }
           }
        });

        factory.createOverlayPanel();
        colorCountSetCheckBox = factory.createCheckBox("Number of Steps:", null);
        invertedCheckBox = factory.createCheckBox("Inverted", null);
        colorCountSpinner = factory.createIntegerSpinner();

        underColorSetCheckBox = factory.createCheckBox("Underflow Color:", null);

        overColorSetCheckBox = factory.createCheckBox("Overflow Color:", null);

        // Both sliders span -150 to +150. setColorMap binds them to the map's brightness and
        // saturation properties.
        brightnessSlider = factory.createSlider();
        brightnessSlider.setMinimum(-150);
        brightnessSlider.setMaximum(+150);

        saturationSlider = factory.createSlider();
        saturationSlider.setMinimum(-150);
        saturationSlider.setMaximum(+150);

        factory.createFormPanel();

        // Each row pairs a label or check box with its editor. The range button's row has no
        // label, and the Inverted row has no editor.
        formPanel.add(factory.createLabel("Palette:"), paletteComboBox);
        formPanel.add(factory.createLabel("Maximum:"), maximumSpinner);
        formPanel.add(factory.createLabel("Minimum:"), minimumSpinner);
        formPanel.add(null, rangeButton);
        formPanel.add(colorCountSetCheckBox, colorCountSpinner);
        formPanel.add(invertedCheckBox, null);
        formPanel.add(factory.createLabel("Brightness:"), brightnessSlider);
        formPanel.add(factory.createLabel("Saturation:"), saturationSlider);
        formPanel.add(overColorSetCheckBox, overColorPicker);
        formPanel.add(underColorSetCheckBox, underColorPicker);
        formPanel.add(factory.createLabel("Missing Values Color:"), nullColorPicker);
    }

    /**
     * Stores the map, the data bounds and the format in the inherited fields, then points every
     * widget at the new map's properties. min and max may be null; the range commands then pass
     * null to the spinners.
     */
    public void setColorMap(final MutableColorMap<Color> colorMap, Number min, Number max, final CPFormat format) {
        this.colorMap = colorMap;
        this.min = min;
        this.max = max;
        this.format = format;

        // Each spinner edits one end of the map's interval through an IntervalProperty wrapper and
        // displays its value with the given format.
        maximumSpinner.setProperty(new IntervalProperty(colorMap.getInterval(), IntervalProperty.Value.End));
        maximumSpinner.setFormat(format);

        minimumSpinner.setProperty(new IntervalProperty(colorMap.getInterval(), IntervalProperty.Value.Start));
        minimumSpinner.setFormat(format);

        underColorPicker.setProperty(colorMap.underColorProperty());
        nullColorPicker.setProperty(colorMap.nullColorProperty());
        overColorPicker.setProperty(colorMap.overColorProperty());
        // Rebuilt on every call from the factory's entries in their listed order. Qualitative
        // palettes are left out.
        final List<MutablePalette<Color>> paletteModel = new ArrayList<MutablePalette<Color>>();
        for (PaletteFactory.Entry entry : colorMapFactory.getPaletteFactory().getEntries()) {
            if (entry.getType() != PaletteFactory.Type.QUALITATIVE) {
                paletteModel.add(entry.getPalette());
            }
        }
        // The selection is backed by the map's palette property, so choosing an item writes that
        // palette into the map.
        paletteComboBox.setModel(new PropertySingleSelection(colorMap.paletteProperty()), paletteModel);

        colorCountSetCheckBox.setProperty(colorMap.colorCountSetProperty());
        colorCountSpinner.setProperty(colorMap.colorCountProperty());
        invertedCheckBox.setProperty(colorMap.invertedProperty());

        underColorSetCheckBox.setProperty(colorMap.underColorSetProperty());
        overColorSetCheckBox.setProperty(colorMap.overColorSetProperty());

        brightnessSlider.setProperty(colorMap.brightnessProperty());
        saturationSlider.setProperty(colorMap.saturationProperty());
    }

    /**
     * Styles are applied to the form panel, which is the whole visible editor.
     */
    public void setStyleClass(String... styleClasses) {
        formPanel.setStyleClass(styleClasses);
    }


    public Component getNativeComponent() {
        return formPanel.getNativeComponent();
    }
}
