package com.daltevex.palette;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.common.properties.PropertyListener;
import com.daltevex.common.properties.SimpleMutableProperty;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.TreeMap;

/**
 * An interpolated palette whose stops can be added, recoloured and removed, drawn either as
 * ramps or as bands. Every change, of the stops or of the mode, tells the palette listeners.
 */
public class CustomPalette<Color> extends InterpolatedPalette<Color> {

    public enum Mode {
        /** Blends linearly between the entries. */
        Ramps,
        /** Each entry's colour holds up to the next entry. */
        Bands
    }

    /**
     * Keyed by fraction, so entries stay in rising order with at most one per fraction; -0.0 and
     * 0.0 are different keys.
     */
    private final TreeMap<Double, Entry<Color>> entries = new TreeMap<>();

    private final MutableProperty<Mode> modeProperty = new SimpleMutableProperty<>(Mode.Ramps);

    public CustomPalette(CPColorFactory<Color> colorFactory, Entry<Color>... entries) {
        super(colorFactory);
        for (Entry<Color> entry : entries) {
            // With a repeated fraction the later entry wins.
            this.entries.put(entry.getFraction(), entry);
        }
        setEntries(this.entries.values());
        // Mode changes notify the palette listeners just as stop changes do.
        modeProperty.addPropertyListener(new PropertyListener<Mode>() {
            @Override
            public void propertyChanged(PropertyEvent<Mode> event) {
                notifyPaletteChanged();
            }
        });
    }

    public Mode getMode() {
        return modeProperty.getValue();
    }

    public MutableProperty<Mode> modeProperty() {
        return modeProperty;
    }

    /**
     * @return the entries in rising order of fraction
     */
    public Collection<Entry<Color>> getEntries() {
        return Collections.unmodifiableCollection(entries.values());
    }

    /**
     * Adds an entry at the fraction, or replaces the one there; a null colour removes it. A NaN
     * fraction is no entry, so nothing changes.
     */
    public void setColor(double fraction, CPColor<Color> color) {
        if (Double.isNaN(fraction)) {
            return;
        }
        if (color == null) {
            // Removing a fraction that holds no entry leaves the palette as it is and notifies no
            // one.
            if (entries.remove(fraction) == null) {
                return;
            }
        } else {
            entries.put(fraction, new Entry<>(fraction, color));
        }
        setEntries(entries.values());
        notifyPaletteChanged();
    }

    @Override
    public CPColor<Color> getColor(double fraction) {
        // Ramps blend through the superclass; with no stops there is nothing to band.
        if (getMode() == Mode.Ramps || colors.length == 0) {
            return super.getColor(fraction);
        }
        final double f = clamp(fraction);
        final int i = indexOf(f);
        // A fraction exactly on a stop takes that stop's colour; otherwise it takes the stop
        // below.
        if (i < colors.length && fractions[i] == f) {
            return colors[i];
        }
        // Math.max keeps the index at 0 when i is 0, so fractions before the first stop use the
        // first colour.
        return colors[Math.max(0, i - 1)];
    }
}
