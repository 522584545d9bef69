/*
 * Tracks a rubber-band rectangle in world coordinates. Pointer positions in screen pixels are
 * mapped through the screen transform on start and stretch, and the stored rectangle is mapped
 * back to whole screen pixels on each getRubberBandScreen call. Because only world values are
 * stored, the band keeps its world position if the transform changes between a drag step and a
 * redraw. The selection is active from startRubberBand until stopRubberBand, and stretch calls
 * outside that span are ignored.
 */
package com.daltevex.rubberband;

import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.common.selection.SingleSelection;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.transform.twod.TwoDScreenTransform;

public class ScreenTransformRubberBand implements RubberBand {

    private TwoDScreenTransform screenTransform;

    private MutableSingleSelection<Rectangle2D> selection = new SimpleSingleSelection<>();

    public ScreenTransformRubberBand(TwoDScreenTransform screenTransform) {
        super();
        this.screenTransform = screenTransform;
    }

    @Override
    public void startRubberBand(int x, int y) {
        double x1 = screenTransform.getX().screenToWorld(x);
        double y1 = screenTransform.getY().screenToWorld(y);

        // Anchors the band at the pressed point with zero size; a later start replaces any band
        // still in progress.
        selection.setSelected(new Rectangle2D.Double(x1, y1, 0, 0));
    }

    @Override
    public void stretchRubberBand(int x, int y) {
        if (selection.isActive()) {
            double x2 = screenTransform.getX().screenToWorld(x);
            double y2 = screenTransform.getY().screenToWorld(y);

            Rectangle2D selected = selection.getSelected();
            // The anchor stays fixed and width and height are signed offsets to the current point,
            // so dragging left or up gives negative sizes; for example, anchor x 10 and pointer x
            // 4 give width -6.
            selection.setSelected(new Rectangle2D.Double(selected.getX(), selected.getY(), x2 - selected.getX(), y2 - selected.getY()));
        }
    }

    @Override
    public void stopRubberBand() {
        selection.clearSelection();
    }

    @Override
    public SingleSelection<Rectangle2D> getRubberBand() {
        return selection;
    }

    @Override
    public Rectangle2D getRubberBandScreen() {
        if (selection.isActive()) {
            // The mapped rectangle is not guaranteed to have positive sizes, so normalize() is
            // applied to meet the interface's promise of positive width and height.
            return worldToScreen(selection.getSelected()).normalize();
        }
        else {
            return null;
        }
    }

    /**
     * Rounds each mapped edge separately instead of the width, so both edges land on the pixels
     * the transform gives; for example, edges at 10.6 and 20.4 become 11 and 20, width 9.
     */
    public Rectangle2D worldToScreen(Rectangle2D world) {
        int x1 = (int) Math.round(screenTransform.getX().worldToScreenPrecise(world.getMinX()));
        int x2 = (int) Math.round(screenTransform.getX().worldToScreenPrecise(world.getMaxX()));
        int y1 = (int) Math.round(screenTransform.getY().worldToScreenPrecise(world.getMinY()));
        int y2 = (int) Math.round(screenTransform.getY().worldToScreenPrecise(world.getMaxY()));
        return new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);
    }
}
