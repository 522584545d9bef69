/*
 * Gives table implementations a property map keyed by PropertyType, filled at construction with
 * Select interaction, Border style and a light colour theme built from the given colour factory.
 * The getters return the mutable properties held in that map, so callers change settings by
 * setting values on them. A separate boolean selection mode, true by default, is kept outside the
 * map.
 */
package com.daltevex.table;

import com.daltevex.common.properties.EnumProperties;
import com.daltevex.common.properties.MutableProperties;
import com.daltevex.common.properties.MutableProperty;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.igraphics.colortheme.LightColorTheme;

public abstract class AbstractTable<Component, Color, Format, R, C, V> implements Table<Component, Color, Format, R, C, V> {

    /**
     * Every PropertyType key gets an entry in the constructor, before any getter can run, so each
     * getter below has an entry to return.
     */
    protected final MutableProperties<PropertyType> properties = new EnumProperties<>(PropertyType.class);
    private boolean selectionMode = true;

    public AbstractTable(CPColorFactory<Color> colorFactory) {
        properties.createProperty(PropertyType.InteractionMode, InteractionMode.Select);
        properties.createProperty(PropertyType.Style, Style.Border);
        properties.createProperty(PropertyType.ColorTheme, new LightColorTheme<Color>(colorFactory));
    }

    public Object getLocksmith() { // todo: do we need a locksmith ?
        return null;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public MutableProperty<InteractionMode> getInteractionMode() {
        return properties.getProperty(PropertyType.InteractionMode);
    }

    public MutableProperty<Style> getStyle() {
        return properties.getProperty(PropertyType.Style);
    }

    @Override
    public void setColorTheme(MutableProperty<ColorTheme<Color>> colorTheme) {
        properties.replaceProperty(PropertyType.ColorTheme, colorTheme);
    }

    @Override
    public MutableProperty<ColorTheme<Color>> getColorTheme() {
        return properties.getProperty(PropertyType.ColorTheme);
    }


}
