/*
 * The callback a property's listeners implement to hear value changes.
 */
package com.daltevex.common.properties;

public interface PropertyListener<T> {

    void propertyChanged(PropertyEvent<T> event);
}
