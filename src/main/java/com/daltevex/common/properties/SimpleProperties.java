package com.daltevex.common.properties;

import java.util.LinkedHashMap;

/**
 * Mutable properties under string keys.
 */
public class SimpleProperties extends AbstractMutableProperties<String> {

    public SimpleProperties() {
        // LinkedHashMap keeps properties in insertion order and allows a null key.
        super(new LinkedHashMap<>());
    }
}
