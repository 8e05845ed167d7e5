package com.baidu.live.master.liveroom.middleware.view;

/**
 * Told when the anchor closes the live's end page (its close button).
 */
public interface LiveEndListener {
    void onClose();
}
