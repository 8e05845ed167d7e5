package com.baidu.live;

import android.content.res.Resources;

import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.sdk.R;

/**
 * Heights of the room's chat (IM) panel and bottom bar, for effects laid out above them.
 */
public class ImPanelUIUtils {

    /** the chat list's height; in landscape the chat is laid over the video and takes none */
    public static int getPanelHeight(boolean isHost, boolean isLandscape) {
        if (isLandscape) {
            return 0;
        }
        return resources().getDimensionPixelOffset(R.dimen.liveshow_im_panel_height);
    }

    /** the input box and the margin under it */
    public static int getBottomBarHeight(boolean isHost) {
        Resources resources = resources();
        return resources.getDimensionPixelOffset(R.dimen.liveshow_bottombar_inputbox_height)
                + resources.getDimensionPixelOffset(R.dimen.liveshow_bottombar_bottom_margin_13dp);
    }

    private static Resources resources() {
        return LiveSdkRuntime.INSTANCE.appContextValue().getResources();
    }
}
