package com.daltevex.common.collection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Factory methods for lists.
 */
public final class Lists {

    private Lists() {
    }

    /**
     * Returns a new, empty copy-on-write list: iterating it walks a snapshot, so elements may be
     * added or removed while it is being iterated.
     */
    public static <E> List<E> copyOnWriteArrayList() {
        // Each write copies the whole array, so it suits lists read far more often than changed.
        return new CopyOnWriteArrayList<>();
    }
}
