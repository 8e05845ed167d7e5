package com.baidu.live.master.gift;

import android.view.View;

import com.baidu.searchbox.live.broadcast.LiveBroadcastData;
import com.baidu.searchbox.live.broadcast.OnLiveBroadcastClickListener;

/**
 * The room's broadcast bar (the task CMD_LIVE_BROADCAST makes one for a page): it shows the
 * broadcasts handed to it over the room's top, one after another.
 */
public interface BroadcastPanel {

    /** Queues a broadcast for showing. */
    void addBroadcastData(LiveBroadcastData broadcastData);

    void setClickListener(OnLiveBroadcastClickListener broadcastClickListener);

    void onDestroy();

    /**
     * The room's screen type changed (1 full screen, 2 half of a landscape screen); the bar keeps
     * to its part.
     */
    void onScreenSizeChanged(int screenType);

    /** The bar's view, to be placed in the room. */
    View getView();
}
