package com.daltevex.common.collection;

/**
 * Array helpers.
 */
public final class Arrays {

    private Arrays() {
    }

    /**
     * Returns the elements as "[a, b, c]", or "null" for a null array.
     */
    public static String toString(final Object[] array) {
        // Elements print through their own toString.
        return java.util.Arrays.toString(array);
    }
}
