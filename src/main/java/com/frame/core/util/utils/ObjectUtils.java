/*
 * isEmpty tests a value by its kind, checking text, collections, maps and arrays in that order.
 * isNotEmpty and equals build on plain null checks.
 */
package com.frame.core.util.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks on any object.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * Null, or a text, collection, map or array with nothing in it.
     */
    public static boolean isEmpty(final Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        // Array.getLength works for primitive arrays too, such as new int[0]. Any other object,
        // such as a number, is never empty.
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        return false;
    }

    public static boolean isNotEmpty(final Object obj) {
        return !isEmpty(obj);
    }

    public static boolean equals(final Object o1, final Object o2) {
        // Two nulls are equal and a null never equals a non-null; otherwise o1's equals decides.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }
}
