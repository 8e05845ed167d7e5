package com.baidu.live.master.tbadk.core.util;

import java.util.List;

/**
 * Null-safe list reads.
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static int getCount(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int size(List<?> list) {
        return getCount(list);
    }

    /** The item at the position, or null when the list has none there. */
    public static <T> T getItem(List<T> list, int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }
}
