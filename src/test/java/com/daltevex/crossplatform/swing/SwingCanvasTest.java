/*
 * Renders small drawings through SwingCanvas density and averaging layers into ARGB images and
 * checks them pixel by pixel. paint creates a canvas, adds one layer through the given addLayer
 * around a drawing that runs body, sizes the component and paints it into an image. density adds a
 * density layer whose palette runs blue, ONCE, TWICE. assertPixels compares only the pixels that
 * have an expected color, and path builds shapes from flat float arrays. The last test uses the
 * pick calls on a bare canvas's IGraphics with no layer.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPCanvas.Rendering;
import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.Ellipse2D;
import com.daltevex.igraphics.ICallback;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.PathIterator;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.Shape;
import com.daltevex.igraphics.pressure.Pressure;
import com.daltevex.palette.FixedPalette;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;

public class SwingCanvasTest {

    private static final SwingFactory F = new SwingFactory();
    /**
     * ARGB values: CLEAR is fully transparent, ONCE opaque green and TWICE opaque red.
     */
    private static final int CLEAR = 0, ONCE = 0xFF00FF00, TWICE = 0xFFFF0000;
    // The pixels inside the squares (1,1)-(4,4) and (6,6)-(9,9).
    private static final BiFunction<Integer, Integer, Boolean> TWO_SQUARES =
            (x, y) -> x >= 1 && x < 4 && y >= 1 && y < 4 || x >= 6 && x < 9 && y >= 6 && y < 9;

    private static BufferedImage paint(BiConsumer<SwingCanvas, IDrawing> addLayer, int size, Consumer<IGraphics> body) {
        SwingCanvas canvas = (SwingCanvas) F.createCanvas();
        addLayer.accept(canvas, new AbstractIDrawing() {
            public void draw(IGraphics g, Point2D center, double width, double height, Rectangle clip) {
                body.accept(g);
            }
        });
        // The component takes the image's size before painting, so the drawing and the image share
        // one pixel grid.
        canvas.getNativeComponent().setSize(size, size);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        canvas.getNativeComponent().paint(image.createGraphics());
        return image;
    }

    /**
     * Paints on a density layer over a blue, ONCE, TWICE palette.
     */
    private static BufferedImage density(int size, Pressure pressure, Consumer<IGraphics> body) {
        // The pressure function turns a pixel's hit count, and the highest count, into a palette
        // position. With count / 2.0, one hit gives 0.5 and lands on ONCE, and two hits give 1 and
        // land on TWICE; pixels never hit are expected CLEAR.
        FixedPalette palette = new FixedPalette(F, new int[]{0xFF0000FF, ONCE, TWICE});
        return paint((canvas, drawing) -> canvas.addDensityLayer(Rendering.Density, drawing, pressure, () -> palette), size, body);
    }

    /**
     * Checks each pixel against the expected colour, where one is given.
     */
    private static void assertPixels(BufferedImage image, BiFunction<Integer, Integer, Integer> expected) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // A null expectation leaves that pixel unchecked, as on the edge of an ellipse.
                Integer colour = expected.apply(x, y);
                if (colour != null) {
                    assertEquals(x + "," + y, (int) colour, image.getRGB(x, y));
                }
            }
        }
    }

    /**
     * Pixels whose centre lies well inside the ellipse in the box are ONCE, those well outside
     * and those out of the box CLEAR.
     */
    private static Integer ellipse(int px, int py, int x, int y, int width, int height) {
        if (px < x || py < y || px >= x + width || py >= y + height) {
            return CLEAR;
        }
        // Maps the pixel centre into -1..1 across the box, and d is its squared distance from the
        // middle. In a box of 10 by 20 at 0,0, pixel (4,9) gives dx = -0.1, dy = -0.05 and d =
        // 0.0125, so ONCE. Pixel (0,0) gives dx = -0.9, dy = -0.95 and d = 1.7125, so CLEAR.
        // Values of d between 0.6 and 1.2 return null and are left unchecked.
        double dx = (px + 0.5 - x) / width * 2 - 1, dy = (py + 0.5 - y) / height * 2 - 1;
        double d = dx * dx + dy * dy;
        return d < 0.6 ? (Integer) ONCE : d > 1.2 ? (Integer) CLEAR : null;
    }

    @Test
    public void densityCountsHitsAndColoursThemFromThePalette() {
        // The line along row 0 is drawn twice, so count 2 of max 2 gives 1 and TWICE. The
        // rectangle hits x 2..5 and y 2..3 once each, giving 1 / 2 and ONCE, and the circle fills
        // the box below row 5.
        assertPixels(density(10, (count, max) -> (double) count / max, g -> {
            g.drawLine(0, 0, 9, 0);
            g.drawLine(0, 0, 9, 0);
            g.fillShape(new Rectangle2D.Double(2, 2, 4, 2));
            g.fillCircle(new Rectangle2D.Double(0, 5, 5, 5));
        }), (x, y) -> y >= 5 ? ellipse(x, y, 0, 5, 5, 5)
                : (Integer) (y == 0 ? TWICE : x >= 2 && x < 6 && y >= 2 && y < 4 ? ONCE : CLEAR));
    }

    @Test
    public void filledEllipseCountsThePixelsInsideOnce() {
        // count / 2.0 ignores the maximum, so every pixel inside the 10 by 20 ellipse, hit once,
        // is ONCE in the 30-pixel image.
        assertPixels(density(30, (count, max) -> count / 2.0, g -> g.fillShape(new Ellipse2D.Double(0, 0, 10, 20))),
                (x, y) -> ellipse(x, y, 0, 0, 10, 20));
    }

    @Test
    public void averagingMixesTheColoursDrawnOnAPixel() {
        BufferedImage image = paint((canvas, drawing) -> canvas.addAveragingLayer(Rendering.Density, drawing), 10, g -> {
            g.setColor(F.createRGBColor(255, 0, 0));
            g.drawLine(0, 0, 5, 0);
            g.setColor(F.createRGBColor(0, 0, 255));
            g.fillShape(new Rectangle2D.Double(4, 0, 6, 1));
        });
        // The red line covers x 0..5 and the blue rectangle x 4..9 on row 0. Only x 4 and 5 get
        // both colors, and the average, 255 / 2 = 127.5, shows as 0x80 in red and blue.
        assertPixels(image, (x, y) -> y > 0 ? CLEAR : x < 4 ? 0xFFFF0000 : x < 6 ? 0xFF800080 : 0xFF0000FF);
        image = paint((canvas, drawing) -> canvas.addAveragingLayer(Rendering.Density, drawing), 10, g -> {
            g.setColor(F.createRGBColor(255, 0, 0));
            // Two closed squares in one shape, filled in red.
            g.fillShape(path(0, 1, 1, 1, 4, 1, 1, 4, 4, 1, 1, 4, 4, 0, 0, 0, 6, 6, 1, 9, 6, 1, 9, 9, 1, 6, 9, 4, 0, 0));
        });
        assertPixels(image, (x, y) -> TWO_SQUARES.apply(x, y) ? 0xFFFF0000 : CLEAR);
    }

    /**
     * Lines and shapes reaching out of the canvas count only their pixels inside it.
     */
    @Test
    public void densityClipsToTheCanvas() {
        assertPixels(density(10, (count, max) -> count / 2.0, g -> {
            g.drawLine(-5, 5, 20, 5);
            // Only the parts inside the 10 by 10 image count: row 5 across, x 7 for rows 0 to 3,
            // and x, y 0..1 from the rectangle at -3. The rectangle at 50 adds no pixel.
            g.drawLine(7, -30, 7, 3);
            g.fillShape(new Rectangle2D.Double(-3, -3, 5, 5));
            g.fillShape(new Rectangle2D.Double(50, 50, 5, 5));
        }), (x, y) -> y == 5 || (x == 7 && y <= 3) || (x < 2 && y < 2) ? ONCE : CLEAR);
    }

    /**
     * A shape of move (0), line (1) and close (4) segments, given as type, x, y triples.
     */
    private static Shape path(float... s) {
        // Subclasses a rectangle only to supply a Shape and overrides only getPathIterator, so the
        // shape's bounds stay 0,0,10,10 whatever the points are.
        return new Rectangle2D.Double(0, 0, 10, 10) {
            public PathIterator getPathIterator() {
                return new PathIterator() {
                    int i;

                    public int getWindingRule() {
                        return 1;
                    }

                    public boolean isDone() {
                        return i >= s.length;
                    }

                    public void next() {
                        i += 3;
                    }

                    public int currentSegment(float[] coords) {
                        // Every segment takes three floats, close segments included, so next
                        // always steps by 3. An array whose length is not a multiple of 3 makes
                        // this copy read past the end.
                        System.arraycopy(s, i + 1, coords, 0, 2);
                        return (int) s[i];
                    }

                    public int currentSegment(double[] coords) {
                        // Only the float form is given; a canvas reading segments as doubles would
                        // throw here.
                        throw new UnsupportedOperationException();
                    }
                };
            }
        };
    }

    /**
     * A pixel shared by two segments of a subpath counts once, a move starts a new subpath, and
     * each subpath of a filled shape is filled on its own, closed or not.
     */
    @Test
    public void densityDrawsAndFillsEachSubpath() {
        // Moves to 0,0, lines to 4,0 and then 4,3, moves to 6,0 and lines to 6,3. The corner 4,0,
        // shared by two segments, stays at one count and so ONCE, and the move keeps x 6 apart
        // from the first outline.
        assertPixels(density(10, (count, max) -> count / 2.0, g -> g.drawShape(path(0, 0, 0, 1, 4, 0, 1, 4, 3, 0, 6, 0, 1, 6, 3))),
                (x, y) -> (y == 0 && x <= 4) || ((x == 4 || x == 6) && y <= 3) ? ONCE : CLEAR);
        // The left square has no column of the right one's range to itself: 9 + 9 pixels.
        assertPixels(density(10, (count, max) -> count / 2.0, g -> g.fillShape(path(
                        0, 1, 1, 1, 4, 1, 1, 4, 4, 1, 1, 4, 4, 0, 0,
                        0, 6, 6, 1, 9, 6, 1, 9, 9, 1, 6, 9))),
                (x, y) -> TWO_SQUARES.apply(x, y) ? ONCE : CLEAR);
    }

    /**
     * A move after an open outline of 99 points, which leaves one slot of the first 100 free, still
     * fills both outlines on both layers: the strip (1,1)-(50,4), traced a pixel at a time, and the
     * strip (1,6)-(50,9) below it.
     */
    @Test
    public void aMoveAfterALongOpenSubpathFillsBothOutlines() {
        float[] s = new float[3 * 103];
        // Segment i = 0 moves to (1,1). Segments 1 to 48 step along y = 1 from x = 3 to x = 50,
        // segment 49 drops to (50,4), and segments 50 to 98 walk back along y = 4 from x = 49 to x
        // = 1, with no close.
        for (int i = 0; i < 99; i++) {
            s[3 * i] = i == 0 ? 0 : 1;
            s[3 * i + 1] = i == 0 ? 1 : i < 49 ? 2 + i : i == 49 ? 50 : 99 - i;
            s[3 * i + 2] = i < 49 ? 1 : 4;
        }
        // Twelve floats in the last four slots: a move to (1,6), then lines to (50,6), (50,9) and
        // (1,9), left open.
        System.arraycopy(new float[]{0, 1, 6, 1, 50, 6, 1, 50, 9, 1, 1, 9}, 0, s, 3 * 99, 12);
        // The pixels inside both strips: x 1 to 49, on rows 1 to 3 and 6 to 8.
        BiFunction<Integer, Integer, Boolean> inside = (x, y) -> x >= 1 && x < 50 && (y >= 1 && y < 4 || y >= 6 && y < 9);
        assertPixels(density(50, (count, max) -> count / 2.0, g -> g.fillShape(path(s))),
                (x, y) -> inside.apply(x, y) ? ONCE : CLEAR);
        assertPixels(paint((canvas, drawing) -> canvas.addAveragingLayer(Rendering.Density, drawing), 50, g -> {
            g.setColor(F.createRGBColor(255, 0, 0));
            g.fillShape(path(s));
        }), (x, y) -> inside.apply(x, y) ? 0xFFFF0000 : CLEAR);
    }

    @Test
    public void pickingCallsBackForPointsOnTheShape() {
        // A bare canvas's IGraphics with no layer, used only for picking.
        IGraphics g = new SwingCanvas().getIGraphics();
        List<String> picked = new ArrayList<>();
        ICallback<String> callback = picked::add;
        Rectangle2D r = new Rectangle2D.Double(10, 10, 20, 20);
        // Picks outside a beginPick and endPick pair call nothing back, so neither "before" nor
        // "after" may appear.
        g.pickFill(r, new Point2D.Double(15, 15), "before", callback);
        g.beginPick();
        g.pickFill(r, new Point2D.Double(15, 15), "inside", callback);
        g.pickFill(r, new Point2D.Double(35, 15), "outside", callback);
        g.pickFill(r, null, "no point", callback);
        g.pickDraw(r, new Point2D.Double(10.4, 20), "on the outline", callback);
        g.pickDraw(r, new Point2D.Double(15, 15), "within the outline", callback);
        g.endPick();
        g.pickFill(r, new Point2D.Double(15, 15), "after", callback);
        // Only a fill at a point inside, and a draw at a point near the outline, call back. The
        // fill outside the rectangle, the fill with no point, and the draw at a point well inside
        // the outline do not, and callbacks come in call order.
        assertEquals(Arrays.asList("inside", "on the outline"), picked);
    }
}
