/*
 * Gives guides a listener list, which is notified in registration order. It also supplies default
 * grid and grid line renderers that callers may replace.
 */
package com.daltevex.plot.guide;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base implementation of a guide.
 *
 */
public abstract class AbstractGuide<Component, Color, Font> implements Guide<Component, Color, Font> {

  private final ArrayList listeners = new ArrayList();

  protected GridRenderer gridRenderer = new DefaultGridRenderer<Color>();
  protected GridLineRenderer gridLineRenderer = new DefaultGridLineRenderer();

  @Override
  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  /**
   * A listener must not add listeners from inside guideChanged, because the ArrayList iterator
   * fails fast when the list is modified during the loop.
   */
  protected void notifyGuideChanged() {
    Iterator iterator = listeners.iterator();
    while (iterator.hasNext()) {
      Listener listener = (Listener) iterator.next();
      listener.guideChanged();
    }
  }
  
  /**
   * Unlike setGridLineRenderer, this setter does not repaint, so the new renderer is first used at
   * the next repaint.
   */
  public void setGridRenderer(GridRenderer gridRenderer) {
    this.gridRenderer = gridRenderer;
  }

  public void setGridLineRenderer(GridLineRenderer gridLineRenderer) {
    this.gridLineRenderer = gridLineRenderer;
    repaint();
  }
}
