package com.baidu.live.utils.text;

/**
 * The text of an id when no {@link TextProvider} is set: the id itself.
 */
final class DefaultTextProvider {

    private DefaultTextProvider() {
    }

    static String translate(String id) {
        return id;
    }
}
