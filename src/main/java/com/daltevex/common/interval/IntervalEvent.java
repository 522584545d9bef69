package com.daltevex.common.interval;

/**
 * Tells of an interval change, with the start and end before and after it.
 */
public class IntervalEvent {

    private final double oldStart;
    private final double oldEnd;
    private final double newStart;
    private final double newEnd;

    /**
     * Ends are passed, not extents; the new extent is newEnd - newStart, so 10 and 30 give 20.
     */
    public IntervalEvent(double oldStart, double oldEnd, double newStart, double newEnd) {
        this.oldStart = oldStart;
        this.oldEnd = oldEnd;
        this.newStart = newStart;
        this.newEnd = newEnd;
    }

    public double getOldStart() {
        return oldStart;
    }

    public double getOldEnd() {
        return oldEnd;
    }

    public double getNewStart() {
        return newStart;
    }

    public double getNewEnd() {
        return newEnd;
    }
}
