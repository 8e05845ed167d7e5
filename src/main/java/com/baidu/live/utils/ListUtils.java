package com.baidu.live.utils;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers of the club-house lists.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static int getCount(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int size(Collection<?> list) {
        return getCount(list);
    }

    public static boolean isEmpty(Collection<?> list) {
        return getCount(list) == 0;
    }

    /** The item at {@code position}, or null when the list has none there. */
    public static <T> T getItem(List<T> list, int position) {
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    /** Removes and returns the item at {@code position}; null when the list has none there. */
    public static <T> T remove(List<T> list, int position) {
        return list == null || position < 0 || position >= list.size() ? null : list.remove(position);
    }
}
