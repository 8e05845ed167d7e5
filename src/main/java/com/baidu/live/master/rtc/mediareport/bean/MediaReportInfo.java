package com.baidu.live.master.rtc.mediareport.bean;

/**
 * One media report of a link-mic order waiting to reach the server: its room, order, action and, for the finish,
 * the stream's lost rate. A report is tried at most MAX_TRY_NUM times.
 */
public class MediaReportInfo {
    public static final int MAX_TRY_NUM = 3;
    public long mLiveRoomId;
    public String mOrderId;
    public int mAction;
    public float lostRate;
    private int reportNum;

    public MediaReportInfo(long liveRoomId, String orderId, int action) {
        mLiveRoomId = liveRoomId;
        mOrderId = orderId;
        mAction = action;
    }

    public void setLostRate(float lostRate) {
        this.lostRate = lostRate;
    }

    public boolean isNeedTryReport() {
        return reportNum < MAX_TRY_NUM;
    }

    public void increaseReportNum() {
        reportNum++;
    }

    public String infoToString() {
        return "liveRoomId=" + mLiveRoomId + " orderId=" + mOrderId + " action=" + mAction + " lostRate=" + lostRate
                + " reportNum=" + reportNum;
    }
}
