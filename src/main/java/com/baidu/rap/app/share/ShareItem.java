/*
 * Supplies an int through show(); the default subclass always returns 0.
 */
package com.baidu.rap.app.share;

public abstract class ShareItem {
    public abstract int show();
    public static class DefaultShareItem extends ShareItem{
        @Override
        public int show() {
            return 0;
        }
    }
}
