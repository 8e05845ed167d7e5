/*
 * Row view types for the apply list; value() gives the int stored in LinkMicApplyBaseBean.style,
 * where -1 means unset.
 */
package com.baidu.live.master.rtc.linkmic.bean;

/**
 * 连麦申请列表
 */
public enum LinkMicStyle {

    //正常显示的item
    COMMON_ITEM(0),
    //尾部的item
    FOOTER(1),
    //头部的item，显示付费如内容
    PAY_HEAD(2),
    //头部的item，显示免费如内容
    FREE_HEAD(3);

    private int value;

    LinkMicStyle(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
