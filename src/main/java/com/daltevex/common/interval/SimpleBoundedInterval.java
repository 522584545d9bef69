package com.daltevex.common.interval;

import com.daltevex.common.collection.Lists;

import java.util.List;

/**
 * Puts bounds around an interval it wraps: the value is the wrapped interval's (read and set
 * through it, not limited by the bounds), and each change of the wrapped interval is passed on to
 * this interval's listeners. Without a limit set elsewhere the extent may span the whole bounds.
 */
public class SimpleBoundedInterval extends AbstractInterval implements MutableBoundedInterval {

    private final MutableInterval interval;
    private double minimum;
    private double maximum;

    private final List<BoundedIntervalListener> boundedIntervalListeners = Lists.copyOnWriteArrayList();

    /**
     * Passes on the wrapped interval's events unchanged, so listeners see its old and new start
     * and end.
     */
    private final IntervalListener intervalListener = new IntervalListener() {
        @Override
        public final void intervalChanged(IntervalEvent event) {
            notifyIntervalChanged(event);
        }
    };

    public SimpleBoundedInterval(MutableInterval interval, double minimum, double maximum) {
        this.interval = interval;
        this.minimum = minimum;
        this.maximum = maximum;
        // Registered in the constructor and never removed, so the wrapped interval keeps this
        // wrapper reachable while it lives.
        interval.addIntervalListener(intervalListener);
    }

    @Override
    public double getStart() {
        return interval.getStart();
    }

    @Override
    public double getExtent() {
        return interval.getExtent();
    }

    @Override
    public void setValue(double start, double extent) {
        // The bounds are not applied here; the wrapped interval notifies, and its event comes back
        // through intervalListener.
        interval.setValue(start, extent);
    }

    @Override
    public double getMinimum() {
        return minimum;
    }

    @Override
    public double getMaximum() {
        return maximum;
    }

    @Override
    public double getMinimumExtent() {
        // No smallest extent is enforced.
        return 0;
    }

    /**
     * The span of the bounds, negative when the maximum lies below the minimum.
     */
    @Override
    public double getMaximumExtent() {
        // With bounds 0 and 100 this is 100; with 100 and 0 it is -100.
        return maximum - minimum;
    }

    /**
     * Setting the current bounds again tells nobody.
     */
    @Override
    public void setMinMax(double minimum, double maximum) {
        // Exact comparison of doubles, so a NaN bound always counts as a change.
        if (this.minimum != minimum || this.maximum != maximum) {
            this.minimum = minimum;
            this.maximum = maximum;
            notifyBoundedIntervalChanged(new BoundedIntervalEvent());
        }
    }

    @Override
    public void setMinimum(double minimum) {
        // Keeps the current maximum, and goes through setMinMax so an unchanged value tells
        // nobody.
        setMinMax(minimum, maximum);
    }

    @Override
    public void setMaximum(double maximum) {
        setMinMax(minimum, maximum);
    }

    @Override
    public void addBoundedIntervalListener(BoundedIntervalListener listener) {
        boundedIntervalListeners.add(listener);
    }

    @Override
    public void removeBoundedIntervalListener(BoundedIntervalListener listener) {
        boundedIntervalListeners.remove(listener);
    }

    protected void notifyBoundedIntervalChanged(BoundedIntervalEvent event) {
        // Walks a snapshot, so a listener may remove itself while it is being notified.
        for (BoundedIntervalListener listener : boundedIntervalListeners) {
            listener.boundedIntervalChanged(event);
        }
    }
}
