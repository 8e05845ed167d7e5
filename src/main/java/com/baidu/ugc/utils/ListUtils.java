package com.baidu.ugc.utils;

import java.util.Collection;
import java.util.List;

/**
 * List helpers that take a null list as empty.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getCount(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /** The element at index, or null when the list is null or the index is out of range. */
    public static <T> T get(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
