/*
 * Callback told by a screen transform, through an event, when its mapping changes.
 */
package com.daltevex.transform;

public interface ScreenTransformListener {

    void transformChanged(ScreenTransformEvent event);
}
