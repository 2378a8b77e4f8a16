/*
 * Each helper checks for null first and then defers to the collection or to Collections, so a null
 * list counts as size 0 and empty, and makes addAll and sort do nothing.
 */
package com.brivezo.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Collection helpers that accept null. */
public final class CollectionUtil {

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> void addAll(List<T> dest, List<? extends T> src) {
        if (dest != null && src != null) {
            dest.addAll(src);
        }
    }

    /** null for a null list or an index out of range */
    public static <T> T get(List<T> list, int index) {
        // Example: for a list of 3 items, index 3 or -1 gives null rather than an
        // IndexOutOfBoundsException.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (list != null) {
            // Collections.sort is stable, so items the comparator calls equal keep their order.
            Collections.sort(list, comparator);
        }
    }
}
