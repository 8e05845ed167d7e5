/*
 * Host callbacks for the live state machine: the leave check, live info, state changes and mode.
 */
package com.baidu.live.master.core.state;

import com.baidu.live.master.data.LiveInfo;

public interface LiveStateListener {
    boolean canLeave();

    void onLiveInfo(LiveInfo liveInfo);

    void onStateChange(short s);

    void setMode(int i);
}
