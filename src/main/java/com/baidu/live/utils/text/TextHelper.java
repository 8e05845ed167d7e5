/*
 * Resolves text ids through a static provider, else DefaultTextProvider.
 */
package com.baidu.live.utils.text;

public class TextHelper {
    private static TextProvider resolver;

    public static String resolve(String id) {
        return resolver != null ? resolver.translate(id) : DefaultTextProvider.translate(id);
    }
}
