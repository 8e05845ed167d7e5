/* Stand-in for the IM SDK's RTC signalling (com.baidu.android.imrtc, an outside SDK that no registry serves): called members only. */
package com.baidu.android.imrtc.request;

/** The result of creating a room: 0 with the room and its token, or an error. */
public interface BIMRtcTokenListener {

    /** The room created and the token to join it with. */
    class BIMRTCGetTokeResult {
        public String roomId;
        public String token;
    }

    void onResult(int errCode, String errMsg, BIMRTCGetTokeResult result);
}
