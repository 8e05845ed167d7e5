/* Stand-in for the IM SDK's RTC signalling (com.baidu.android.imrtc, an outside SDK that no registry serves): called members only. */
package com.baidu.android.imrtc;

/** One RTC signal's room: the RTC room id and its extra JSON. */
public class BIMRtcInfo {
    private String rtcRoomId = "";
    private String rtcExt = "";

    public String getRtcRoomId() {
        return rtcRoomId;
    }

    public void setRtcRoomId(String rtcRoomId) {
        this.rtcRoomId = rtcRoomId;
    }

    public String getRtcExt() {
        return rtcExt;
    }

    public void setRtcExt(String rtcExt) {
        this.rtcExt = rtcExt;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{rtcRoomId=" + rtcRoomId + ", rtcExt=" + rtcExt + "}";
    }
}
