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
        if (array == null) {
            return "null";
        }
        final StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(array[i]);
        }
        return builder.append(']').toString();
    }
}
