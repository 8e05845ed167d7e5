package com.baidu.rap.infrastructure.utils;

import java.util.Collection;

/**
 * Null-safe list checks: a missing list counts as empty.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int countItems(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
