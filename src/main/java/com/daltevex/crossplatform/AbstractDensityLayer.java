/*
 * Keeps a density map: overlay holds one hit counter per pixel, row by row over width by height,
 * and the line visitors add one to the cell of each pixel a line crosses. DensityGraphics, built
 * with this layer, writes into the same array and uses the unbounded visitor only when both
 * endpoints lie inside the clip rectangle cx1..cx2, cy1..cy2.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.line.BresenhamLineDrawer;
import com.daltevex.igraphics.line.LineDrawer;

/**
 * Implementation of an object that produces a density layer for large data sets.
 */
public class AbstractDensityLayer {

    protected int[] overlay;

    static final LineDrawer lineDrawer = new BresenhamLineDrawer();

    final LineDrawer.LineVisitor boundedVisitor = new BoundedLineVisitor();
    final LineDrawer.LineVisitor unboundedVisitor = new UnboundedLineVisitor();

    protected int width;

    protected int height;

    /**
     * Clipping rect in canvas coordinates
     */
    protected int cx1;
    protected int cy1;
    protected int cx2;
    protected int cy2;

    protected final IGraphics g = new DensityGraphics(this);

    private final class BoundedLineVisitor implements LineDrawer.LineVisitor {

        private AbstractDensityLayer layer = AbstractDensityLayer.this;

        @Override
        public final void process(int x, int y) {
            // Points off the grid are dropped, so a line that is only partly visible counts just
            // its visible pixels.
            if (x < 0 || y < 0 || x >= layer.width || y >= layer.height) {
                return;
            }
            int loc = y * layer.width + x;
            layer.overlay[loc]++;
         }

    }

    private final class UnboundedLineVisitor implements LineDrawer.LineVisitor {

        private AbstractDensityLayer layer = AbstractDensityLayer.this;

        @Override
        public final void process(int x, int y) {
            // There is no range check here: callers must keep x and y inside the grid, because an
            // x past the width would land in the next row.
            int loc = y * layer.width + x;
            layer.overlay[loc]++;
         }

    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
