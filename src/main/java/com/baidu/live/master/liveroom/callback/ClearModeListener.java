package com.baidu.live.master.liveroom.callback;

/**
 * Told when the anchor swipes the room's views away (clear mode) or back.
 */
public interface ClearModeListener {

    void onClearModeChanged(boolean clearMode);

    void onReset();
}
