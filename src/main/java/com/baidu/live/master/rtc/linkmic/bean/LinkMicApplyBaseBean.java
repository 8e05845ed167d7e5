/*
 * Base for apply-list rows; style holds a LinkMicStyle value and stays -1 until a subclass
 * constructor sets it.
 */
package com.baidu.live.master.rtc.linkmic.bean;

import java.io.Serializable;

/**
 * 连麦申请列表基本信息基类
 */
public class LinkMicApplyBaseBean implements Serializable {

    public int style = -1;

    public int getStyle() {
        return style;
    }
}
