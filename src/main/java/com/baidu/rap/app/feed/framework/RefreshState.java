/*
 * Lists the triggers that start a feed refresh, each with an int code and a short string read
 * through toIntValue and toStringValue. The codes do not equal ordinal(): LOAD_LOCAL has ordinal 9
 * but code 10, and INVALID has code -1 and a null string. FeedLoader.clone starts each clone at
 * PULL_UP.
 */
package com.baidu.rap.app.feed.framework;

/**
 * feed refresh state
 *
 */
public enum RefreshState {
    CLICK_BOTTOM_BAR(0, "bar"), PULL_DOWN(1, "down_glide"), PULL_UP(2, "up_glide"), CLICK_TOP_BAR(
            3, "top"), AUTO_REFRESH(4, "auto"), CLICK_RELOAD(5, "click"),
    INIT_LOAD_NEWS(6, "init"), PULL_UP_DETAIL(7, "upglide"), BACK_REFRESH(8, "back"),
    LOAD_LOCAL(10, "local"),
    REFRESH_WHOLE(11, "whole"), REFRESH_ERROR(12, "error"), REFRESH_LOGIN_OUT(13, "login_out"),
    INVALID(-1, null);

    private int stateValueInt = -1;
    private String stateValueString = null;

    RefreshState(int valueInt, String valueStr) {
        stateValueInt = valueInt;
        stateValueString = valueStr;
    }

    public int toIntValue() {
        return stateValueInt;
    }

    public String toStringValue() {
        return stateValueString;
    }

}
