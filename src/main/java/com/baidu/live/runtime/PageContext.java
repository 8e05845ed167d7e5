/*
 * A RuntimeContext that can also show short messages, given either a string resource id or literal
 * text.
 */
package com.baidu.live.runtime;

public interface PageContext<T> extends RuntimeContext<T> {

    void showToast(final int resID);
    void showToast(String text);

}
