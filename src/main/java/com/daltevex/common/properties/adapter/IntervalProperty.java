package com.daltevex.common.properties.adapter;

import com.daltevex.common.interval.IntervalEvent;
import com.daltevex.common.interval.IntervalListener;
import com.daltevex.common.interval.MutableInterval;
import com.daltevex.common.properties.AbstractMutableProperty;
import com.daltevex.common.properties.PropertyEvent;

/**
 * A property over one end of an interval: setting the start keeps the end, setting the end keeps
 * the start, and listeners hear each interval change that moves their end.
 */
public class IntervalProperty extends AbstractMutableProperty<Double> {

    /**
     * The end of the interval a property stands for.
     */
    public enum Value {
        Start,
        End
    }

    private final MutableInterval interval;
    private final Value value;

    private final IntervalListener intervalListener = new IntervalListener() {
        @Override
        public final void intervalChanged(IntervalEvent event) {
            // Only this property's end is compared, so moving the other end alone notifies nobody.
            double oldValue = value == Value.Start ? event.getOldStart() : event.getOldEnd();
            double newValue = value == Value.Start ? event.getNewStart() : event.getNewEnd();
            // Primitive comparison: NaN to NaN counts as a change, while -0.0 to 0.0 does not.
            if (oldValue != newValue) {
                notifyPropertyChanged(new PropertyEvent<>(oldValue, newValue));
            }
        }
    };

    public IntervalProperty(MutableInterval interval, Value value) {
        this.interval = interval;
        this.value = value;
        interval.addIntervalListener(intervalListener);
    }

    @Override
    public Double getValue() {
        return value == Value.Start ? interval.getStart() : interval.getEnd();
    }

    @Override
    public void setValue(Double newValue) {
        // An unknown bound, null, leaves the interval as it is.
        if (newValue == null) {
            return;
        }
        if (value == Value.Start) {
            // The second argument is a length: start 2, end 10, new start 4 gives length 6, so the
            // end stays at 10.
            interval.setValue(newValue, interval.getEnd() - newValue);
        } else {
            // Start 2, new end 7 gives length 5; an end below the start gives a negative length.
            interval.setValue(interval.getStart(), newValue - interval.getStart());
        }
    }
}
