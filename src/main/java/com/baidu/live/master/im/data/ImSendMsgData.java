/*
 * Serializable outgoing message: its text and type come from the constructors, while the barrage
 * card, barrage id and type, and price are set directly on public fields.
 */
package com.baidu.live.master.im.data;

import java.io.Serializable;

public class ImSendMsgData implements Serializable {

    public String text;

    public short msgType;

    public BarrageCard barrageCardInfo;

    /**
     * 弹幕id
     */
    public String barrageId;
    /**
     * 弹幕类型
     */
    public int barrageType;

    public long price;

    /**
     * Passes msgType 1 to the two-argument constructor.
     */
    public ImSendMsgData(String text) {
        this(text, (short) 1);
    }

    public ImSendMsgData(String text, short msgType) {
        this.text = text;
        this.msgType = msgType;
    }
}
