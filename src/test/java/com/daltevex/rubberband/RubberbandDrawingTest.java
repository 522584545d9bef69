/*
 * Checks the drawing that shows a rubber band. It is active only while the band has both width and
 * height, and it tells its listeners on every band change. It draws a dashed outline whose colour
 * contrasts with the colour theme. The theme comes from a mutable property, so switching it
 * changes the next draw.
 */
package com.daltevex.rubberband;

import com.daltevex.common.properties.Property;
import com.daltevex.common.properties.SimpleMutableProperty;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.igraphics.colortheme.DarkColorTheme;
import com.daltevex.igraphics.colortheme.LightColorTheme;
import org.junit.Test;

import java.awt.Color;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RubberbandDrawingTest {

    private final SwingFactory factory = new SwingFactory();
    /**
     * The theme starts dark, and a test may swap in a light one.
     */
    private final SimpleMutableProperty<ColorTheme> theme = new SimpleMutableProperty<>(new DarkColorTheme<>(factory));
    private final SimpleRubberBand band = new SimpleRubberBand();
    /**
     * The anonymous subclass only supplies the theme property.
     */
    private final RubberbandDrawing<Color, Object> drawing = new RubberbandDrawing<Color, Object>(factory, band) {
        @Override
        protected Property<ColorTheme> getColorTheme() {
            return theme;
        }
    };

    /**
     * Draws and returns the last argument of each graphics call made.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> draw() {
        // The map is keyed by method name, so a method called twice keeps its last argument.
        Map<String, Object> calls = new HashMap<>();
        // Every call is assumed to carry an argument; a call without one would get null args and
        // fail on args[0].
        IGraphics<Color, Object> g = (IGraphics<Color, Object>) Proxy.newProxyInstance(
                IGraphics.class.getClassLoader(), new Class<?>[]{IGraphics.class},
                (proxy, method, args) -> calls.put(method.getName(), args[0]));
        drawing.draw(g, null, 100, 100, null);
        return calls;
    }

    @Test
    public void activeOnceTheBandHasWidthAndHeightAndTellsEachChange() {
        AtomicInteger changes = new AtomicInteger();
        drawing.addIDrawingListener(changes::incrementAndGet);
        // A start alone gives a band of zero size, so nothing is active yet.
        band.startRubberBand(10, 10);
        assertFalse(drawing.isActive());
        // The width is now 20, but the height is still 0.
        band.stretchRubberBand(30, 10);
        assertFalse(drawing.isActive());
        // Both sides are non-zero, so the drawing is active.
        band.stretchRubberBand(30, 20);
        assertTrue(drawing.isActive());
        band.stopRubberBand();
        assertFalse(drawing.isActive());
        // There is one change for each of the four band calls, whether or not activity changed.
        assertEquals(4, changes.get());
    }

    @Test
    public void drawsDashedOutlineContrastingTheTheme() {
        band.startRubberBand(30, 20);
        // Dragging up and left from 30,20 to 10,10 still gives x 10, y 10, width 20 and height 10.
        band.stretchRubberBand(10, 10);
        Map<String, Object> calls = draw();
        // A non-empty dash array means the outline is dashed.
        assertTrue(((float[]) calls.get("setLineDash")).length > 0);
        Rectangle2D r = (Rectangle2D) calls.get("drawShape");
        assertArrayEquals(new double[]{10, 10, 20, 10}, new double[]{r.getX(), r.getY(), r.getWidth(), r.getHeight()}, 0);
        CPColor<?> c = (CPColor<?>) calls.get("setColor");
        // On the dark theme the outline is white at alpha 220.
        assertArrayEquals(new int[]{255, 255, 255, 220}, new int[]{c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()});

        theme.setValue(new LightColorTheme<>(factory));
        c = (CPColor<?>) draw().get("setColor");
        // On a light theme it turns black, with the same alpha.
        assertArrayEquals(new int[]{0, 0, 0, 220}, new int[]{c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()});
    }
}
