/*
 * Footer row states LOADING, ERROR and IN_THE_END, exposed as the ints 0, 1 and 2 through value().
 */
package com.baidu.live.master.rtc.linkmic.bean;

/**
 * 连麦申请列表item底部状态
 */
public enum LinkMicFooterStatus {
    LOADING(0), ERROR(1), IN_THE_END(2);

    private int value;

    LinkMicFooterStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
