package com.baidu.live.master.gift;

import android.view.View;

/**
 * The room's gift area (task 2913028 makes one for a page): where the gifts the audience sends
 * play, over the room's layer; its small-gift tracks sit at the spacer view the room attaches.
 */
public interface GiftArea {

    View getView();

    /** The container of the small-gift tracks. */
    View getContainer();

    /** Places the small-gift tracks at this spacer of the room's layout. */
    void attachView(View spacerView);

    void setLayoutEnabled(boolean enabled);

    void setClearMode(boolean clearMode);

    void setDetailsMode(boolean detailsMode);

    void onFloatModeChanged(boolean floating);

    void release();
}
