package com.daltevex.transform.zoom;

import com.daltevex.common.interval.BoundedInterval;
import com.daltevex.transform.MutableOneDScreenTransform;

/**
 * Maps the current start..end of a bounded interval onto a screen of screenSize pixels, less the
 * margins, which are split evenly between both sides. Zooming and panning the interval moves the
 * mapping with it.
 */
public class ZoomingOneDScreenTransform implements MutableOneDScreenTransform {

    private BoundedInterval worldInterval;
    private int screenSize;
    /**
     * Stays zero until setScreenMargins is called, so by default the whole screen is used.
     */
    private int screenMargins;
    private final boolean inverted;
    private final boolean fullRange;
    /**
     * Only stored and handed back; the mapping never reads it.
     */
    private ZoomStrategy zoomStrategy;

    public ZoomingOneDScreenTransform(final BoundedInterval worldInterval, final int screenSize) {
        this(worldInterval, screenSize, false, false);
    }

    /**
     * @param inverted  when true, larger world values map to smaller screen values
     * @param fullRange when true, the interval's bounds (minimum..maximum) are mapped instead of
     *                  its current start..end, so zooming the interval leaves the mapping alone
     */
    public ZoomingOneDScreenTransform(final BoundedInterval worldInterval,
                                      final int screenSize,
                                      final boolean inverted,
                                      final boolean fullRange) {
        this.worldInterval = worldInterval;
        this.screenSize = screenSize;
        this.inverted = inverted;
        this.fullRange = fullRange;
    }

    @Override
    public int worldToScreen(final double world) {
        // Math.round rounds halves up, so 10.5 becomes pixel 11.
        return (int) Math.round(worldToScreenPrecise(world));
    }

    @Override
    public double worldToScreenPrecise(final double world) {
        final double min = getWorldMin();
        final double max = getWorldMax();
        // With margins m, the usable span is screenSize - m and starts at m/2. For example, with
        // world 0..100, screenSize 220 and margins 20, world 50 gives 10 + 0.5 × 200 = 110; when
        // inverted, world 0 gives 210.
        final double fraction = inverted ? (max - world) / (max - min) : (world - min) / (max - min);
        return screenMargins / 2.0 + fraction * (screenSize - screenMargins);
    }

    @Override
    public double screenToWorld(final int screen) {
        final double min = getWorldMin();
        final double max = getWorldMax();
        // Undoes worldToScreenPrecise: with the numbers above, screen 110 gives world 50 whether
        // or not the mapping is inverted.
        final double fraction = (screen - screenMargins / 2.0) / (screenSize - screenMargins);
        return inverted ? max - fraction * (max - min) : min + fraction * (max - min);
    }

    @Override
    public double getWorldMin() {
        // fullRange is fixed at construction and chooses between the interval's bounds and its
        // current start..end.
        return fullRange ? worldInterval.getMinimum() : worldInterval.getStart();
    }

    @Override
    public double getWorldMax() {
        return fullRange ? worldInterval.getMaximum() : worldInterval.getEnd();
    }

    @Override
    public int getScreenRange() {
        return screenSize;
    }

    public void setScreenSize(final int screenSize) {
        this.screenSize = screenSize;
    }

    /**
     * Sets the total margin in pixels; half of it is left free on each side of the screen.
     */
    public void setScreenMargins(final int screenMargins) {
        this.screenMargins = screenMargins;
    }

    public void setWorldInterval(final BoundedInterval worldInterval) {
        this.worldInterval = worldInterval;
    }

    public ZoomStrategy getZoomStrategy() {
        return zoomStrategy;
    }

    public void setZoomStrategy(final ZoomStrategy zoomStrategy) {
        this.zoomStrategy = zoomStrategy;
    }
}
