package com.daltevex.crossplatform;

/**
 * A container that places each component at the bounds given to it.
 */
public interface AbsoluteCPContainer<Component, Rectangle> extends CPComponent<Component> {

    void addComponent(CPComponent<Component> component);

    /**
     * Rectangle is the platform type made by CPFactory.createRectangle.
     */
    void setBounds(CPComponent<Component> component, Rectangle bounds);
}
