package com.daltevex.crossplatform;

/**
 * Lays its components out left to right.
 */
public interface CPHorizontalPanel<Component> extends CPComponent<Component> {

    /**
     * Appends at the right end, so the order of calls is the order on screen.
     */
    void add(CPComponent<Component> component);
}
