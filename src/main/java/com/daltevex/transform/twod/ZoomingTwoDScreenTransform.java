/*
 * Maps between integer screen pixels and double world coordinates by pairing two independent
 * one-dimensional zooming transforms, one per axis, and converts points and rectangles one
 * coordinate at a time through them. Both world intervals share one listener, so a change on
 * either interval is passed on as a transform-changed event. Screen size and the aspect-ratio flag
 * are also kept here. When either one changes, the margins are recomputed from the world aspect
 * ratio and pushed to the axis transforms, and then listeners are notified. Zoom strategies are
 * set in pairs, and the constructor sets them only when both are given.
 */
package com.daltevex.transform.twod;

import com.daltevex.common.interval.BoundedInterval;
import com.daltevex.common.interval.Interval;
import com.daltevex.common.interval.IntervalEvent;
import com.daltevex.common.interval.IntervalListener;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.transform.MutableOneDScreenTransform;
import com.daltevex.transform.ScreenTransformEvent;
import com.daltevex.transform.zoom.ZoomStrategy;
import com.daltevex.transform.zoom.ZoomingOneDScreenTransform;

public class ZoomingTwoDScreenTransform
		extends AbstractMutableTwoDScreenTransform {

	/**
	 * The size is cached so that setScreenSize can skip calls that change nothing and
	 * updateScreenMargins can read the current size.
	 */
	private int screenWidth;
	private int screenHeight;

	/**
	 * Kept so that setIntervals can remove the shared listener from it later; after setIntervals
	 * it may be null.
	 */
	private Interval xInterval;

	private Interval yInterval;

	private final ZoomingOneDScreenTransform xTransform;
	private final ZoomingOneDScreenTransform yTransform;

	/**
	 * When true, updateScreenMargins pads one axis so the world ratio is kept; it starts false
	 * until setMaintainAspectRatio(true) is called.
	 */
	private boolean maintainAspectRatio = false;

	/**
	 * Width over height of the world; updateScreenMargins takes screenHeight times this value as
	 * the screen width that would keep the ratio.
	 */
	private final double worldAspectRatio;

	/**
	 * One listener serves both axes, and each interval change fires a new ScreenTransformEvent
	 * through the inherited notifyTransformChanged.
	 */
	private final IntervalListener intervalListener = new IntervalListener() {
		public void intervalChanged(IntervalEvent e) {
			notifyTransformChanged(new ScreenTransformEvent());
		}
	};

	/**
	 * Delegates with true for yInverted.
	 */
	public ZoomingTwoDScreenTransform(final BoundedInterval x,
	                                  final BoundedInterval y,
	                                  final int screenWidth,
	                                  final int screenHeight,
	                                  final double worldAspectRatio,
	                                  final ZoomStrategy zoomStrategyX,
	                                  final ZoomStrategy zoomStrategyY) {
		this(x, y, screenWidth, screenHeight, worldAspectRatio, zoomStrategyX, zoomStrategyY, true);
	}

	public ZoomingTwoDScreenTransform(final BoundedInterval x,
	                                  final BoundedInterval y,
	                                  final int screenWidth,
	                                  final int screenHeight,
	                                  final double worldAspectRatio,
	                                  final ZoomStrategy zoomStrategyX,
	                                  final ZoomStrategy zoomStrategyY,
	                                  final boolean yInverted) {
		this.xInterval = x;
		this.yInterval = y;
		this.xTransform = new ZoomingOneDScreenTransform(x, screenWidth);
		// Only the y axis transform receives yInverted; the x axis uses the two-argument
		// constructor.
		this.yTransform = new ZoomingOneDScreenTransform(y, screenHeight, yInverted, false);
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.worldAspectRatio = worldAspectRatio;
		this.xInterval.addIntervalListener(intervalListener);
		this.yInterval.addIntervalListener(intervalListener);

		// If either strategy is null, neither is set here and each axis transform keeps the
		// strategy it was built with.
		if (zoomStrategyX != null && zoomStrategyY != null) {
			setZoomStrategies(zoomStrategyX, zoomStrategyY);
		}
	}

	public void setZoomStrategies(final ZoomStrategy zoomStrategyX, final ZoomStrategy zoomStrategyY) {
		this.xTransform.setZoomStrategy(zoomStrategyX);
		this.yTransform.setZoomStrategy(zoomStrategyY);
	}

	/**
	 * Moves the shared listener from the old intervals to the new ones, so only the current
	 * intervals raise events. A null argument detaches that axis and leaves the world interval of
	 * its one-dimensional transform as it was.
	 */
	public void setIntervals(final BoundedInterval x, final BoundedInterval y) {
		if (this.xInterval != null) {
			this.xInterval.removeIntervalListener(intervalListener);
		}
		if (this.yInterval != null) {
			this.yInterval.removeIntervalListener(intervalListener);
		}

		this.xInterval = x;
		this.yInterval = y;

		if (this.xInterval != null) {
			this.xInterval.addIntervalListener(intervalListener);
			this.xTransform.setWorldInterval(x);
		}
		if (this.yInterval != null) {
			this.yInterval.addIntervalListener(intervalListener);
			this.yTransform.setWorldInterval(y);
		}
	}

	public Point2D screenToWorld(final Point s) {
		return new Point2D.Double(xTransform.screenToWorld(s.x), yTransform.screenToWorld(s.y));
	}

	public Rectangle2D screenToWorld(final Rectangle screen) {
		// Each edge is converted on its own axis; the right and bottom edges are taken at x +
		// width and y + height in screen pixels.
		final double left = xTransform.screenToWorld(screen.x);
		final double top = yTransform.screenToWorld(screen.y);
		final double right = xTransform.screenToWorld(screen.x + screen.width);
		final double bottom = yTransform.screenToWorld(screen.y + screen.height);
		// As in worldToScreen, the rectangle's y is the world bottom and its height is top -
		// bottom, which the inverted y axis keeps positive.
		return new Rectangle2D.Double(left, bottom, right - left, top - bottom);
	}

	public Point worldToScreen(final Point2D w) {
		return new Point(xTransform.worldToScreen(w.getX()), yTransform.worldToScreen(w.getY()));
	}

	/**
	 * The world edge at getY is kept in top and the edge at getY + getHeight in bottom, each as a
	 * screen y, and the result uses the same y and height layout as screenToWorld.
	 */
	public Rectangle worldToScreen(final Rectangle2D world) {
		final int left = xTransform.worldToScreen(world.getX());
		final int top = yTransform.worldToScreen(world.getY());
		final int right = xTransform.worldToScreen(world.getX() + world.getWidth());
		final int bottom = yTransform.worldToScreen(world.getY() + world.getHeight());
		return new Rectangle(left, bottom, right - left, top - bottom);
	}

	public Interval getXWorldInterval() {
		return xInterval;
	}

	public Interval getYWorldInterval() {
		return yInterval;
	}

	public boolean isAffine() {
		return true;
	}

	public void setScreenSize(final int screenWidth, final int screenHeight) {
		// An unchanged size returns early with no event. The fields are assigned before
		// updateScreenMargins because that method reads them.
		if (this.screenWidth != screenWidth || this.screenHeight != screenHeight) {
			this.screenWidth = screenWidth;
			this.screenHeight = screenHeight;
			updateScreenMargins();
			xTransform.setScreenSize(screenWidth);
			yTransform.setScreenSize(screenHeight);
			notifyTransformChanged(new ScreenTransformEvent());
		}
	}

	/**
	 * Returns the live x axis transform, so changes made through it act on this transform as well.
	 */
	public MutableOneDScreenTransform getX() {
		return xTransform;
	}

	public MutableOneDScreenTransform getY() {
		return yTransform;
	}

	public void setMaintainAspectRatio(boolean maintainAspectRatio) {
		// Returns early in the same way as setScreenSize; the margins are recomputed with the new
		// flag before listeners are told.
		if (this.maintainAspectRatio != maintainAspectRatio) {
			this.maintainAspectRatio = maintainAspectRatio;
			updateScreenMargins();
			notifyTransformChanged(new ScreenTransformEvent());
		}
	}

	// Pads the longer screen axis so that the world aspect ratio is kept
	private void updateScreenMargins() {
		final double keptRatioWidth = screenHeight * worldAspectRatio;
		// When the ratio is not being kept neither axis has a margin; a screen whose ratio matches
		// the world ratio gets none either.
		if (maintainAspectRatio) {
			// Example: a 400x800 screen with world ratio 1.0 gives keptRatioWidth = 800 > 400, so
			// y gets a margin of 800 - 400 / 1.0 = 400 pixels. A 800x400 screen instead gives x a
			// margin of 800 - 400 = 400.
			if (screenWidth < keptRatioWidth) {
				xTransform.setScreenMargins(0);
				yTransform.setScreenMargins((int) (screenHeight - screenWidth / worldAspectRatio));
			} else {
				// The cast truncates toward zero: a 500x333 screen with ratio 1.5 gives
				// keptRatioWidth 499.5, takes this branch, and gets a margin of (int) 0.5 = 0.
				xTransform.setScreenMargins((int) (screenWidth - screenHeight * worldAspectRatio));
				yTransform.setScreenMargins(0);
			}
		} else {
			xTransform.setScreenMargins(0);
			yTransform.setScreenMargins(0);
		}
	}

	/**
	 * Read from the x axis transform, so this reflects whatever strategy that transform currently
	 * holds.
	 */
	public ZoomStrategy getXZoomStrategy() {
		return xTransform.getZoomStrategy();
	}

	public ZoomStrategy getYZoomStrategy() {
		return yTransform.getZoomStrategy();
	}

	@Override
	public String toString() {
		return "ZoomingTwoDScreenTransform{" +
				"screenWidth=" + screenWidth +
				"screenHeight=" + screenHeight +
				", xInterval=" + xInterval +
				", yInterval=" + yInterval +
				'}';
	}
}
