package com.baidu.searchbox.live.broadcast;

import android.content.Context;
import android.view.View;

/**
 * A room's broadcast banner: its view, the broadcasts queued for it and its click listener.
 */
public interface ILiveBroadcastComponent {
    View getBroadcastView(Context context);

    void setOnLiveBroadcastClickListener(OnLiveBroadcastClickListener listener);

    void addBroadcastData(LiveBroadcastData data);

    void showNext();

    void release();
}
