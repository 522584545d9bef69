/*
 * Draws a stack of layers on a Swing component and turns AWT input into CPCanvas events. Each add
 * method wraps a drawing in a Layer and appends it to an ordered list. Surface.paintComponent
 * calls paint, which asks each layer in turn to paint on its own copy of the graphics. Layers over
 * an IDrawing listen to it and repaint the component on each change, dropping any cached image
 * first. Density and averaging layers turn per-pixel counts or colours into an ARGB image. The
 * listener methods adapt AWT events one for one.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.AbstractAveragingLayer;
import com.daltevex.crossplatform.AbstractDensityLayer;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.GraphicsContextDrawing;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IDrawingListener;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.pressure.Pressure;
import com.daltevex.palette.FixedPalette;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * CPCanvas over a Swing component that paints its layers in the order they were added.
 */
public class SwingCanvas extends SwingComponent<JComponent> implements CPCanvas<JComponent> {

    /**
     * Layers are painted in list order, so a later layer paints over earlier ones. Only add and
     * removeAllLayers change the list.
     */
    private final List<Layer> layers = new ArrayList<>();

    public SwingCanvas() {
        // The surface is built before this canvas can be passed to it, so its back reference is
        // set just after. It is made focusable so the key listeners can receive key events.
        super(new Surface());
        ((Surface) component).canvas = this;
        component.setFocusable(true);
    }

    /**
     * The component that paints the canvas.
     */
    private static final class Surface extends JComponent {

        private SwingCanvas canvas;

        @Override
        protected void paintComponent(Graphics g) {
            // A zero width or height is skipped, because the pixel-based layers build a
            // BufferedImage of that size and BufferedImage rejects zero dimensions.
            if (getWidth() > 0 && getHeight() > 0) {
                canvas.paint((Graphics2D) g, getWidth(), getHeight());
            }
        }
    }

    private void paint(Graphics2D g, int width, int height) {
        long start = System.nanoTime();
        for (Layer layer : layers) {
            // Each layer paints on its own copy of the graphics, so a transform, clip or colour it
            // sets does not leak into the next layer. The copy is disposed right after.
            Graphics2D layerGraphics = (Graphics2D) g.create();
            layer.paint(layerGraphics, width, height);
            layerGraphics.dispose();
        }
        if (isShowTiming()) {
            g.setColor(Color.BLACK);
            // Elapsed nanoseconds divided by 1,000,000 gives whole milliseconds, truncated:
            // 2,700,000 ns shows as "2 ms". The text is drawn 5 pixels in from the left and 5 up
            // from the bottom.
            g.drawString((System.nanoTime() - start) / 1000000 + " ms", 5, height - 5);
        }
    }

    /**
     * Draws an active drawing over the whole area, centred, with the area as clip.
     */
    private static void draw(IDrawing drawing, IGraphics g, int width, int height) {
        if (drawing.isActive()) {
            // The centre is half the size, so an 800 by 600 canvas draws around (400, 300) with a
            // clip rectangle of 0, 0, 800, 600.
            drawing.draw(g, new Point2D.Double(width / 2.0, height / 2.0), width, height, new Rectangle(0, 0, width, height));
        }
    }

    /**
     * A layer; one over an IDrawing is painted again when the drawing tells of a change.
     */
    private abstract class Layer implements IDrawingListener {

        final IDrawing drawing;

        Layer(IDrawing drawing) {
            this.drawing = drawing;
            // Layers added through addLayer(GraphicsContextDrawing) pass null, so they register no
            // listener and are painted only when something else repaints the component.
            if (drawing != null) {
                drawing.addIDrawingListener(this);
            }
        }

        abstract void paint(Graphics2D g, int width, int height);

        /**
         * Drops what the layer keeps between paints.
         */
        void refresh() {
        }

        @Override
        public void drawingChanged() {
            // Cached state is dropped before the repaint is queued, so the next paint redraws from
            // the drawing instead of reusing an out-of-date image.
            refresh();
            component.repaint();
        }
    }

    private static int argb(CPColor<?> color) {
        // Each channel must lie within 0 to 255 to stay in its own byte. Alpha 255, red 16, green
        // 32 and blue 64 pack to 0xFF102040.
        return color.getAlpha() << 24 | color.getRed() << 16 | color.getGreen() << 8 | color.getBlue();
    }

    /**
     * Paints the pixels, row by row, as an image.
     */
    private static void drawPixels(Graphics2D g, int[] pixels, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // The pixels array must hold width times height entries, row by row. A scan width equal to
        // width puts pixel (x, y) at index y * width + x.
        image.setRGB(0, 0, width, height, pixels, 0, width);
        g.drawImage(image, 0, 0, null);
    }

    /**
     * Counts the hits of a drawing per pixel over the whole canvas.
     */
    private static final class Counts extends AbstractDensityLayer {

        int[] count(IDrawing drawing, int width, int height) {
            // Each call resets the inherited state to cover the whole canvas, from 0, 0 to width -
            // 1, height - 1, with a fresh zeroed overlay, so no count carries over from the
            // previous paint.
            this.width = width;
            this.height = height;
            cx1 = 0;
            cy1 = 0;
            cx2 = width - 1;
            cy2 = height - 1;
            overlay = new int[width * height];
            draw(drawing, g, width, height);
            return overlay;
        }
    }

    /**
     * Averages the colours a drawing draws on each pixel over the whole canvas.
     */
    private static final class Averages extends AbstractAveragingLayer {

        /**
         * @return the average colour of each pixel hit, opaque, and 0 (clear) for the others
         */
        int[] average(IDrawing drawing, int width, int height) {
            this.width = width;
            this.height = height;
            cx1 = 0;
            cy1 = 0;
            cx2 = width - 1;
            cy2 = height - 1;
            overlay = new int[width * height];
            // Holds three float entries per pixel, one per colour channel, beside that pixel's
            // count in overlay.
            rgb = new float[width * height][3];
            draw(drawing, g, width, height);

            int[] pixels = new int[overlay.length];
            for (int i = 0; i < overlay.length; i++) {
                // Pixels never hit keep 0 and stay fully clear. A hit pixel is opaque, and each
                // channel is its rgb entry divided by the count and scaled by 255. For example,
                // entries 1.0, 0.5 and 0 over a count of 2 give 0xFF804000.
                if (overlay[i] > 0) {
                    pixels[i] = 0xFF000000
                            | Math.round(rgb[i][0] / overlay[i] * 255) << 16
                            | Math.round(rgb[i][1] / overlay[i] * 255) << 8
                            | Math.round(rgb[i][2] / overlay[i] * 255);
                }
            }
            return pixels;
        }
    }

    /**
     * Queues a repaint so the new layer shows without waiting for some other change.
     */
    private void add(Layer layer) {
        layers.add(layer);
        component.repaint();
    }

    /**
     * A graphics for measuring text and picking; what is drawn on it is not shown.
     */
    @Override
    public IGraphics getIGraphics() {
        // Each call builds a fresh 1 by 1 image graphics, so nothing is shared between callers.
        return new SwingGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics());
    }

    @Override
    public void addLayer(final GraphicsContextDrawing contextDrawing) {
        // Passing null registers no drawing listener. The GraphicsContextDrawing receives the
        // layer's Graphics2D copy and the full size.
        add(new Layer(null) {
            @Override
            void paint(Graphics2D g, int width, int height) {
                contextDrawing.draw(g, width, height);
            }
        });
    }

    /**
     * Only the Density rendering counts; the others draw the drawing as it is.
     */
    @Override
    public void addDensityLayer(Rendering rendering, IDrawing drawing, Pressure pressure, PaletteProvider paletteProvider) {
        if (rendering == Rendering.Density) {
            // One Counts object belongs to this layer and is reused on every paint, while count
            // rebuilds its arrays each time.
            final Counts counts = new Counts();
            add(new Layer(drawing) {
                @Override
                void paint(Graphics2D g, int width, int height) {
                    // Each pixel hit takes the palette colour at its count's position; the others
                    // stay clear.
                    int[] overlay = counts.count(drawing, width, height);
                    // max starts at 0 and ends as the largest count. If no pixel is hit, every
                    // count is 0 and the palette is never consulted.
                    int max = 0;
                    for (int count : overlay) {
                        max = Math.max(max, count);
                    }
                    // The palette is fetched on each paint, so a palette change takes effect at
                    // the next repaint.
                    FixedPalette palette = paletteProvider.getPalette();
                    int[] pixels = new int[overlay.length];
                    for (int i = 0; i < overlay.length; i++) {
                        if (overlay[i] > 0) {
                            // Each count and the maximum go to the pressure, whose position picks
                            // the palette colour. For example, with a maximum of 10, a pixel hit 3
                            // times is looked up as getPosition(3, 10).
                            pixels[i] = argb(palette.getColor(pressure.getPosition(overlay[i], max)));
                        }
                    }
                    drawPixels(g, pixels, width, height);
                }
            });
        } else {
            // Any other rendering ignores pressure and palette and becomes an ordinary layer over
            // the drawing.
            addLayer(drawing);
        }
    }

    /**
     * Only the Density rendering averages; the others draw the drawing as it is.
     */
    @Override
    public void addAveragingLayer(Rendering rendering, IDrawing drawing) {
        if (rendering == Rendering.Density) {
            final Averages averages = new Averages();
            add(new Layer(drawing) {
                @Override
                void paint(Graphics2D g, int width, int height) {
                    // Pixels never hit are fully transparent, so the layers below show through
                    // there.
                    drawPixels(g, averages.average(drawing, width, height), width, height);
                }
            });
        } else {
            addLayer(drawing);
        }
    }

    @Override
    public void addLayer(IDrawing drawing) {
        add(new Layer(drawing) {
            @Override
            void paint(Graphics2D g, int width, int height) {
                // A new SwingGraphics wraps this layer's graphics copy on each paint.
                draw(drawing, new SwingGraphics(g), width, height);
            }
        });
    }

    @Override
    public void addBufferedLayer(IDrawing drawing) {
        add(new Layer(drawing) {

            private BufferedImage image;

            @Override
            void paint(Graphics2D g, int width, int height) {
                // The image is rebuilt only when it is missing or the size has changed, as when a
                // resize goes from 800 by 600 to 801 by 600. Otherwise the cached image is painted
                // as it is.
                if (image == null || image.getWidth() != width || image.getHeight() != height) {
                    image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                    Graphics2D imageGraphics = image.createGraphics();
                    draw(drawing, new SwingGraphics(imageGraphics), width, height);
                    imageGraphics.dispose();
                }
                g.drawImage(image, 0, 0, null);
            }

            @Override
            void refresh() {
                // Dropping the image makes the next paint draw the drawing again at the current
                // size.
                image = null;
            }
        });
    }

    @Override
    public void removeAllLayers() {
        // Each drawing is unregistered first, so a drawing kept elsewhere no longer repaints this
        // canvas or holds its layers.
        for (Layer layer : layers) {
            if (layer.drawing != null) {
                layer.drawing.removeIDrawingListener(layer);
            }
        }
        layers.clear();
        component.repaint();
    }

    @Override
    public double getWidth() {
        return component.getWidth();
    }

    @Override
    public double getHeight() {
        return component.getHeight();
    }

    /**
     * Paints again, buffered layers drawn anew.
     */
    @Override
    public void refresh() {
        for (Layer layer : layers) {
            layer.refresh();
        }
        component.repaint();
    }

    @Override
    public void repaint() {
        component.repaint();
    }

    /**
     * Kept as the component's client property PROPERTY_SHOW_TIMING; when set, the time the layers
     * took to paint shows at the bottom left.
     */
    @Override
    public boolean isShowTiming() {
        // Boolean.TRUE.equals treats an unset (null) value the same as false.
        return Boolean.TRUE.equals(component.getClientProperty(PROPERTY_SHOW_TIMING));
    }

    @Override
    public void setShowTiming(boolean showTiming) {
        // The value is autoboxed to Boolean, and the repaint shows or hides the timing at once.
        component.putClientProperty(PROPERTY_SHOW_TIMING, showTiming);
        component.repaint();
    }

    /**
     * An AWT mouse event as CPCanvas sees it.
     */
    private static final class Event implements MouseEvent, MouseWheelEvent, ContextMenuEvent {

        private final java.awt.event.MouseEvent event;

        Event(java.awt.event.MouseEvent event) {
            this.event = event;
        }

        @Override
        public int getX() {
            return event.getX();
        }

        @Override
        public int getY() {
            return event.getY();
        }

        @Override
        public boolean isMenuShortcutKeyDown() {
            // Tests the extended modifiers against the toolkit's menu shortcut mask, so the check
            // follows the platform's own shortcut key.
            return (event.getModifiersEx() & Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()) != 0;
        }

        /**
         * The key that adds to a selection is the menu shortcut key (control, command on a Mac).
         */
        @Override
        public boolean isMultipleSelectionKey() {
            return isMenuShortcutKeyDown();
        }

        @Override
        public boolean isAltKeyDown() {
            return event.isAltDown();
        }

        @Override
        public boolean isShiftKeyDown() {
            return event.isShiftDown();
        }

        @Override
        public boolean isPopupTrigger() {
            return event.isPopupTrigger();
        }

        @Override
        public boolean isLeftMouseButton() {
            return SwingUtilities.isLeftMouseButton(event);
        }

        @Override
        public boolean isMiddleMouseButton() {
            return SwingUtilities.isMiddleMouseButton(event);
        }

        @Override
        public void stopPropagation() {
            // Marks the AWT event as consumed.
            event.consume();
        }

        @Override
        public int getClickCount() {
            return event.getClickCount();
        }

        @Override
        public int getWheelRotation() {
            // The cast holds only for events wrapped in addMouseWheelListener. Calling this on a
            // plain mouse event throws ClassCastException.
            return ((java.awt.event.MouseWheelEvent) event).getWheelRotation();
        }
    }

    @Override
    public void addMouseListener(final MouseListener listener) {
        // Each AWT callback wraps its event in a new Event and forwards it to the matching method.
        component.addMouseListener(new java.awt.event.MouseListener() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                listener.mouseClicked(new Event(e));
            }

            @Override
            public void mousePressed(java.awt.event.MouseEvent e) {
                listener.mousePressed(new Event(e));
            }

            @Override
            public void mouseReleased(java.awt.event.MouseEvent e) {
                listener.mouseReleased(new Event(e));
            }

            @Override
            public void mouseEntered(java.awt.event.MouseEvent e) {
                listener.mouseEntered(new Event(e));
            }

            @Override
            public void mouseExited(java.awt.event.MouseEvent e) {
                listener.mouseExited(new Event(e));
            }
        });
    }

    @Override
    public void addMouseMotionListener(final MouseMotionListener listener) {
        component.addMouseMotionListener(new java.awt.event.MouseMotionListener() {
            @Override
            public void mouseDragged(java.awt.event.MouseEvent e) {
                listener.mouseDragged(new Event(e));
            }

            @Override
            public void mouseMoved(java.awt.event.MouseEvent e) {
                listener.mouseMoved(new Event(e));
            }
        });
    }

    @Override
    public void addMouseWheelListener(final MouseWheelListener listener) {
        // Wheel events are wrapped in the same Event type, whose getWheelRotation casts back to
        // the AWT wheel event.
        component.addMouseWheelListener(e -> listener.mouseWheelMoved(new Event(e)));
    }

    @Override
    public void addKeyListener(final KeyListener listener) {
        component.addKeyListener(new java.awt.event.KeyListener() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent e) {
                // Each key event reaches the listener as a lambda that returns the AWT key code.
                // For typed keys, AWT reports VK_UNDEFINED as the code.
                listener.keyTyped(e::getKeyCode);
            }

            @Override
            public void keyPressed(java.awt.event.KeyEvent e) {
                listener.keyPressed(e::getKeyCode);
            }

            @Override
            public void keyReleased(java.awt.event.KeyEvent e) {
                listener.keyReleased(e::getKeyCode);
            }
        });
    }

    /**
     * The context menu is asked for by the platform's popup trigger, on press or on release.
     */
    @Override
    public void addContextMenuListener(final ContextMenuListener listener) {
        component.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent e) {
                if (e.isPopupTrigger()) {
                    listener.contextMenu(new Event(e));
                }
            }

            @Override
            public void mouseReleased(java.awt.event.MouseEvent e) {
                if (e.isPopupTrigger()) {
                    listener.contextMenu(new Event(e));
                }
            }
        });
    }

    @Override
    public void addCanvasListener(final CanvasListener listener) {
        component.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                // Reports the new size in whole pixels on each resize. No call is made for the
                // size the component already has when the listener is added.
                listener.sizeChange(component.getWidth(), component.getHeight());
            }
        });
    }
}
