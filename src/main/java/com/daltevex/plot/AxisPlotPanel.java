/*
 * Declares a plot panel made of a main container surrounded by four axis containers (top, bottom,
 * left, right), each with its own add method, getter and visibility setter. The setShow flags
 * choose which axes are used, and valideAxis is the hook that applies them. setXFormat and
 * setYFormat choose how axis values are printed. Size setters exist for the left, top and bottom
 * axes only.
 */
package com.daltevex.plot;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.format.CPFormat;

import java.awt.Dimension;

public interface AxisPlotPanel<Component> extends CPComponent<Component> {

  public abstract Component getMainContainer();

  public abstract Component getRightYAxisContainer();

  public abstract Component getBottomTimeAxisContainer();

  public abstract Component getLeftYAxisContainer();

  public abstract Component getTopTimeAxisContainer();

  /**
   * In the abstract base class this runs after any show flag actually changes, so implementations
   * rebuild their axis containers here.
   */
  public abstract void valideAxis();

  public abstract void addComponent(Component c);

  public abstract void addBottomTimeAxisComponent(Component c);

  public abstract void addTopTimeAxisComponent(Component c);

  public abstract void addLeftYAxisComponent(Component c);

  public abstract void addRightYAxisComponent(Component c);

  public abstract Component getPanel();

  public abstract Component getSnapshotPanel();

  public abstract void setLeftAxisSize(Dimension axisSize);

  public abstract void setTopAxisSize(Dimension axisSize);

  public abstract void setBottomAxisSize(Dimension axisSize);

  public abstract void setLeftAxisVisible(boolean visible);

  public abstract void setRightAxisVisible(boolean visible);

  public abstract void setTopAxisVisible(boolean visible);

  public abstract void setBottomAxisVisible(boolean visible);

  /**
   * The base class calls valideAxis from these four setters, and only when the flag's value
   * changes.
   */
  public void setShowRightYAxis(boolean show);

  public void setShowBottomTimeAxis(boolean show);

  public void setShowLeftYAxis(boolean show);

  public void setShowTopTimeAxis(boolean show);

  public void setXFormat(CPFormat format);

  public void setYFormat(CPFormat format);
}
