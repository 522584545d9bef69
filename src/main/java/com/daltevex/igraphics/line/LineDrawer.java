package com.daltevex.igraphics.line;

/**
 * Rasterizes a line into the pixels of a width by height area.
 */
public interface LineDrawer {

    /**
     * Hands each pixel of the line from (x1, y1) to (x2, y2) that lies inside the area to the
     * visitor.
     *
     * @param first false skips the start pixel, which the segment before already visited
     */
    void drawLine(int x1, int y1, int x2, int y2, int width, int height, LineVisitor visitor, boolean first);

    interface LineVisitor {

        /**
         * x lies in 0..width-1 and y in 0..height-1; pixels outside the area are not handed over.
         */
        void process(int x, int y);
    }
}
