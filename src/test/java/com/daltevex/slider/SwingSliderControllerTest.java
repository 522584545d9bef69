/*
 * Drives SwingSliderController with synthetic mouse events through a stub view and checks which
 * calls it makes on a recording behaviour. The controller registers its listeners on the view,
 * which keeps them so press, drag and release can be fed straight in. Pressing beyond a handle
 * steps that bound, pressing on a handle moves it, and pressing inside the thumb moves the whole
 * range. Horizontal and vertical layouts are checked, the vertical one with the minimum handle
 * below the maximum.
 */
package com.daltevex.slider;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SwingSliderControllerTest {

  /** A view with thumbs at fixed bounds and two world units per pixel over the model 100..300. */
  static class View implements SliderView {
    final int orientation;
    final Rectangle min;
    final Rectangle max;
    final Rectangle thumb;
    final Component component = new Component() { };
    /**
     * Holds the last listener the controller registered, so the helpers below can call it
     * directly.
     */
    MouseListener mouse;
    MouseMotionListener motion;

    View(int orientation, Rectangle min, Rectangle max, Rectangle thumb) {
      this.orientation = orientation;
      this.min = min;
      this.max = max;
      this.thumb = thumb;
    }

    public RangeSliderModel getRangeSliderModel() { return null; }
    public Rectangle getMinBounds() { return min; }
    public Rectangle getMaxBounds() { return max; }
    public Rectangle getThumbBounds() { return thumb; }
    /**
     * Square, so one track serves both orientations.
     */
    public Rectangle getTrackBounds() { return new Rectangle(0, 0, 210, 210); }
    public int getOrientation() { return orientation; }
    public double toWorld(int screen) { return 2 * screen; }
    public int toScreen(double world) { return (int) (world / 2); }
    public int getScreenRange() { return 100; }
    public Component getComponent() { return component; }
    public void addMouseListener(MouseListener listener) { mouse = listener; }
    public void addMouseMotionListener(MouseMotionListener listener) { motion = listener; }
    public void setVisible(boolean b) { }
    public boolean isEnabled() { return true; }

    void press(int x, int y) { mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, x, y)); }
    void drag(int x, int y) { motion.mouseDragged(event(MouseEvent.MOUSE_DRAGGED, x, y)); }
    void release(int x, int y) { mouse.mouseReleased(event(MouseEvent.MOUSE_RELEASED, x, y)); }

    private MouseEvent event(int id, int x, int y) {
      // Built with the component as source, time and modifiers 0, one click and no popup trigger;
      // only the id and position vary.
      return new MouseEvent(component, id, 0, 0, x, y, 1, false);
    }
  }

  /** Records the behaviour calls. */
  static class Behavior implements SliderBehavior {
    final List<String> calls = new ArrayList<>();
    /**
     * Only records; the model never changes, so every computed value starts from the model's
     * initial range.
     */
    public void stepMinPressed() { calls.add("stepMin"); }
    public void stepMaxPressed() { calls.add("stepMax"); }
    public void rangeMoved(double min, double max) { calls.add("range " + min + " " + max); }
    public void minMoved(double min) { calls.add("min " + min); }
    public void maxMoved(double max) { calls.add("max " + max); }
  }

  private static Behavior control(View view) {
    Behavior behavior = new Behavior();
    // The controller is not kept; the test reaches it only through the listeners it registered on
    // the view.
    new SwingSliderController(new SimpleRangeSliderModel(100, 300), view, behavior);
    return behavior;
  }

  @Test
  public void horizontal() {
    View view = new View(SliderView.HORIZONTAL,
        new Rectangle(40, 0, 10, 10), new Rectangle(100, 0, 10, 10), new Rectangle(50, 0, 50, 10));
    Behavior behavior = control(view);
    // x 20 lies before the min handle at 40..50 and x 150 past the max handle at 100..110, so
    // these two presses step the bounds.
    view.press(20, 5);
    view.press(150, 5);
    // x 45 falls on the min handle, so dragging 10 pixels moves the minimum.
    view.press(45, 5);
    view.drag(55, 5);
    // x 70 is inside the thumb 50..100 but on neither handle, so the drag moves the whole range.
    view.press(70, 5);
    view.drag(80, 5);
    assertEquals(List.of("stepMin", "stepMax", "min 200.0", "range 200.0 300.0"), behavior.calls);
  }

  @Test
  public void vertical() {
    View view = new View(SliderView.VERTICAL,
        new Rectangle(0, 110, 10, 10), new Rectangle(0, 40, 10, 10), new Rectangle(0, 50, 10, 60));
    Behavior behavior = control(view);
    // Vertically the min handle sits lower, at y 110..120, so y 150 below it steps the minimum and
    // y 20 above the max handle at 40..50 steps the maximum.
    view.press(5, 150);
    view.press(5, 20);
    view.press(5, 115);
    view.drag(5, 125);
    // y 70 lies in the thumb 50..110, so dragging up by 10 moves the whole range.
    view.press(5, 70);
    view.drag(5, 60);
    assertEquals(List.of("stepMin", "stepMax", "min 320.0", "range 280.0 160.0"), behavior.calls);
  }

  @Test
  public void dragsMoveByTheChangeSinceTheLastEventUntilRelease() {
    View view = new View(SliderView.HORIZONTAL,
        new Rectangle(40, 0, 10, 10), new Rectangle(100, 0, 10, 10), new Rectangle(50, 0, 50, 10));
    Behavior behavior = control(view);
    // x 105 is on the max handle.
    view.press(105, 5);
    view.drag(110, 5);
    // Both drags move 5 pixels from the previous event, and the model is unchanged between them,
    // so they report the same maximum.
    view.drag(115, 5);
    view.release(115, 5);
    // After the release this drag leads to no behaviour call.
    view.drag(130, 5);
    assertEquals(List.of("max 290.0", "max 290.0"), behavior.calls);
  }
}
