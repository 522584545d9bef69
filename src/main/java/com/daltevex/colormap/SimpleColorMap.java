package com.daltevex.colormap;

import com.daltevex.common.collection.Lists;
import com.daltevex.common.interval.IntervalEvent;
import com.daltevex.common.interval.IntervalListener;
import com.daltevex.common.interval.MutableInterval;
import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.common.properties.PropertyListener;
import com.daltevex.common.properties.SimpleMutableProperty;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.MutablePalette;
import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A colour map either continuous over an interval, where a value's fraction in the interval picks
 * the palette colour, or categorical over a set of values, each taking a palette colour in turn.
 * Any value may be given its own colour with {@link #setColor(Object, CPColor)}. Brightness and
 * saturation apply to the palette's and the values' own colours, not to the null, under and over
 * colours, which are shown as picked.
 *
 * @param <Color> the native colour type
 */
public class SimpleColorMap<Color> implements MutableColorMap<Color> {

    private final MutableInterval interval;
    private final Set values;
    /**
     * Only read for a categorical map.
     */
    private final boolean cyclic;
    /**
     * The place of each assigned value in the order of {@link #values}.
     */
    private final Map<Object, Integer> indices = new HashMap<>();
    /**
     * A value's own colour; a null entry counts as none, so the palette is used.
     */
    private final Map<Object, CPColor<Color>> colors = new HashMap<>();

    private final MutableProperty<MutablePalette<Color>> palette;
    private final MutableProperty<CPColor<Color>> nullColor;
    private final MutableProperty<CPColor<Color>> underColor;
    private final MutableProperty<Boolean> underColorSet = new SimpleMutableProperty<>(false);
    private final MutableProperty<CPColor<Color>> overColor;
    private final MutableProperty<Boolean> overColorSet = new SimpleMutableProperty<>(false);
    /**
     * Ten steps by default, used only once colorCountSet is true.
     */
    private final MutableProperty<Integer> colorCount = new SimpleMutableProperty<>(10);
    private final MutableProperty<Boolean> colorCountSet = new SimpleMutableProperty<>(false);
    private final MutableProperty<Boolean> inverted = new SimpleMutableProperty<>(false);
    private final MutableProperty<Integer> brightness = new SimpleMutableProperty<>(0);
    private final MutableProperty<Integer> saturation = new SimpleMutableProperty<>(0);

    /**
     * Copy-on-write, so notification walks a snapshot without holding the lock.
     */
    private final List<ColorMapListener> listeners = Lists.copyOnWriteArrayList();

    /**
     * Any change of a listened property leads to one map notification.
     */
    private final PropertyListener propertyListener = new PropertyListener() {
        public final void propertyChanged(PropertyEvent event) {
            notifyColorMapChanged();
        }
    };

    private final IntervalListener intervalListener = new IntervalListener() {
        public final void intervalChanged(IntervalEvent event) {
            notifyColorMapChanged();
        }
    };

    private final PaletteListener paletteListener = new PaletteListener() {
        public final void paletteChanged(PaletteEvent event) {
            notifyColorMapChanged();
        }
    };

    /**
     * Only the current palette is listened to: a new one takes the listener from the old one.
     */
    private final PropertyListener<MutablePalette<Color>> paletteChangeListener = new PropertyListener<MutablePalette<Color>>() {
        public final void propertyChanged(PropertyEvent<MutablePalette<Color>> event) {
            if (event.getOldValue() != null) {
                event.getOldValue().removePaletteListener(paletteListener);
            }
            if (event.getNewValue() != null) {
                event.getNewValue().addPaletteListener(paletteListener);
            }
            notifyColorMapChanged();
        }
    };

    /**
     * A continuous map, spreading the palette over the interval.
     */
    public SimpleColorMap(CPColorFactory<Color> colorFactory, MutableInterval interval, MutablePalette<Color> palette) {
        this(colorFactory, interval, null, false, palette);
        // Only a continuous map follows an interval; a categorical map has none.
        interval.addIntervalListener(intervalListener);
    }

    /**
     * A categorical map over the values. A cyclic one takes the palette's colours in turn, starting
     * again at the first when they run out; another spreads the values from the palette's start to
     * its end.
     */
    public SimpleColorMap(CPColorFactory<Color> colorFactory, Set values, boolean cyclic, MutablePalette<Color> palette) {
        this(colorFactory, null, values, cyclic, palette);
        for (Object value : values) {
            // Each value gets its place in the set's iteration order, 0 to n - 1; a set holds no
            // repeats, so no place is skipped.
            indices.put(value, indices.size());
        }
    }

    private SimpleColorMap(CPColorFactory<Color> colorFactory, MutableInterval interval, Set values, boolean cyclic, MutablePalette<Color> palette) {
        this.interval = interval;
        this.values = values;
        this.cyclic = cyclic;
        this.palette = new SimpleMutableProperty<>(palette);
        this.nullColor = new SimpleMutableProperty<>(colorFactory.getGray());
        this.underColor = new SimpleMutableProperty<>(colorFactory.getBlack());
        this.overColor = new SimpleMutableProperty<>(colorFactory.getWhite());

        // The first palette is registered here, because paletteChangeListener hears only later
        // replacements.
        palette.addPaletteListener(paletteListener);
        this.palette.addPropertyListener(paletteChangeListener);
        // Every setting leads to a notification; the palette is handled separately above.
        for (MutableProperty property : new MutableProperty[]{nullColor, underColor, underColorSet, overColor,
                overColorSet, colorCount, colorCountSet, inverted, brightness, saturation}) {
            property.addPropertyListener(propertyListener);
        }
    }

    public CPColor<Color> getColor(Object value) {
        // A value's own colour wins over the palette, yet still takes brightness and saturation
        // below.
        CPColor<Color> color = colors.get(value);
        if (color == null) {
            if (values != null) {
                final Integer index = indices.get(value);
                // A value outside the assigned set takes the null colour, unadjusted.
                if (index == null) {
                    return nullColor.getValue();
                }
                final MutablePalette<Color> palette = getPalette();
                if (cyclic) {
                    // With 5 palette colours, index 7 takes colour 2.
                    color = palette.getColorAt(index % palette.getColorCount());
                } else {
                    // n values fall on the fractions 0, 1 / (n - 1), ..., 1; a single one on 0.
                    color = palette.getColor(index / Math.max(values.size() - 1.0, 1.0));
                }
            } else {
                final double v;
                if (value instanceof Number) {
                    v = ((Number) value).doubleValue();
                } else if (value instanceof Date) {
                    // Dates count as milliseconds since the epoch, so an interval over dates must
                    // hold millisecond values.
                    v = ((Date) value).getTime();
                } else {
                    return nullColor.getValue();
                }
                // An empty interval puts its start at fraction 0.
                double fraction = v == interval.getStart() ? 0 : (v - interval.getStart()) / interval.getExtent();
                // With start 10 and extent 20, 15 gives 0.25 and 5 gives -0.25. A zero extent
                // sends every other value to plus or minus infinity.
                if (fraction < 0) {
                    if (underColorSet.getValue()) {
                        return underColor.getValue();
                    }
                    // Without an under colour, values below clamp to the interval's start.
                    fraction = 0;
                } else if (fraction > 1) {
                    if (overColorSet.getValue()) {
                        return overColor.getValue();
                    }
                    fraction = 1;
                } else if (Double.isNaN(fraction)) {
                    return nullColor.getValue();
                }
                // Applied after clamping, so under and over still refer to the interval's start
                // and end.
                if (inverted.getValue()) {
                    fraction = 1 - fraction;
                }
                if (colorCountSet.getValue()) {
                    // Cuts the range into colorCount steps of equal width, the first taking the
                    // palette's first colour and the last its last: for 4 steps the fractions
                    // 0, 1/3, 2/3 and 1.
                    final int count = colorCount.getValue();
                    // With count 4, fraction 0.5 gives floor 2, so 2/3; fraction 1 would give 4
                    // and is held at step 3. A count of 1 always gives 0.
                    fraction = Math.min(Math.floor(fraction * count), count - 1) / Math.max(count - 1, 1);
                }
                color = getPalette().getColor(fraction);
            }
        }
        // At zero the colour is returned as it is, with no adjustment.
        if (brightness.getValue() != 0 || saturation.getValue() != 0) {
            // A property value of 50 becomes 0.5.
            color = color.brightenAndSaturate(brightness.getValue() / 100f, saturation.getValue() / 100f);
        }
        return color;
    }

    public MutableInterval getInterval() {
        return interval;
    }

    public Set getAssignedValues() {
        return values;
    }

    public void setColor(Object value, CPColor<Color> color) {
        // Notifies even when the colour is unchanged. A null is stored and makes the value fall
        // back to the palette.
        colors.put(value, color);
        notifyColorMapChanged();
    }

    public MutablePalette<Color> getPalette() {
        return palette.getValue();
    }

    public MutableProperty<MutablePalette<Color>> paletteProperty() {
        return palette;
    }

    public MutableProperty<CPColor<Color>> nullColorProperty() {
        return nullColor;
    }

    public MutableProperty<CPColor<Color>> underColorProperty() {
        return underColor;
    }

    public MutableProperty<Boolean> underColorSetProperty() {
        return underColorSet;
    }

    public MutableProperty<CPColor<Color>> overColorProperty() {
        return overColor;
    }

    public MutableProperty<Boolean> overColorSetProperty() {
        return overColorSet;
    }

    public MutableProperty<Integer> colorCountProperty() {
        return colorCount;
    }

    public MutableProperty<Boolean> colorCountSetProperty() {
        return colorCountSet;
    }

    public MutableProperty<Boolean> invertedProperty() {
        return inverted;
    }

    public MutableProperty<Integer> brightnessProperty() {
        return brightness;
    }

    public MutableProperty<Integer> saturationProperty() {
        return saturation;
    }

    public void addColorMapListener(ColorMapListener listener) {
        // Adding and removing lock the list, while notification walks a snapshot instead.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void addWeakColorMapListener(ColorMapListener listener) {
        synchronized (listeners) {
            // The map holds the wrapper strongly and the listener only weakly.
            listeners.add(new WeakColorMapListener(listener));
        }
    }

    public void removeColorMapListener(ColorMapListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Iterates over a snapshot, so a weak wrapper may remove itself during the loop.
     */
    protected void notifyColorMapChanged() {
        final ColorMapEvent event = new ColorMapEvent();
        // Listeners run in the order they were added.
        for (ColorMapListener listener : listeners) {
            listener.colorMapChanged(event);
        }
    }

    private final class WeakColorMapListener implements ColorMapListener {
        private final WeakReference<ColorMapListener> listenerRef;

        WeakColorMapListener(ColorMapListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        public final void colorMapChanged(ColorMapEvent event) {
            // Read once into a local, so the listener cannot be collected between the test and the
            // call.
            final ColorMapListener listener = listenerRef.get();
            if (listener != null) {
                listener.colorMapChanged(event);
            } else {
                // The listener was collected: the wrapper removes itself on the first notification
                // after that.
                removeColorMapListener(this);
            }
        }
    }
}
