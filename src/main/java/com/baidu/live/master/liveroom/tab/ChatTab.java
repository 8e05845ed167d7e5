package com.baidu.live.master.liveroom.tab;

import android.view.View;

/**
 * A tab of a live room's panel (e.g. its chat): its view and title, and when it is chosen.
 */
public interface ChatTab {

    View getView();

    String getTitle();

    void onSelected();

    void onUnselected();

    void onPageScrolled(int pagePosition);
}
