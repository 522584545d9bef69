/*
 * Adapts one JPanel to several cross-platform container interfaces at once. Children are added by
 * unwrapping their native Swing components, and their arrangement comes from whichever
 * LayoutManager the caller sets.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.AbsoluteCPContainer;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPHorizontalPanel;
import com.daltevex.crossplatform.CPOverlayPanel;
import com.daltevex.crossplatform.CPVerticalFlowPanel;
import com.daltevex.crossplatform.CPVerticalPanel;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * A JPanel; its layout manager makes it a horizontal, vertical or overlay panel, or, with none,
 * an absolute container.
 */
public class SwingPanel<C2 extends JComponent> extends SwingComponent<JPanel> implements
        CPHorizontalPanel<JComponent>, CPVerticalPanel<JComponent>, CPVerticalFlowPanel<JComponent>,
        CPOverlayPanel<JComponent, C2>, AbsoluteCPContainer<JComponent, Rectangle> {

    public SwingPanel() {
        super(new JPanel());
    }

    public void setLayout(LayoutManager layout) {
        component.setLayout(layout);
    }

    public void add(CPComponent<JComponent> child) {
        component.add(child.getNativeComponent());
    }

    /**
     * Delegates to add, so a child is placed the same way whichever container interface names the
     * call.
     */
    public void addComponent(CPComponent<JComponent> child) {
        add(child);
    }

    /**
     * Bounds go directly onto the child's native component, and a layout manager on the panel
     * replaces them at its next layout.
     */
    public void setBounds(CPComponent<JComponent> child, Rectangle bounds) {
        child.getNativeComponent().setBounds(bounds);
    }
}
