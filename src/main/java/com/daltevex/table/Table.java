/*
 * Defines a cross-platform table component that shows a DataFrame with row keys R, column keys C
 * and values V, styled by a Visual. Most settings are given per column: sort key, format, label,
 * visibility, renderer and editor. The nested enums name the property keys and modes that
 * AbstractTable keeps in its property map, where Select, Border and a light theme are the
 * defaults.
 */
package com.daltevex.table;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.visual.Visual;

public interface Table<Component, Color, Format, R, C, V> extends CPComponent<Component> {

    MutableProperty<ColorTheme<Color>> getColorTheme();

    void setColorTheme(MutableProperty<ColorTheme<Color>> colorTheme);

    void setSortKey(C column);

    void setFormat(C column, CPFormat cpFormat);

    void setLabel(C column, String label);

    void setFrozenColumnCount(int count);

    MutableProperty<InteractionMode> getInteractionMode();

    void setColumnResizePolicy(ColumnResizePolicy policy);

    void setModel(DataFrame<R, C, V> dataFrame, Visual<Color, R, C> visual);

    void setPrefHeight(double height);

    void setCellRenderer(C column, CellRenderer<Component, R, C, V> cellRenderer);

    void setCellEditor(C column, CellEditor<Component, R, C, V> cellEditor);

    void setEditable(boolean editable);

    void setColumnVisible(C column, boolean visible);

    /**
     * Builds the component shown in one cell from the row and column keys and the cell value.
     */
    interface CellRenderer<Component, R, C, V> {

        CPComponent<Component> render(Component component, R row, C column, V value);
    }

    /**
     * Decides for each cell whether editing is allowed, and supplies a format.
     */
    interface CellEditor<Component, R, C, V> {

        boolean isEditable(R row, C column, V value);

        CPFormat getFormat();
    }

    /**
     * Keys of AbstractTable's property map; its constructor creates an entry for each of the
     * three.
     */
    enum PropertyType {
        InteractionMode,
        Style,
        ColorTheme,
    }

    enum InteractionMode {
        Select,
        Toggle,
        Filter,
        Details,
        None,
    }

    enum Style {
        Border,
        Alternate,
    }

    enum ColumnResizePolicy {
        Constrained, Unconstrained,
    }

}
