package com.daltevex.crossplatform;

/**
 * A platform-neutral component over the platform's native component.
 */
public interface CPComponent<Component> {

    /**
     * The platform's own object, for placing in native containers.
     */
    Component getNativeComponent();

    /**
     * Sets the style classes that control the component's appearance, replacing earlier ones.
     */
    void setStyleClass(String... styleClasses);
}
