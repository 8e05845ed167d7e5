package com.baidu.live.master.liveroom.middleware.view;

import android.app.Activity;
import android.view.View;

import com.baidu.live.master.data.LiveEndData;

/**
 * A view of the live's end page (AlaLiveEndActivity shows one): built once for the ended live with
 * createView, filled again with createViewForData when fuller figures arrive.
 */
public abstract class BaseLiveView {

    /** The page the view is shown on; set before createView. */
    public abstract void setActivity(Activity activity);

    /**
     * Builds the view for the ended live: closeType how it ended (1: the server ended it, with
     * subtitle as the reason), avatar and userName the anchor's, isCloseFlag whether the live was
     * force-closed.
     */
    public abstract View createView(LiveEndData info, LiveEndListener listener, int closeType, String subtitle,
                                    String avatar, String userName, boolean isCloseFlag);

    /** Fills the view built by createView with info again. */
    public abstract View createViewForData(LiveEndData info, String userName);
}
