package com.baidu.searchbox.ugc.utils;

/**
 * The publisher's common switches.
 */
public class PublisherCommonUtils {
    /** Debug builds tell more (toasts, logs) where a caller's wish fails. */
    public static final boolean DEBUG = false;
}
