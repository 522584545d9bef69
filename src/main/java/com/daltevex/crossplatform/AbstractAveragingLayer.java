/*
 * Rasterizes shapes, lines, points, rectangles and ellipses into per-pixel accumulation buffers
 * instead of writing colours directly. The inner graphics object turns each drawing call into
 * pixel coordinates and hands every pixel to one accumulator. The accumulator counts the hits on
 * each pixel in overlay and adds the current colour's components, scaled to 0..1, into rgb, so a
 * pixel's average colour is its sums divided by its count. Polygon fills use a column-by-column
 * scan with an edge table and a sorted active edge list, limited by the cx1..cx2 and cy1..cy2
 * clip. The graphics object reads the buffers, size and clip but never sets them, so they must be
 * in place before drawing.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.AbstractIGraphics;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.Edge;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.PathIterator;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.Segment;
import com.daltevex.igraphics.Shape;
import com.daltevex.igraphics.line.BresenhamLineDrawer;
import com.daltevex.igraphics.line.LineDrawer;

/**
 * Java implementation
 *
 */
public class AbstractAveragingLayer {
    /**
     * Hit count per pixel, indexed y * width + x. It is paired with rgb at the same index, so both
     * need width * height entries.
     */
    protected int[] overlay;
    /**
     * Running sums of the red, green and blue components per pixel, each added as value/255 and
     * indexed like overlay. Each inner array is also the lock held while that pixel is updated.
     */
    protected float[][] rgb;

    /**
     * Shared by every layer. It walks the pixels of a line and hands each one to the visitor it is
     * given.
     */
    private final static LineDrawer lineDrawer = new BresenhamLineDrawer();
    protected int width;
    protected int height;

    /**
     * Current clip
     */
    protected int cx1, cy1, cx2, cy2;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Graphics
    //////////////////////////////////////////////////////////////////////////////
    protected final IGraphics g = new AveragingGraphics();

    /**
     * Implements IGraphics by routing all rasterized pixels to pixelAccumulator together with the
     * current colour. Only the shape, line, point, rectangle and ellipse calls produce output.
     */
    private final class AveragingGraphics extends AbstractIGraphics {

        /**
         * Colour summed by the accumulator. While it is null every pixel is skipped, so nothing is
         * recorded until setColor is given a value.
         */
        private CPColor color;
        private PixelAccumulator pixelAccumulator = new PixelAccumulator();

        @Override
        public final boolean isThreadSafe() {
            return false;
        }

        @Override
        public final double getLineWidth() {
            return 0;
        }

        /**
         * Accepted but ignored, so the line width never changes what draw or drawLine produce.
         */
        @Override
        public final void setLineWidth(double lineWidth) {
            //todo: implement me
        }

        /**
         * Ignored as well: each hit adds the full colour, and any blending comes only from
         * averaging the hits.
         */
        @Override
        public final void setGlobalAlpha(double globalAlpha) {
            //todo: implement me
        }

        @Override
        public final CPColor getColor() {
            return color;
        }

        @Override
        public final void setColor(CPColor color) {
            this.color = color;
        }

        /**
         * Traces the outline segment by segment, truncating each coordinate to int and drawing
         * each LINE_TO from the previous point through pixelAccumulator. CLOSE draws no line back
         * to the subpath start, and any other segment type raises an Error, so shapes must be made
         * of moves and lines only. A null shape draws nothing.
         */
        @Override
        public final void draw(Shape shape) {
            if (shape == null) {
                return;
            }
            PathIterator pathIterator = shape.getPathIterator();
            float[] coords = new float[6];
            int x0 = 0, y0 = 0;
            boolean first = true;
            while (!pathIterator.isDone()) {
                switch (pathIterator.currentSegment(coords)) {
                    case Segment.MOVE_TO:
                        x0 = (int) coords[0];
                        y0 = (int) coords[1];
                        first = true;
                        break;
                    case Segment.LINE_TO:
                        int x = (int) coords[0];
                        int y = (int) coords[1];
                        lineDrawer.drawLine(x0, y0, x, y, getWidth(), getHeight(), pixelAccumulator, first);
                        x0 = x;
                        y0 = y;
                        // Only the first line after a move-to is passed first=true; the
                        // following segments pass false.
                        first = false;
                        break;
                    case Segment.CLOSE:
                        break;
                    default:
                        throw new Error("Segmented type unsupported");
                }
                pathIterator.next();
            }
        }

        /**
         * Each integer line is a separate line, so it always passes first=true. The layer size is
         * given to the drawer as its bounds.
         */
        @Override
        public final void drawLine(int x1, int y1, int x2, int y2) {
            lineDrawer.drawLine(x1, y1, x2, y2, getWidth(), getHeight(), pixelAccumulator, true);
        }

        @Override
        public final void drawLine(double x1, double y1, double x2, double y2) {
            // Casting truncates toward zero, so 2.9 becomes 2 and -0.5 becomes 0.
            drawLine((int) x1, (int) y1, (int) x2, (int) y2);
        }

        /**
         * A quick test of the bounding box against the clip skips shapes lying wholly outside it,
         * using the last covered pixel (x 10 with width 5 gives rx2 = 14). Otherwise the path is
         * flattened, each group of subpaths up to a CLOSE becomes an integer polygon, and
         * scanPolygon fills that polygon column by column.
         */
        @Override
        public final void fill(Shape shape) {
            Rectangle2D r = shape.getBounds2D();
            int rx1 = (int) r.getX();
            int ry1 = (int) r.getY();
            int rx2 = (int) (r.getX() + r.getWidth() - 1);
            int ry2 = (int) (r.getY() + r.getHeight() - 1);
            if (rx1 > cx2 || ry1 > cy2 || rx2 < cx1 || ry2 < cy1) {
                return;
            }
            // Flattening with tolerance 0.33333 turns curves into line segments, so the loop below
            // expects only moves, lines and closes.
            PathIterator pathIterator = shape.getFlattenPathIterator(0.33333);

            // Each pass gathers one polygon: its points run up to and including the next CLOSE, or
            // to the end of the path.
            while (!pathIterator.isDone()) {
                int[] pointX = new int[100];     /* x-coords of the polygon points                      */
                int[] pointY = new int[100];     /* y-coords of the polygon points                      */
                int point = 0;              /* number of points in polygon                         */
                int x = 0;                /* x-coord of subpath start                            */
                int y = 0;                /* y-coord of subpath start                            */
                float[] coords = new float[6];
                // This polygon's own x extent; it alone gives the columns scanned below.
                float left = Float.MAX_VALUE, right = -Float.MAX_VALUE;
                boolean isFirstPoint = true;
                while (!pathIterator.isDone()) {
                    int segment = pathIterator.currentSegment(coords);
                    switch (segment) {
                        case Segment.MOVE_TO:
                            // A move that follows an open subpath first repeats that subpath's
                            // start point to close it, then adds the new start. The points of both
                            // subpaths stay in one polygon.
                            if (!isFirstPoint) {
                                pointX[point] = x;
                                pointY[point] = y;
                                point++;
                            }

                            left = Math.min(left, coords[0]);
                            right = Math.max(right, coords[0]);
                            pointX[point] = x = (int) coords[0];
                            pointY[point] = y = (int) coords[1];
                            isFirstPoint = false;
                            point++;
                            break;

                        case Segment.LINE_TO:
                            left = Math.min(left, coords[0]);
                            right = Math.max(right, coords[0]);
                            pointX[point] = (int) coords[0];
                            pointY[point] = (int) coords[1];
                            isFirstPoint = false;
                            point++;
                            break;

                        // Closing repeats the subpath start as the last point and marks that the
                        // next point begins a new polygon.
                        case Segment.CLOSE:
                            pointX[point] = x;
                            pointY[point] = y;
                            point++;
                            isFirstPoint = true;
                            break;

                        default:
                            System.err.println("Unsupported type " + segment);
                            break;
                    }

                    //if fewer than two slots are left (a move after an open subpath
                    //adds two points), reallocate to the array twice the size
                    if (point + 1 >= pointX.length) {
                        int[] tmp = pointX;
                        pointX = new int[pointX.length << 1];
                        System.arraycopy(tmp, 0, pointX, 0, tmp.length);
                        tmp = pointY;
                        pointY = new int[pointY.length << 1];
                        System.arraycopy(tmp, 0, pointY, 0, tmp.length);
                    }

                    // While the polygon is still open, the loop advances and keeps collecting.
                    // After a CLOSE it steps past that segment and leaves, so the outer loop
                    // starts a new polygon.
                    if (!isFirstPoint) {
                        pathIterator.next();
                        continue;
                    }
                    if (!pathIterator.isDone()) {
                        pathIterator.next();
                    }
                    break;
                }


                //if polygon is open, close the polygon
                if (!isFirstPoint) {
                    pointX[point] = x;
                    pointY[point] = y;
                    point++;
                }


                //////////////////////////////////////////////////////
                //fill area scanning a polygon
                Edge[] edges = new Edge[Math.max(height, width)];
                // One bucket head per column. buildEdge files each edge under the column where it
                // starts, and scanPolygon empties each bucket after scanning that column.
                for (int i = 0; i < edges.length; i++) {
                    edges[i] = new Edge();
                }
                // Polygons with at most two points enclose no area, so they are skipped.
                if (point > 2) {
                    // Columns scanned are this polygon's own extent clipped to cx1..cx2.
                    int rx = (int) Math.max(left, cx1);
                    // Using right - 1 stops one column before the rightmost vertex. Vertices
                    // spanning x 10..20 scan columns 10 to 19 when the clip allows.
                    int wx = (int) Math.min(right - 1, cx2);
                    scanPolygon(edges, pointX, pointY, point, rx, wx);
                }

            }
        }

        /**
         * Scan-conversion with the roles of x and y swapped: the scan lines are columns x from rx
         * to wx, and the spans run in y. It first builds one Edge per side that changes x,
         * treating the points as a ring with the last joined to the first. Then, for each column,
         * it merges newly starting edges into the sorted active list and fills y between
         * successive pairs of edges. Finally it drops finished edges, steps the rest by their
         * slope and re-sorts them.
         */
        private void scanPolygon(Edge[] edges, int[] pointX, int[] pointY, int point, int rx, int wx) {
            Edge currentEdge;
            Edge previousEdge;
            Edge nextEdge;
            Edge yEdges = new Edge();
            int lastX = pointX[point - 2];
            int x = point - 1;  /* Previous vertex */
            // Steps back from the last vertex past any run of equal x, so the first side examined
            // is not vertical. lastX ends up holding the x of the vertex before the starting one.
            while ((x > 0) && (lastX = pointX[x - 1]) == pointX[x]) {
                x--;
            }   /* find start */
            int xl = 0;
            while (xl < point) {
                if (pointX[x] != pointX[xl]) {
                    currentEdge = new Edge();

                    // For a side going right, the next vertex after its end with a different x
                    // shows whether the outline keeps going right past that end. For a side going
                    // left, lastX plays that role: it is the x of the last earlier vertex where x
                    // changed.
                    if (pointX[x] < pointX[xl]) {
                        int i = xl + 1;
                        if (i >= point) i = 0;
                        /* Find next vertice           */
                        while (pointX[xl] == pointX[i]) {
                            i++;                      /* that is not vertical        */
                            if (i >= point) i = 0;
                        }

                        buildEdge(edges, x, xl, pointX[i], currentEdge, pointX, pointY);
                    } else {
                        buildEdge(edges, xl, x, lastX, currentEdge, pointX, pointY);
                    }

                    lastX = pointX[x];
                }
                x = xl;
                xl++;
            }
            ///////////////////////////////////////////////////
            /*
             * For each scan line in the polygon,  Call sortedInsert for each edge which has an endpoint on the
             * current scan line.  Draw pairs of y values from the active edge list.
             */
            int y;
            // During each column's pass, yEdges is a dummy head for the active edges, kept sorted
            // by the y at which each edge crosses this column.
            for (x = rx; x <= wx; x++) {
                //merge edges into the active list

                previousEdge = yEdges;
                currentEdge = edges[x].next;
                while (currentEdge != null) {
                    nextEdge = currentEdge.next;
                    insertSorted(previousEdge, currentEdge);
                    currentEdge = nextEdge;
                }


                //draw spans between pairs of active edges
                previousEdge = yEdges;
                currentEdge = previousEdge.next;

                while (currentEdge != null) {
                    int y1, y2;

                    nextEdge = currentEdge.next;
                    // The upper end is rounded and the lower end taken half a pixel up and
                    // truncated, so a span covers only pixels whose centres lie between the edges.
                    y1 = ((int) (currentEdge.intersect + 0.5f));
                    y2 = (int) (nextEdge.intersect - 0.5f);

                    //draw vertical span
                    if ((y1 <= outerLayer().cy2) && (y2 >= outerLayer().cy1)) {
                        if (y1 < outerLayer().cy1) y1 = outerLayer().cy1;

                        if (y2 > outerLayer().cy2) y2 = outerLayer().cy2;
                        for (y = y1; y <= y2; y++) {
                            pixelAccumulator.process(x, y);
                        }
                    }
                    // Edges are taken in pairs, one entering and one leaving the shape, so the
                    // next pair starts after nextEdge.
                    currentEdge = nextEdge.next;
                }


                previousEdge = yEdges;
                currentEdge = previousEdge.next;
                while (currentEdge != null) {
                    // An edge whose last column, upper, has been reached is unlinked. The rest
                    // move their crossing on to the next column by adding dPerScan.
                    if (x >= currentEdge.upper) {
                        nextEdge = currentEdge.next;
                        previousEdge.next = previousEdge.next.next;
                    } else {
                        currentEdge.intersect = currentEdge.intersect + currentEdge.dPerScan;
                        previousEdge = currentEdge;
                        nextEdge = currentEdge.next;
                    }
                    currentEdge = nextEdge;
                }

                // Crossings may change order after stepping, so the list is emptied and each edge
                // is reinserted in sorted order.
                previousEdge = yEdges;
                currentEdge = yEdges.next;
                previousEdge.next = null;
                while (currentEdge != null) {
                    nextEdge = currentEdge.next;
                    insertSorted(previousEdge, currentEdge);
                    currentEdge = nextEdge;
                }

                /* Reset edge */
                edges[x].next = null;
            }
        }

        /**
         * Inserts currentEdge into the list after the head node edge, before the first node with a
         * larger intersect, so nodes with an equal intersect stay in front of it. The head itself
         * is never compared, so a bucket or yEdges dummy can serve as the head.
         */
        private static void insertSorted(Edge edge, Edge currentEdge) {
            Edge previousEdge;
            Edge q;

            previousEdge = edge;
            q = edge.next;
            while (q != null) {
                if (currentEdge.intersect < q.intersect) {
                    q = null;
                } else {
                    previousEdge = q;
                    q = q.next;
                }
            }

            currentEdge.next = previousEdge.next;
            previousEdge.next = currentEdge;
        }

        /**
         * Sets up the side from vertex start to vertex end, where start has the smaller x.
         * dPerScan is the change in y per column: from (0,0) to (4,2) it is 0.5. upper is the
         * edge's last active column. It is one less than end's x when the outline goes on
         * rightward past end, so a shared vertex is not counted by two edges, and end's x
         * otherwise.
         */
        private void buildEdge(Edge[] edges, int start, int end, int lower, Edge edge, int[] pointX, int[] pointY) {
            /* Compute inverse slope */
            edge.dPerScan = ((float) (pointY[end] - pointY[start])) / (pointX[end] - pointX[start]);
            // The crossing begins at start's y and is advanced to column cx1 when the side begins
            // left of the clip, since scanning starts no earlier than cx1.
            edge.intersect = pointY[start];
            /* Adjust for left window edge */
            if (pointX[start] < cx1) {
                edge.intersect += edge.dPerScan * (cx1 - pointX[start]);
            }
            if (pointX[end] < lower) {
                edge.upper = pointX[end] - 1;
            } else {
                edge.upper = pointX[end];
            }
            /* Put in edge table */
            if ((pointX[start] > cx2) || (edge.upper < cx1)) {
                return;  /* Edge is not in the clip region */
            }

            insertSorted(edges[Math.max(cx1, pointX[start])], edge);
        }

        @Override
        public final void drawPoint(Point2D p) {
            if (p == null) {
                return;
            }
            // Coordinates are truncated. The accumulator discards pixels outside the layer, but
            // the cx/cy clip is not applied here.
            pixelAccumulator.process((int) p.getX(), (int) p.getY());
        }

        //Simple ellipse drawing algorithm using the Bresenham circle algorithm
        @Override
        public final void fillCircle(Rectangle2D r) {
            // Midpoint ellipse fill inside r; boxes two pixels thin or less are filled as plain
            // rectangles. Otherwise up and down are bands growing from the top and bottom rows,
            // starting at the centre column with width 1 for an odd r width and 0 for an even one.
            // An x step widens both bands by two, and a y step deepens them. A diagonal step
            // flushes the finished bands and starts new one-row bands nearer the middle.
            if ((r.getWidth() <= 2) || (r.getHeight() <= 2)) {
                fillRectangle2D(r);
            } else {
                int xr = (int) (r.getWidth() / 2.0);
                int yr = (int) (r.getHeight() / 2.0);

                int x = 0;
                int y = yr;
                long xrSq = xr * xr;
                long yrSq = yr * yr;

                // xChg, yChg and aChg are running decision values updated by adding bChg and cChg,
                // so each step needs only additions. xChg0 and yChg0 are the thresholds that
                // choose between an x step, a y step or both.
                long xChg0 = 3 * xrSq / 4 + 1;
                long yChg0 = 3 * yrSq / 4 + 1;
                long xChg = yrSq + xrSq - 2 * xrSq * yr;
                long yChg = yrSq * 3;
                long aChg = xrSq * (3 - yr - yr);
                long bChg = yrSq + yrSq;
                long cChg = xrSq + xrSq;
                Rectangle up = new Rectangle((int) r.getX() + xr, (int) r.getY(), (int) r.getWidth() & 1, 1);
                Rectangle down = new Rectangle((int) r.getX() + xr, (int) (r.getY() + r.getHeight()) - 1, (int) r.getWidth() & 1, 1);   // 1 px high
                while (y > 0) {
                    if ((xChg + xrSq * y) < xChg0) {
                        x++;
                        xChg += yChg;
                        yChg += bChg;
                        up.x--;
                        up.width += 2;
                        down.x--;
                        down.width += 2;
                    } else if ((xChg - yrSq * x) >= yChg0) {       // y step
                        y--;
                        xChg += aChg;
                        aChg += cChg;
                        up.height++;
                        down.height++;
                        down.y--;
                    } else {
                        x++;
                        y--;
                        xChg += yChg + aChg;
                        yChg += bChg;
                        aChg += cChg;
                        if ((up.width > 0) && (up.height > 0)) {
                            // Bands are flushed only while up still lies above down, so the two
                            // bands never fill the same row.
                            if (up.y + up.height < down.y) {
                                fillRectangle2D(up);
                                fillRectangle2D(down);
                            }
                            up.y += up.height;
                            up.height = 1;
                            down.y--;
                            down.height = 1;
                        } else {
                            up.height++;
                            down.height++;
                            down.y--;
                        }
                        up.x--;
                        up.width += 2;
                        down.x--;
                        down.width += 2;
                    }
                }
                // If the bands have not met, everything from up's top to down's bottom is one
                // full-width rectangle. If they crossed, only the rows where they overlap are
                // filled, at the full width of r.
                if (up.y < down.y) {
                    up.x = (int) r.getX();
                    up.width = (int) r.getWidth();
                    up.height = down.y + down.height - up.y;
                    fillRectangle2D(up);
                } else if (x <= xr) {
                    up.x = (int) r.getX();
                    up.width = (int) r.getWidth();
                    up.height = up.y + up.height - down.y;
                    up.y = down.y;
                    fillRectangle2D(up);
                }
            }
        }

        @Override
        public final void fillRectangle2D(Rectangle2D rectangle) {
            // ex is the last column covered: x 2 with width 3 gives columns 2 to 4. Rows run while
            // the row index is below the height, so a height of 2.5 gives three rows. No clip is
            // applied beyond the layer bounds.
            int ex = (int) (rectangle.getX() + rectangle.getWidth()) - 1;
            for (int i = 0; i < rectangle.getHeight(); i++) {
                int sx = (int) rectangle.getX();
                int sy = (int) (rectangle.getY() + i);
                for (int x = sx; x <= ex; x++) {
                    pixelAccumulator.process(x, sy);
                }
            }
        }

        @Override
        public final void translate(int x, int y) {
            //todo: implement me
            throw new UnsupportedOperationException();
        }

        @Override
        public final void rotate(double theta) {
            //todo: implement me
            throw new UnsupportedOperationException();
        }

        /**
         * Path building is not available on this graphics, so callers pass complete Shape objects
         * to draw and fill instead.
         */
        @Override
        public final void beginPath() {
            //todo: implement me
            throw new UnsupportedOperationException();
        }

        @Override
        public final void moveTo(double x, double y) {
            //todo: implement me
            throw new UnsupportedOperationException();
        }

        @Override
        public final void lineTo(double x, double y) {
            //todo: implement me
            throw new UnsupportedOperationException();
        }

        @Override
        public final void closePath() {
            //todo: implement me
            throw new UnsupportedOperationException();
        }

        @Override
        public final void stroke() {
            //todo: implement me
            throw new UnsupportedOperationException();
        }

        @Override
        public final void fill() {
            //todo: implement me
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the enclosing layer, the same object layer() returns. scanPolygon reads the y
         * clip through it.
         */
        private AbstractAveragingLayer outerLayer() {
            return AbstractAveragingLayer.this;
        }

        /**
         * Visitor passed to the line drawer and called directly by the fill methods. It is the
         * only place where pixels reach the buffers.
         */
        private final class PixelAccumulator implements LineDrawer.LineVisitor {
            @Override
            public final void process(int x, int y) {
                // Pixels outside the layer's width and height, and any pixel while no colour is
                // set, leave the buffers unchanged.
                if (x < 0 || y < 0 || x >= layer().width || y >= layer().height || color == null) {
                    return;
                }

                int offset = y * layer().width + x;
                final float[] sums = layer().rgb[offset];
                // Locking the pixel's own sum array keeps its count and sums consistent when two
                // callers hit the same pixel at once.
                synchronized (sums) {
                    layer().overlay[offset]++;

                    // Each component is added as a fraction. After red 255 and then red 0 on one
                    // pixel, sums[0] is 1.0 with a count of 2, an average of 0.5.
                    float red = (float) color.getRed() / 255;
                    float green = (float) color.getGreen() / 255;
                    float blue = (float) color.getBlue() / 255;

                    sums[0] += red;
                    sums[1] += green;
                    sums[2] += blue;

                    // With assertions enabled, this fails when the pixel's average red exceeds 1.
                    assert sums[0] / layer().overlay[offset] <= 1 : sums[0] / layer().overlay[offset] + ", " + layer().overlay[offset] + ", " + sums[0];
                }
            }
        }

        /**
         * Package-visible view of the enclosing layer, which the accumulator uses for its buffers
         * and size.
         */
        final AbstractAveragingLayer layer() {
            return AbstractAveragingLayer.this;
        }
    }
}
