package com.daltevex.crossplatform;

import com.daltevex.igraphics.AbstractIGraphics;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.Edge;
import com.daltevex.igraphics.PathIterator;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.Segment;
import com.daltevex.igraphics.Shape;

/**
 * Graphics that draws into the owning layer's hit counts rather than colors; color, alpha and line
 * width are ignored.
 */
final class DensityGraphics extends AbstractIGraphics {

    private AbstractDensityLayer layer;

    DensityGraphics(AbstractDensityLayer layer) {
        this.layer = layer;
    }

    @Override
    public final boolean isThreadSafe() {
        return true;
    }

    @Override
    public final double getLineWidth() {
        return 0;  // TODO: Implement
    }

    @Override
    public final void setLineWidth(double lineWidth) {
        // TODO: Implement
    }

    @Override
    public final void setGlobalAlpha(double alpha) {
        // TODO: Implement
    }

    @Override
    public final CPColor getColor() {
        return null; // TODO: Implement
    }

    @Override
    public final void setColor(CPColor color) {
        // TODO: Implement
    }

    /**
     * Each visited pixel of every line segment adds one to its count; a move-to starts a new
     * subpath and close adds no segment.
     */
    @Override
    public final void draw(Shape shape) {
        if (shape != null) {
            PathIterator it = shape.getPathIterator();

            float[] floats = new float[6];

            int lastX = 0, lastY = 0;
            boolean first = true;
            while (!it.isDone()) {
                int type = it.currentSegment(floats);

                int x, y;
                switch (type) {
                    case Segment.CLOSE:
                        break;
                    case Segment.LINE_TO:
                        x = (int) floats[0];
                        y = (int) floats[1];

                        // Both ends inside the clip rectangle lets the unchecked visitor be used;
                        // otherwise each pixel is bounds-checked.
                        if (lastX >= layer.cx1 && lastX <= layer.cx2 && lastY >= layer.cy1 && lastY <= layer.cy2
                                && x >= layer.cx1 && x <= layer.cx2 && y >= layer.cy1 && y <= layer.cy2) {
                            AbstractDensityLayer.lineDrawer.drawLine(lastX, lastY, x, y, layer.width, layer.height, layer.unboundedVisitor, first);
                        } else {
                            AbstractDensityLayer.lineDrawer.drawLine(lastX, lastY, x, y, layer.width, layer.height, layer.boundedVisitor, first);
                        }
                        // Passed to the line drawer so only the first segment after a move-to is
                        // marked as a fresh start.
                        first = false;
                        lastX = x;
                        lastY = y;
                        break;
                    case Segment.MOVE_TO:
                        lastX = (int) floats[0];
                        lastY = (int) floats[1];
                        first = true;
                        break;
                    default:
                        // Only move, line and close are handled, so curved shapes must be
                        // flattened before reaching here.
                        throw new Error("Segmented type " + type + "unsupported");
                }
                it.next();
            }
        }
    }

    @Override
    public final void drawLine(int x1, int y1, int x2, int y2) {
        // TODO: Do we even need to check for this? Or is this handled by Bresenham's Algorithm anyway? Just run the benchmark with and without.
        if (x1 >= layer.cx1 && x1 <= layer.cx2 && y1 >= layer.cy1 && y1 <= layer.cy2 && x2 >= layer.cx1 && x2 <= layer.cx2 && y2 >= layer.cy1 && y2 <= layer.cy2) {
            AbstractDensityLayer.lineDrawer.drawLine(x1, y1, x2, y2, layer.getWidth(), layer.getHeight(), layer.unboundedVisitor, true);
        } else {
            AbstractDensityLayer.lineDrawer.drawLine(x1, y1, x2, y2, layer.getWidth(), layer.getHeight(), layer.boundedVisitor, true);
        }
    }

    @Override
    public final void drawLine(double x1, double y1, double x2, double y2) {
        // Casting truncates toward zero, so 2.9 becomes 2 and -0.5 becomes 0.
        drawLine((int) x1, (int) y1, (int) x2, (int) y2);
    }

    @Override
    public final void fill(Shape s) {
		/*
		 * Edge table A polygon's edge table contains all its edges sorted into
		 * buckets so each bucket contains edges with the same y-coordinate. Each
		 * bucket is sorted by increasing x of einsersection.
		 */
        Rectangle2D bounds = s.getBounds2D();
        int bx1 = (int) bounds.getX();
        int by1 = (int) bounds.getY();
        // Inclusive last pixel: x 10 with width 5 gives bx2 14.
        int bx2 = (int) (bx1 + bounds.getWidth() - 1);
        int by2 = (int) (by1 + bounds.getHeight() - 1);

        // If not intersecting with the visible area, return
        if (bx1 > layer.cx2 || by1 > layer.cy2 || bx2 < layer.cx1 || by2 < layer.cy1) {
            return;
        }

        // Curves become line segments no further than a third of a pixel from the true outline.
        PathIterator it = s.getFlattenPathIterator(0.33333); // 1/3 pixel approximation

        // Each pass gathers one subpath into x and y and fills it on its own.
        while (!it.isDone()) {
            int capacity = 100;

            int[] x = new int[capacity];
            int[] y = new int[capacity];

            int lastX = 0, lastY = 0;
            int index = 0; // Index in the x-array

            float[] floats = new float[6];
            // This subpath's own x extent; it alone gives the columns scanned below.
            float left = Float.MAX_VALUE, right = -Float.MAX_VALUE;
            boolean justClosed = true;

            while (!it.isDone()) {
                int type = it.currentSegment(floats);
                switch (type) {
                    case Segment.MOVE_TO:
                        // An open subpath is closed back to its start before the next move begins.
                        if (!justClosed) {
                            x[index] = lastX;
                            y[index] = lastY;
                            index++;
                        }
                        lastX = (int) floats[0];
                        lastY = (int) floats[1];
                        left = Math.min(left, floats[0]);
                        right = Math.max(right, floats[0]);
                        x[index] = lastX;
                        y[index] = lastY;
                        index++;
                        justClosed = false;
                        break;
                    case Segment.LINE_TO:
                        left = Math.min(left, floats[0]);
                        right = Math.max(right, floats[0]);
                        x[index] = (int) floats[0];
                        y[index] = (int) floats[1];
                        index++;
                        justClosed = false;
                        break;
                    case Segment.CLOSE:
                        x[index] = lastX;
                        y[index] = lastY;
                        index++;
                        justClosed = true;
                        break;
                    default:
                        System.err.println("Unsupported type " + type);
                }
                // Doubling when fewer than two slots are free keeps room for the next segment,
                // which adds at most two points (a move after an open subpath).
                if (index + 1 >= x.length) {
                    int[] aux = x;
                    x = new int[x.length << 1];
                    System.arraycopy(aux, 0, x, 0, aux.length);

                    aux = y;
                    y = new int[y.length << 1];
                    System.arraycopy(aux, 0, y, 0, aux.length);
                }
                // A close ends this subpath; the iterator is advanced so the outer loop resumes on
                // the next one.
                if (justClosed) {
                    if (!it.isDone()) {
                        it.next();
                    }
                    break;
                }
                it.next();
            }
            if (!justClosed) {
                x[index] = lastX;
                y[index] = lastY;
                index++;
            }

            //
            // Polygon scanline filling using a global edge table
            //

            // Create edge lists
            int edgeTableSize = Math.max(layer.height, layer.width);
            Edge[] edges = new Edge[edgeTableSize];
            for (int i = 0; i < edgeTableSize; i++) {
                edges[i] = new Edge();
            }

            // Only fill polygons with more than two points
            if (index > 2) {
                // The last two arguments are the clipped x range of this subpath's own extent.
                fillPolygon(edges, x, y, index, Math.max((int) left, layer.cx1), Math.min((int) (right - 1), layer.cx2));
            }
        }
    }

    /**
     * Scanline fill run along columns: x plays the scan role and y runs along each column, so each
     * span counts pixels from top to bottom.
     */
    private void fillPolygon(Edge[] edges, int[] x, int[] y, int index, int xmin, int xmax) {
        Edge aet = new Edge();

        // TODO: This stretch of code might be prone to error
        int lastX = x[index - 2];
        int i = index - 1;
        while (i > 0) {
            int temp = x[i - 1];
            // TODO Look for nastier cases
            if (temp != x[i]) {
                lastX = temp;
                break;
            }
            i--;
        }
        // Vertical edges, same x at both ends, are skipped since a column scan never crosses them.
        for (int j = 0; j < index; j++) {
            if (x[i] == x[j]) {
                i = j;
                continue;
            }
            Edge edge = new Edge();
            if (x[i] < x[j]) {
                int next = j;
                next++;
                if (next >= index) {
                    next = 0;
                }
                // Search for next point with a different x
                while (x[next] == x[j]) {
                    next++;
                    if (next >= index) {
                        next = 0;
                    }
                }
                addEdge(edges, i, j, x[next], edge, x, y);
            } else {
                addEdge(edges, j, i, lastX, edge, x, y);
            }

            lastX = x[i];
            i = j;
        }

        // For each column
        for (int column = xmin; column <= xmax; column++) {
            // Add edges to aet for column
            for (Edge runner = edges[column].next; runner != null; ) {
                Edge next = runner.next;
                insertSorted(aet, runner);
                runner = next;
            }

            // Count the scanline column, one pair of edges at a time
            for (Edge runner = aet.next; runner != null; ) {
                Edge next = runner.next;

                // Only rows whose centres lie between the edges count (the start rounded, the end
                // half a pixel up and truncated), so neighboring spans never count the same pixel
                // twice.
                int ll = (int) (runner.intersect + 0.5f);
                int ul = (int) (next.intersect - 0.5f);
                if (ll > layer.cy2 || ul < layer.cy1) {
                    // Edges are consumed in pairs, entering then leaving, so an odd count would
                    // fail on a null partner.
                    runner = next.next;
                    continue;
                }
                if (ll < layer.cy1) {
                    ll = layer.cy1;
                }
                if (ul > layer.cy2) {
                    ul = layer.cy2;
                }
                for (int line = ll; line <= ul; line++) {
                    // Unchecked write; the span is clamped to the clip rectangle, which must lie
                    // inside the layer.
                    int loc = line * layer.width + column;
                    layer.overlay[loc]++;
                }
                runner = next.next;
            }

            // Update the x value
            Edge prev = aet;
            for (Edge runner = aet.next; runner != null; ) {
                // An edge drops out once the scan passes its last column; the others step down by
                // their slope.
                if (column >= runner.upper) {
                    runner = runner.next;
                    prev.next = prev.next.next;
                } else {
                    runner.intersect += runner.dPerScan;
                    prev = runner;
                    runner = runner.next;
                }
            }

            // Resort new edges. Note: use of optimal sort is more important here.
            // If sort is broken, this is the problem.
            Edge result = aet.next;
            aet.next = null;
            while (result != null) {
                Edge next = result.next;
                insertSorted(aet, result);
                result = next;
            }

            // Cleared so the shared table does not carry edges into later work.
            edges[column].next = null;
        }
    }

    /**
     * Keeps the list ordered by intersect; equal values go after existing ones, so order stays
     * stable.
     */
    private static void insertSorted(Edge aet, Edge edge) {
        Edge q = aet; // q is such that the new edge should go between q and q.next
        Edge p = aet.next;
        while (p != null) {
            if (edge.intersect < p.intersect) {
                p = null;
            } else {
                q = p;
                p = p.next;
            }
        }
        edge.next = q.next;
        q.next = edge;
    }

    // Adds edge to appropriate edge list. If a vertex is shared with one of the
    // endpoints, cut off one end of the edge
    private void addEdge(Edge[] edges, int start, int end, int lastX, Edge edge,
                         int[] x, int[] y) {
        // Slope in y per column; x never matches at both ends here because vertical edges are
        // skipped.
        edge.dPerScan = (float) (y[end] - y[start])
                / (float) (x[end] - x[start]);
        edge.intersect = y[start];

        // Add offset for clipping rectangle
        if (x[start] < layer.cx1) {
            // Edges starting left of the clip are advanced to the clip's first column, where they
            // are inserted.
            edge.intersect += edge.dPerScan * (layer.cx1 - x[start]);
        }

        // Set the maximum x scanline value
        if (x[end] < lastX) {
            edge.upper = x[end] - 1;
        } else {
            edge.upper = x[end];
        }

        // If edge does not intersect clipping rect, don't add
        if (x[start] > layer.cx2 || edge.upper < layer.cx1) {
            return;
        }

        insertSorted(edges[Math.max(layer.cx1, x[start])], edge);
    }

    @Override
    public final void drawPoint(Point2D point) {
        if (point != null) {
            // Counts a single pixel; points off the layer are ignored.
            layer.boundedVisitor.process((int) point.getX(), (int) point.getY());
        }
    }

    @Override
    public final void fillCircle(Rectangle2D region) {
        // TODO: There are many checks that can be added here

        if (region.getWidth() <= 2 || region.getHeight() <= 2) {
            fillRectangle2D(region);
            return;
        }

        // Half-axes in whole pixels: a 7 by 5 region gives r1 3 and r2 2.
        int r1 = (int) (region.getWidth() / 2);
        int r2 = (int) (region.getHeight() / 2);
        int dX = 0;
        int dY = r2;
        // Products are made in int before widening, so very large radii overflow.
        long a2 = r1 * r1;
        long b2 = r2 * r2;

        // Compute function values
        long f1 = 3L * a2 / 4L + 1L;
        long f2 = 3L * b2 / 4L + 1L;
        long fd = b2 + a2 - 2L * a2 * dY;
        long dX1 = b2 * 3L;
        long dX2 = a2 * (3 - dY - dY);

        long dX1X2 = b2 + b2;
        long dX2X3 = a2 + a2;

        // Top and bottom spans, one pixel wide for odd widths and empty for even ones, grown
        // outward as the ellipse widens.
        Rectangle rct1 = new Rectangle((int) region.getX() + r1, (int) region.getY(),
                (int) region.getWidth() & 0x1, 1);
        Rectangle rct2 = new Rectangle((int) region.getX() + r1, (int) (region.getY() + region.getHeight()) - 1,
                (int) region.getWidth() & 0x1, 1);

        // Do a (sort of) Bresenham step in each quadrant
        while (dY > 0) {
            if (fd + a2 * dY < f1) {
                dX++;
                fd += dX1;
                dX1 += dX1X2;
                rct1.x--;
                rct1.width += 2;
                rct2.x--;
                rct2.width += 2;
            } else if (fd - b2 * dX >= f2) {
                dY--;
                fd += dX2;
                dX2 += dX2X3;
                rct1.height++;
                rct2.height++;
                rct2.y--;
            } else {
                dX++;
                dY--;
                fd += dX1 + dX2;
                dX1 += dX1X2;
                dX2 += dX2X3;

                if (rct1.width > 0 && rct1.height > 0) {
                    // Spans are filled only while the top and bottom strips have not met, so no
                    // row is counted twice.
                    if (rct1.y + rct1.height < rct2.y) {
                        fillRectangle2D(rct1);
                        fillRectangle2D(rct2);
                    }
                    rct1.y += rct1.height;
                    rct1.height = 1;
                    rct2.y--;
                    rct2.height = 1;

                } else {
                    rct1.height++;
                    rct2.height++;
                    rct2.y--;
                }
                rct1.x--;
                rct1.width += 2;
                rct2.x--;
                rct2.width += 2;
            }
        }
        // The middle band left between the strips is filled at full width last.
        if (rct1.y >= rct2.y) {
            if (dX <= r1) {
                rct1.x = (int) region.getX();
                rct1.width = (int) region.getWidth();
                rct1.height = rct1.y + rct1.height - rct2.y;
                rct1.y = rct2.y;
                fillRectangle2D(rct1);
            }
        } else {
            rct1.x = (int) region.getX();
            rct1.width = (int) region.getWidth();
            rct1.height = (rct2.y + rct2.height) - rct1.y;
            fillRectangle2D(rct1);
        }
    }

    private void drawSpan(int x1, int y, int x2) {

        // If entirely out of range, return
        if (y < layer.cy1 || y > layer.cy2) {
            return;
        }
        // Any endpoint outside the clip forces the checked visitor for every pixel.
        if (x1 < layer.cx1 || x1 > layer.cx2 || x2 < layer.cx1 || x2 > layer.cx2) {
            for (int x = x1; x <= x2; x++) {
                layer.boundedVisitor.process(x, y);
            }
        } else {
            for (int x = x1; x <= x2; x++) {
                layer.unboundedVisitor.process(x, y);
            }
        }
    }

    @Override
    public final void fillRectangle2D(Rectangle2D region) {
        int x1 = (int) region.getX();
        int x2 = (int) (region.getX() + region.getWidth()) - 1; // Because endpoints are inclusive
        // A fractional height fills a final row as well: height 2.5 draws rows 0, 1 and 2.
        for (int row = 0; row < region.getHeight(); row++) {
            int y = (int) (region.getY() + row);
            drawSpan(x1, y, x2);
        }
    }

    @Override
    public final void fillRectangle(int x, int y, int width, int height) {
        int x2 = x + width - 1; // Because endpoints are inclusive
        for (int row = 0; row < height; row++) {
            drawSpan(x, y + row, x2);
        }
    }

    @Override
    public final void translate(int translateX, int translateY) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void rotate(double theta) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void beginPath() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void moveTo(double x, double y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void lineTo(double x, double y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void closePath() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void stroke() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void fill() {
        throw new UnsupportedOperationException();
    }
}
