/*
 * Callback run when a tapped danmaku's tag matches the uid it was registered under.
 */
package com.baidu.searchbox.live.danmaku;

public interface DanmakuClickListener {
    void onclick();
}
