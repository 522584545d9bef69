package com.daltevex.common.interval;

/**
 * A closed interval [start, start + extent] holding its own start and extent.
 */
public class PropertyClosedInterval extends AbstractInterval implements MutableInterval {

    private double start;
    private double extent;

    public PropertyClosedInterval(double start, double extent) {
        this.start = start;
        this.extent = extent;
    }

    @Override
    public double getStart() {
        return start;
    }

    @Override
    public double getExtent() {
        return extent;
    }

    /**
     * Setting the current start and extent again tells nobody.
     */
    @Override
    public void setValue(double start, double extent) {
        // Exact comparison of doubles, so a NaN start or extent always counts as a change.
        if (this.start != start || this.extent != extent) {
            // The old end must be read before the fields change, because it is derived from them.
            double oldStart = getStart();
            double oldEnd = getEnd();
            this.start = start;
            this.extent = extent;
            notifyIntervalChanged(new IntervalEvent(oldStart, oldEnd, getStart(), getEnd()));
        }
    }
}
