package com.daltevex.crossplatform;

/**
 * Lays its components out top to bottom.
 */
public interface CPVerticalFlowPanel<Component> extends CPComponent<Component> {

    /**
     * Appends at the bottom, so the order of calls is the order on screen.
     */
    void add(CPComponent<Component> component);
}
