package com.baidu.searchbox.live.impl;

/**
 * Answers which side opens the anchor's live room: "baidu", "yy", or "error" when it can't be told.
 */
public interface IMasterSwitchCallback {
    void onResult(String source);
}
