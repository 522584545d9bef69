/*
 * Notified, without an event, whenever a colour mapping's colours change.
 */
package com.daltevex.colormapping;

public interface ColorMappingListener<E, C> {

    void colorMappingChanged();
}
