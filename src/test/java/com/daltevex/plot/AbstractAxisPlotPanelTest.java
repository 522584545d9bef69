/*
 * Checks that the axis plot panel base validates only when the right axis's visibility actually
 * changes. Also checks that new formats are passed on to its x and y guides. A minimal panel
 * supplies every platform hook. Dynamic proxies stand in for the guides and formats and record
 * each setFormat argument by name.
 */
package com.daltevex.plot;

import com.daltevex.format.CPFormat;
import com.daltevex.plot.guide.Guide;
import org.junit.Test;

import java.awt.Dimension;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class AbstractAxisPlotPanelTest {

  /** A caller's panel, counting its validations. */
  static class TestPanel extends AbstractAxisPlotPanel<Object, Object, Object> {
    /**
     * This counter is raised only by valideAxis, the one hook with behaviour here.
     */
    int validations;

    @Override public void valideAxis() { validations++; }
    /**
     * Every container and component hook is empty or returns null, so only the base class logic
     * runs.
     */
    @Override public Object getMainContainer() { return null; }
    @Override public Object getRightYAxisContainer() { return null; }
    @Override public Object getBottomTimeAxisContainer() { return null; }
    @Override public Object getLeftYAxisContainer() { return null; }
    @Override public Object getTopTimeAxisContainer() { return null; }
    @Override public void addComponent(Object c) { }
    @Override public void addBottomTimeAxisComponent(Object c) { }
    @Override public void addTopTimeAxisComponent(Object c) { }
    @Override public void addLeftYAxisComponent(Object c) { }
    @Override public void addRightYAxisComponent(Object c) { }
    @Override public Object getPanel() { return null; }
    @Override public Object getSnapshotPanel() { return null; }
    @Override public void setLeftAxisSize(Dimension axisSize) { }
    @Override public void setTopAxisSize(Dimension axisSize) { }
    @Override public void setBottomAxisSize(Dimension axisSize) { }
    @Override public void setLeftAxisVisible(boolean visible) { }
    @Override public void setRightAxisVisible(boolean visible) { }
    @Override public void setTopAxisVisible(boolean visible) { }
    @Override public void setBottomAxisVisible(boolean visible) { }
    @Override public Object getNativeComponent() { return null; }
    @Override public void setStyleClass(String... styleClasses) { }
  }

  /**
   * The proxy returns null from every call. A method with a primitive return type would throw when
   * that null is unboxed, so only calls that return objects or nothing may reach it.
   */
  @SuppressWarnings("unchecked")
  private static <T> T stub(Class<T> type, Map<String, Object> formats, String name) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
      if (m.getName().equals("setFormat")) {
        // The stub's name is the key, so a later setFormat on the same stub overwrites the earlier
        // value.
        formats.put(name, a[0]);
      }
      return null;
    });
  }

  @Test
  public void showingAnAxisValidatesOnceAndFormatsReachTheGuides() {
    TestPanel panel = new TestPanel();
    panel.setShowRightYAxis(true);
    assertEquals(1, panel.validations);
    // Showing an axis that is already shown validates nothing.
    panel.setShowRightYAxis(true);
    assertEquals(1, panel.validations);

    Map<String, Object> formats = new HashMap<>();
    // The guides are set straight into the panel's fields, not through a setter.
    panel.xGuide = stub(Guide.class, formats, "x");
    panel.yGuide = stub(Guide.class, formats, "y");
    // The formats are only compared by identity, so bare proxies are enough.
    CPFormat xFormat = stub(CPFormat.class, formats, "xFormat");
    CPFormat yFormat = stub(CPFormat.class, formats, "yFormat");
    panel.setXFormat(xFormat);
    panel.setYFormat(yFormat);
    // Each format must arrive unchanged at its own guide.
    assertSame(xFormat, formats.get("x"));
    assertSame(yFormat, formats.get("y"));
  }
}
