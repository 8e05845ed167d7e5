package com.baidu.live.master.data;

/**
 * The push's RTC room as the push starts: the room, whether it was created and joined, whether the
 * RTC failed to start, and the anchor's name in it.
 */
public class PageParams {
    public String mRtcRoomId;
    public boolean createJoinSuccess;
    public boolean isInitRtcFailed;
    public String mUserName;
}
