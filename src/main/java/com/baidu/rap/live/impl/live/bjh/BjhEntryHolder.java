/*
 * Keeps one lazily created holder, and through it one BjhEntry built in its constructor, so every
 * getEntry call returns that same instance.
 */
package com.baidu.rap.live.impl.live.bjh;

public class BjhEntryHolder {

    private static BjhEntryHolder instance;

    private BjhEntry entry = null;

    private BjhEntryHolder() {
        entry = new BjhEntry();
    }

    public static BjhEntryHolder getInstance() {
        if (instance == null) {
            instance = new BjhEntryHolder();
        }
        return instance;
    }

    public BjhEntry getEntry() {
        if (entry == null) {
            return null;
        }
        return entry;
    }

}
