/*
 * Callback reporting whether a mix-stream switch synced, along with the resulting push type.
 */
package com.baidu.live.master.rtc.listener;

import com.baidu.live.master.rtc.type.LocalMixStreamPushType;

public interface BIMMixStreamSwitchListener {
    void onSwitch(boolean isSyncSuccess, LocalMixStreamPushType localMixStreamPushType);
}
