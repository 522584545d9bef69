package com.daltevex.crossplatform;

/**
 * A panel that lays its components over one another, its content first.
 */
public interface CPOverlayPanel<Component, Content extends Component> extends CPComponent<Component> {
}
