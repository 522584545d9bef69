/*
 * Checks grid drawing and guide listeners. A grid renderer asks the axis for ticks over the
 * visible range and draws a line across the bounds at each tick that has a non-empty label. A stub
 * records every graphics call as the text of its arguments. The world range 0..100 maps to 200
 * screen units, so tick 25 lands at 50. A guide must call its listeners in the order they were
 * added and repaint when given a new grid line renderer.
 */
package com.daltevex.plot.guide;

import com.daltevex.common.interval.MutableInterval;
import com.daltevex.common.interval.PropertyClosedInterval;
import com.daltevex.common.interval.SimpleBoundedInterval;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.CPFontFactory;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.transform.zoom.ZoomingOneDScreenTransform;
import org.junit.Test;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class GuideTest {

  @SuppressWarnings("unchecked")
  static <T> T stub(Class<T> type, InvocationHandler handler) {
    // Every interface method goes to the handler, which decides all return values.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
  }

  /** A caller's axis: fixed ticks, remembering the range and edge it was asked for. */
  static class TestAxis extends ValueAxis<Object, Object> {
    final List<String> calls = new ArrayList<>();

    TestAxis() {
      // The font factory stub answers null to every call, and the other two arguments are null
      // too.
      super(stub(CPFontFactory.class, (p, m, a) -> null), null, null);
    }

    @Override
    protected List<ValueTick> refreshTicks(IGraphics g, Rectangle2D dataArea, RectangleEdge edge) {
      // Records the visible range, the edge and the area the axis was asked for, so the tests can
      // check what the renderer passed in.
      calls.add(getLower() + ".." + getUpper() + " " + edge + " " + dataArea.getBounds());
      // The ticks at 0, 25 and 50 have labels; 75 has an empty label and 90 has none, and neither
      // of those two gets a line.
      return Arrays.asList(new ValueTick(0, "0"), new ValueTick(25, "25"), new ValueTick(50, "50"),
          new ValueTick(75, ""), new ValueTick(90, null));
    }
  }

  private final List<String> lines = new ArrayList<>();
  /**
   * Records each call's arguments, so lines holds one entry per graphics call.
   */
  private final IGraphics<Object, Object> g = stub(IGraphics.class, (p, m, a) -> {
    lines.add(Arrays.toString(a));
    return null;
  });
  /**
   * Start 0 and extent 100 make the visible range 0..100.
   */
  private final MutableInterval world = new PropertyClosedInterval(0, 100);
  /**
   * The bounds 0..100 span 200 screen units, so one world unit is two screen units.
   */
  private final ZoomingOneDScreenTransform transform =
      new ZoomingOneDScreenTransform(new SimpleBoundedInterval(world, 0, 100), 200);
  private final TestAxis axis = new TestAxis();
  /**
   * The area is 200 wide and 100 high, and lines span its full height or width.
   */
  private final Dimension bounds = new Dimension(200, 100);

  private void drawGrid(Guide.Type type, ZoomingOneDScreenTransform t) {
    // A fresh renderer per call means nothing carries over between draws except what the axis and
    // graphics stubs record.
    new DefaultGridRenderer<Object>().drawGrid(g, type, t, axis, new DefaultGridLineRenderer(), bounds);
  }

  @Test
  public void drawsALineAtEachLabelledTick() {
    drawGrid(Guide.Type.Bottom, transform);
    // Bottom draws vertical lines at x = 0, 50 and 100, from the top at 0 down to height 100.
    assertEquals(Arrays.asList("[0, 0, 0, 100]", "[50, 0, 50, 100]", "[100, 0, 100, 100]"), lines);
    lines.clear();
    drawGrid(Guide.Type.Left, transform);
    // Left draws horizontal lines at y = 0, 50 and 100 across the width of 200.
    assertEquals(Arrays.asList("[0, 0, 200, 0]", "[0, 50, 200, 50]", "[0, 100, 200, 100]"), lines);
    lines.clear();
    drawGrid(Guide.Type.Top, transform);
    drawGrid(Guide.Type.Right, transform);
    // Each grid makes three calls, so index 1 is Top's second line and index 4 is Right's; they
    // match Bottom and Left.
    assertEquals("[50, 0, 50, 100]", lines.get(1));
    assertEquals("[0, 50, 200, 50]", lines.get(4));
    String area = " java.awt.Rectangle[x=0,y=0,width=200,height=100]";
    // The axis sees the same range and area each time, with the edge named after the guide type.
    assertEquals(Arrays.asList("0.0..100.0 Bottom" + area, "0.0..100.0 Left" + area,
        "0.0..100.0 Top" + area, "0.0..100.0 Right" + area), axis.calls);
  }

  @Test
  public void drawsNothingWithoutTransformOrWithAnEmptyOrUndefinedRange() {
    drawGrid(Guide.Type.Bottom, null);
    // An extent of -20 leaves an empty range.
    world.setValue(60, -20);
    drawGrid(Guide.Type.Bottom, transform);
    // A NaN start leaves the range undefined.
    world.setValue(Double.NaN, 10);
    drawGrid(Guide.Type.Bottom, transform);
    assertEquals(0, lines.size());
    // In all three cases the axis is not even asked for ticks.
    assertEquals(0, axis.calls.size());
    // A zero extent still counts, so the axis is asked for the range 30..30.
    world.setValue(30, 0);
    drawGrid(Guide.Type.Bottom, transform);
    assertEquals(Arrays.asList("30.0..30.0 Bottom java.awt.Rectangle[x=0,y=0,width=200,height=100]"), axis.calls);
  }

  /** A caller's guide, counting its repaints. */
  static class TestGuide extends AbstractGuide<Object, Object, Object> {
    int repaints;

    /**
     * Only repaint is counted; every other hook does nothing.
     */
    @Override public void repaint() { repaints++; }
    @Override public void setFormat(CPFormat f) { }
    @Override public void paintComponent(IGraphics<Object, Object> g) { }
    @Override public double computeSpace(IGraphics<Object, Object> g, Rectangle space) { return 0; }
    @Override public void drawGrid(IGraphics<Object, Object> g, Dimension bounds) { }
    @Override public void setAxis(ValueAxis axis) { }
    @Override public void invalidate() { }
    @Override public void revalidate() { }
    @Override public Dimension getSize() { return null; }
    @Override public int getWidth() { return 0; }
    @Override public int getHeight() { return 0; }
    @Override public void setSize(int width, int height) { }
    @Override public IGraphics<Object, Object> getGraphics() { return null; }
    @Override public Dimension getPreferredSize() { return null; }
    @Override public Object getNativeComponent() { return null; }
    @Override public void setStyleClass(String... styleClasses) { }
  }

  @Test
  public void guideTellsListenersInOrderAndRepaintsForANewGridLineRenderer() {
    TestGuide guide = new TestGuide();
    List<String> told = new ArrayList<>();
    guide.addListener(() -> told.add("first"));
    guide.addListener(() -> told.add("second"));
    // Listeners are called in the order they were added.
    guide.notifyGuideChanged();
    assertEquals(Arrays.asList("first", "second"), told);

    guide.setGridLineRenderer(new DefaultGridLineRenderer());
    // A new grid line renderer repaints exactly once.
    assertEquals(1, guide.repaints);
  }
}
