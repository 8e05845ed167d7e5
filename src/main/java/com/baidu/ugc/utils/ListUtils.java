package com.baidu.ugc.utils;

import java.util.Collection;

/**
 * List helpers that take a null list as empty.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
