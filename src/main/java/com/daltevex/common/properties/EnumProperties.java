package com.daltevex.common.properties;

import java.util.EnumMap;

/**
 * Mutable properties under the constants of an enum.
 */
public class EnumProperties<K extends Enum<K>> extends AbstractMutableProperties<K> {

    public EnumProperties(Class<K> keyType) {
        // EnumMap rejects null keys and iterates in constant declaration order.
        super(new EnumMap<>(keyType));
    }
}
