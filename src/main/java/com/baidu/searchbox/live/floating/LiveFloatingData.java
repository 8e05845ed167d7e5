/*
 * Keeps one LiveBean in a static field that persists for the process, where each set replaces the
 * previous value.
 */
package com.baidu.searchbox.live.floating;

import com.baidu.searchbox.live.data.pojo.LiveBean;

public class LiveFloatingData {
    private static LiveBean sLiveBean;

    public static void setExitLiveBean(LiveBean liveBean) {
        sLiveBean = liveBean;
    }

    public static LiveBean getsLiveBean() {
        return sLiveBean;
    }
}
