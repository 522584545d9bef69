/*
 * Wraps another CPCanvas and forwards every call to it, first handing
 * Logging.getInstance().process a new RuntimeException named after the method. The exceptions are
 * never thrown, but Java fills in a stack trace when one is constructed, so each records the call
 * path that reached the canvas. The only result that is changed on the way back is the one from
 * getIGraphics, which is wrapped in a DebugIGraphics before the caller gets it.
 */
package com.daltevex.crossplatform;

import com.daltevex.common.logging.Logging;
import com.daltevex.igraphics.DebugIGraphics;
import com.daltevex.igraphics.GraphicsContextDrawing;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.pressure.Pressure;

public class DebugCanvas<C> implements CPCanvas<C> {

    /**
     * The wrapped canvas is set once in the constructor and receives every forwarded call. Nothing
     * here checks it for null, so a null delegate only shows up as a NullPointerException when the
     * first method is called.
     */
    private final CPCanvas<C> canvas;

    public DebugCanvas(CPCanvas<C> delegate) {
        // The constructor is traced too, so the log shows where each wrapper was created.
        Logging.getInstance().process(new RuntimeException("DebugCanvas()"));
        this.canvas = delegate;
    }

    public IGraphics getIGraphics() {
        Logging.getInstance().process(new RuntimeException("getIGraphics()"));
        final IGraphics iGraphics = canvas.getIGraphics();

        // The raw delegate object is logged through string concatenation, which prints "null" for
        // a null result. The log therefore shows the underlying graphics and not the wrapper.
        Logging.getInstance().process(new RuntimeException("getIGraphics() returns " + iGraphics));
        // A new wrapper is built on every call, so repeated calls return distinct DebugIGraphics
        // objects around the same delegate result.
        return new DebugIGraphics<>(iGraphics);
    }

    public void addLayer(GraphicsContextDrawing drawing) {
        Logging.getInstance().process(new RuntimeException("addLayer()"));
        canvas.addLayer(drawing);
    }

    public void addDensityLayer(Rendering rendering, IDrawing drawing, Pressure p, PaletteProvider provider) {
        Logging.getInstance().process(new RuntimeException("addDensityLayer()"));
        canvas.addDensityLayer(rendering, drawing, p, provider);
    }

    public void addAveragingLayer(Rendering rendering, IDrawing drawing) {
        Logging.getInstance().process(new RuntimeException("addAveragingLayer()"));
        canvas.addAveragingLayer(rendering, drawing);
    }

    /**
     * Both addLayer overloads log the same text, so the log alone does not show which one ran.
     * Java picks the overload by the argument's static type.
     */
    public void addLayer(IDrawing drawing) {
        Logging.getInstance().process(new RuntimeException("addLayer()"));
        canvas.addLayer(drawing);
    }

    public void addBufferedLayer(IDrawing drawing) {
        Logging.getInstance().process(new RuntimeException("addBufferedLayer()"));
        canvas.addBufferedLayer(drawing);
    }

    public void removeAllLayers() {
        Logging.getInstance().process(new RuntimeException("removeAllLayers()"));
        canvas.removeAllLayers();
    }

    /**
     * Getters are traced as well, so each size or timing query adds its own log entry.
     */
    public double getWidth() {
        Logging.getInstance().process(new RuntimeException("getWidth()"));
        return canvas.getWidth();
    }

    public double getHeight() {
        Logging.getInstance().process(new RuntimeException("getHeight()"));
        return canvas.getHeight();
    }

    public void refresh() {
        Logging.getInstance().process(new RuntimeException("refresh()"));
        canvas.refresh();
    }

    public void repaint() {
        Logging.getInstance().process(new RuntimeException("repaint()"));
        canvas.repaint();
    }

    public boolean isShowTiming() {
        Logging.getInstance().process(new RuntimeException("isShowTiming()"));
        return canvas.isShowTiming();
    }

    public void setShowTiming(boolean showTiming) {
        Logging.getInstance().process(new RuntimeException("setShowTiming()"));
        canvas.setShowTiming(showTiming);
    }

    public void addMouseListener(MouseListener l) {
        Logging.getInstance().process(new RuntimeException("addMouseListener()"));
        canvas.addMouseListener(l);
    }

    public void addMouseMotionListener(MouseMotionListener l) {
        Logging.getInstance().process(new RuntimeException("addMouseMotionListener()"));
        canvas.addMouseMotionListener(l);
    }

    public void addMouseWheelListener(MouseWheelListener l) {
        Logging.getInstance().process(new RuntimeException("addMouseWheelListener()"));
        canvas.addMouseWheelListener(l);
    }

    public void addKeyListener(KeyListener l) {
        Logging.getInstance().process(new RuntimeException("addKeyListener()"));
        canvas.addKeyListener(l);
    }

    public void addContextMenuListener(ContextMenuListener l) {
        Logging.getInstance().process(new RuntimeException("addContextMenuListener()"));
        canvas.addContextMenuListener(l);
    }

    public void addCanvasListener(CanvasListener l) {
        Logging.getInstance().process(new RuntimeException("addCanvasListener()"));
        canvas.addCanvasListener(l);
    }

    public void setStyleClass(String... styleClasses) {
        Logging.getInstance().process(new RuntimeException("setStyleClass()"));
        canvas.setStyleClass(styleClasses);
    }

    /**
     * This method allows to access the underlying native component of the target platform.
     *
     * @return The native component of the wrapped canvas.
     */
    public C getNativeComponent() {
        // The native component comes back unwrapped, unlike the graphics from getIGraphics.
        Logging.getInstance().process(new RuntimeException("getNativeComponent()"));
        return canvas.getNativeComponent();
    }
}
