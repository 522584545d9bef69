/*
 * Exposes a mutable color map as a property whose value is the map itself. Any change inside the
 * current map is relayed as a property change event. Replacing the map moves the relay listener
 * from the old map to the new one, so edits to the old map stop producing events.
 */
package com.daltevex.colormap.property;

import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.common.properties.AbstractMutableProperty;
import com.daltevex.common.properties.PropertyEvent;

/**
 * Property implementation of a MutableColorMap.
 */
public class MutableColorMapProperty extends AbstractMutableProperty<MutableColorMap> {

    private MutableColorMap colorMap;

    private final ColorMapListener colorMapListener = new ColorMapListener() {
        public void colorMapChanged(ColorMapEvent event) {
            // The map changes in place, so there is no distinct old value; the event carries null
            // as the old value and the current map as the new one.
            notifyPropertyChanged(new PropertyEvent(null, colorMap));
        }
    };


    public MutableColorMapProperty(final MutableColorMap colorMap) {
        setValue(colorMap);
    }

    /**
     * The listener is removed before the field is replaced, so the old map cannot keep notifying.
     * A null map is allowed and simply leaves no map attached.
     */
    public void setValue(final MutableColorMap newValue) {
        if (this.colorMap != null) {
            this.colorMap.removeColorMapListener(colorMapListener);
        }
        MutableColorMap oldValue = this.colorMap;
        this.colorMap = newValue;
        if (this.colorMap != null) {
            this.colorMap.addColorMapListener(colorMapListener);
        }
        notifyPropertyChanged(new PropertyEvent(oldValue, this.colorMap));
    }

    public MutableColorMap getValue() {
        return colorMap;
    }
}
