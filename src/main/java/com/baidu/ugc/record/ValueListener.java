/*
 * Declares a callback that receives a single integer state value.
 */
package com.baidu.ugc.record;

public interface ValueListener {
    void accept(int state);
}
