/*
 * Defines a drawing canvas that wraps a native component. Callers stack drawing layers on it
 * (plain, buffered, averaging, or density with a pressure and a palette source), read its size,
 * call refresh or repaint, and register input listeners. The nested event and listener interfaces
 * carry mouse, wheel, key, context-menu and resize notifications. Their @JsType annotation exposes
 * them to JavaScript through jsinterop.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.GraphicsContextDrawing;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.pressure.Pressure;
import com.daltevex.palette.FixedPalette;

import jsinterop.annotations.JsType;

public interface CPCanvas<Component> extends CPComponent<Component> {

    /**
     * Key naming the show-timing setting, which pairs with isShowTiming and setShowTiming below.
     */
    String PROPERTY_SHOW_TIMING = "showTiming";

    IGraphics getIGraphics();

    void addLayer(GraphicsContextDrawing drawing);

    /**
     * Besides the drawing, a density layer takes the rendering mode, a pressure value and an
     * object that supplies its FixedPalette, while the plain and buffered add calls take the
     * drawing alone.
     */
    void addDensityLayer(Rendering rendering, IDrawing drawing, Pressure pressure, PaletteProvider paletteProvider);

    void addAveragingLayer(Rendering rendering, IDrawing drawing);

    void addLayer(IDrawing drawing);

    void addBufferedLayer(IDrawing drawing);

    void removeAllLayers();

    double getWidth();

    double getHeight();

    void refresh();

    void repaint();

    boolean isShowTiming();

    void setShowTiming(boolean showTiming);

    /**
     * Listeners can only be added, because this interface declares no matching remove calls.
     */
    public void addMouseListener(MouseListener listener);

    public void addMouseMotionListener(MouseMotionListener listener);

    public void addMouseWheelListener(MouseWheelListener listener);

    public void addKeyListener(KeyListener listener);

    public void addContextMenuListener(ContextMenuListener listener);

    public void addCanvasListener(CanvasListener listener);

    @JsType
    public interface ContextMenuEvent {

        int getX();

        int getY();

    }

    @JsType
    public interface CanvasListener {

        /**
         * The new size arrives as whole-pixel ints, while the canvas getWidth and getHeight return
         * doubles.
         */
        void sizeChange(int width, int height);
    }

    /**
     * Listener for handling context menu calls.
     */
    @JsType
    public interface ContextMenuListener {

        void contextMenu(ContextMenuEvent event);
    }

    @JsType
    public interface KeyEvent {

        /**
         * The key codes use the same values as the AWT VK_ constants, so ENTER is 10 and each
         * letter equals its uppercase ASCII code, from A = 65 to Z = 90.
         */
        int VK_ENTER = 10;

        int VK_BACK_SPACE = 8;
        int VK_TAB = 9;

        int VK_CANCEL = 3;
        int VK_CLEAR = 12;
        int VK_SHIFT = 16;
        int VK_CONTROL = 17;
        int VK_ALT = 18;
        int VK_PAUSE = 19;
        int VK_CAPS_LOCK = 20;
        int VK_ESCAPE = 27;
        int VK_SPACE = 32;
        int VK_PAGE_UP = 33;
        int VK_PAGE_DOWN = 34;
        int VK_END = 35;
        int VK_HOME = 36;

        int VK_LEFT = 37;
        int VK_UP = 38;
        int VK_RIGHT = 39;
        int VK_DOWN = 40;

        int VK_A = 65;
        int VK_B = 66;
        int VK_C = 67;
        int VK_D = 68;
        int VK_E = 69;
        int VK_F = 70;
        int VK_G = 71;
        int VK_H = 72;
        int VK_I = 73;
        int VK_J = 74;
        int VK_K = 75;
        int VK_L = 76;
        int VK_M = 77;
        int VK_N = 78;
        int VK_O = 79;
        int VK_P = 80;
        int VK_Q = 81;
        int VK_R = 82;
        int VK_S = 83;
        int VK_T = 84;
        int VK_U = 85;
        int VK_V = 86;
        int VK_W = 87;
        int VK_X = 88;
        int VK_Y = 89;
        int VK_Z = 90;

        int getKeyCode();
    }

    @JsType
    public interface KeyListener {

        void keyTyped(KeyEvent keyEvent);

        void keyPressed(KeyEvent keyEvent);

        void keyReleased(KeyEvent keyEvent);
    }

    /**
     * Listener for handling mouse wheel events.
     */
    @JsType
    public interface MouseWheelListener {

        void mouseWheelMoved(MouseWheelEvent event);
    }

    @JsType
    public interface MouseWheelEvent {

        int getX();

        int getY();

        int getWheelRotation();
    }

    /**
     * Listener for handling mouse motion events.
     */
    @JsType
    public interface MouseMotionListener {

        void mouseDragged(MouseEvent ev);

        void mouseMoved(MouseEvent ev);
    }

    /**
     * Every callback receives the same MouseEvent type that the motion listener gets.
     */
    @JsType
    public interface MouseListener {
        /** Mouse button was pressed and released. **/
        void mouseClicked(MouseEvent e);

        /** Mouse button was pressed. **/
        void mousePressed(MouseEvent e);

        /** Mouse button was released. **/
        void mouseReleased(MouseEvent e);

        /** Mouse cursor entered the canvas area. **/
        void mouseEntered(MouseEvent e);

        /** Mouse cursor left the canvas area. **/
        void mouseExited(MouseEvent e);
    }

    /**
     * Carries the integer position, the click count, the button and modifier flags, and the
     * popup-trigger flag used for context menus.
     */
    @JsType
    public interface MouseEvent {

        public int getX();

        public int getY();

        boolean isMenuShortcutKeyDown();

        public boolean isMultipleSelectionKey();

        public boolean isAltKeyDown();

        public boolean isShiftKeyDown();

        public boolean isPopupTrigger();

        public boolean isLeftMouseButton();

        public boolean isMiddleMouseButton();

        public void stopPropagation();

        public int getClickCount();
    }

    @JsType
    public interface PaletteProvider {
        FixedPalette getPalette();
    }

    /**
     * Both addDensityLayer and addAveragingLayer take one of these values to choose how the layer
     * is rendered.
     */
    public enum Rendering {
        Density,
        AlphaBlended,
        Opaque,
        Print
    }

}
