package com.baidu.live.master.rtc.linkmic.bean;

/**
 * 连麦的状态
 */
public enum LinkMicUserStatus {

    //默认状态
    DEFAULT(1),
    //申请中
    APPLY_WAITING(2),
    //连麦中
    CONNECTING(3),
    //邀请中
    INVITING(4),
    //铃声
    RING(5),
    //接通失败
    FAIL(6),
    //拒绝
    REFUSE(7);

    /**
     * The values start at 1, so a connect_status of 0, which optInt returns for a missing key,
     * matches no status.
     */
    private int value;

    LinkMicUserStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
