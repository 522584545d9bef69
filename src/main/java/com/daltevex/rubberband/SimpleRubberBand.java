/*
 * Keeps a rubber-band rectangle directly in screen pixels, with the same start, stretch and stop
 * rules as ScreenTransformRubberBand but with no coordinate mapping. Its worldToScreen only rounds
 * edges, and since every stored coordinate and size comes from int arguments, that rounding leaves
 * them unchanged.
 */
package com.daltevex.rubberband;

import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.common.selection.SingleSelection;
import com.daltevex.igraphics.Rectangle2D;

public class SimpleRubberBand implements RubberBand {

    private MutableSingleSelection<Rectangle2D> selection = new SimpleSingleSelection<>();

    @Override
    public void startRubberBand(int x, int y) {
        selection.setSelected(new Rectangle2D.Double(x, y, 0, 0));
    }

    @Override
    public void stretchRubberBand(int x, int y) {
        if (selection.isActive()) {
            double x2 = x;
            double y2 = y;

            Rectangle2D selected = selection.getSelected();
            // Same signed-offset rule as the transformed band: anchor (10, 10) stretched to (4,
            // 15) stores width -6 and height 5, which is why getRubberBandScreen applies
            // normalize().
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
            return worldToScreen(selection.getSelected()).normalize();
        }
        else {
            return null;
        }
    }

    public Rectangle2D worldToScreen(Rectangle2D world) {
        int x1 = (int) Math.round(world.getMinX());
        int x2 = (int) Math.round(world.getMaxX());
        int y1 = (int) Math.round(world.getMinY());
        int y2 = (int) Math.round(world.getMaxY());
        return new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);
    }
}
