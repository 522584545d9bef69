package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPComponent;

import javax.swing.JComponent;

/**
 * A CPComponent over a Swing component. Swing has no style sheets: the style classes are kept as
 * the component's client property "styleClass", where a look and feel can read them.
 */
public class SwingComponent<C extends JComponent> implements CPComponent<JComponent> {

    /**
     * The wrapped Swing component; it stays the same for the life of this wrapper.
     */
    protected final C component;

    public SwingComponent(C component) {
        this.component = component;
    }

    public C getNativeComponent() {
        return component;
    }

    public void setStyleClass(String... styleClasses) {
        // Each call replaces the classes set earlier.
        component.putClientProperty("styleClass", styleClasses);
    }
}
