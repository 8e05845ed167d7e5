package com.baidu.live.master.liveroom.panel;

import android.view.ViewGroup;

import com.baidu.live.master.data.LiveRoomData;

/**
 * A panel a room's chat tab shows in its side column (task 2913053): it shows the room it is bound
 * to, folded or not, and attaches itself to the column it is given.
 */
public interface LiveRoomChatPanel {

    void bindData(LiveRoomData liveData);

    void setCollapsed(boolean collapsed);

    /**
     * @param orientation the column's orientation (LinearLayout.VERTICAL or HORIZONTAL)
     */
    void attachTo(int orientation, ViewGroup parent, ViewGroup.LayoutParams params);
}
