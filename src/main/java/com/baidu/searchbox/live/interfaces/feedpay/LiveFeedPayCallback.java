package com.baidu.searchbox.live.interfaces.feedpay;

/**
 * Follows a paid-content payment through its states (start, end, panel shown or closed,
 * success).
 */
public interface LiveFeedPayCallback {
    void payStateCallback(int state);
}
