package com.daltevex.transform.twod;

import com.daltevex.common.interval.Interval;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.transform.OneDScreenTransform;
import com.daltevex.transform.ScreenTransformListener;

/**
 * Maps between world coordinates and integer screen pixels, one axis at a time through getX and
 * getY.
 */
public interface TwoDScreenTransform {

    boolean isAffine();

    Rectangle2D screenToWorld(Rectangle shape);

    Point2D screenToWorld(Point shape);

    /**
     * Returns an integer rectangle, so positions are rounded to whole pixels.
     */
    Rectangle worldToScreen(Rectangle2D shape);

    Point worldToScreen(Point2D shape);


    OneDScreenTransform getX();

    OneDScreenTransform getY();

    /**
     * Returns a copy of the current x-interval in source (world) coordinates
     */
    Interval getXWorldInterval();

        /**
         * Returns a copy of the current y-interval in source (world) coordinates
         */
    Interval getYWorldInterval();

    /**
     * When enabled, the scale along the x- and y-axis are the same.
     */
    void setMaintainAspectRatio(boolean maintainAspectRatio);

    void addScreenTransformListener(ScreenTransformListener listener);

    /**
     * The transform keeps only a weak reference, so a listener that is no longer referenced
     * elsewhere stops receiving events.
     */
    void addWeakScreenTransformListener(ScreenTransformListener listener);

    /**
     * Also removes a listener registered through the weak variant.
     */
    void removeScreenTransformListener(ScreenTransformListener listener);

    void removeScreenTransformListeners();

    /**
     * Transforms an x world coordinate to the corresponding screen position. Shorthand for
     * getX().worldToScreen(x)
     */
    int xWorldToScreen(double x);

    /**
     * Transforms a y world coordinate to the corresponding screen position. Shorthand for
     * getY().worldToScreen(y)
     */
    int yWorldToScreen(double y);

    /**
     * Returns the width of the screen in pixels. Shorthand for getX().getScreenRange()
     */
    int getScreenWidth();

    /**
     * Returns the height of the screen in pixels. Shorthand for getY().getScreenRange()
     */
    int getScreenHeight();

    /**
     * Returns the world coordinate corresponding to the specified x-screen coordinate. Shorthand for
     * getX().screenToWorld(x)
     */
    double xScreenToWorld(int x);

    /**
     * Returns the world coordinate corresponding to the specified y-screen coordinate. Shorthand for
     * getY().screenToWorld(y)
     */
    double yScreenToWorld(int y);
}
