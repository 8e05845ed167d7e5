package com.baidu.live.master.sticker;

import android.view.ViewGroup;

import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.effect.StickerHelper;
import com.baidu.live.master.panel.AlaLiveView;

/**
 * The room's sticker layer (task 2913125 makes one for an activity): the stickers the anchor puts
 * on the video, placed between the room's top and bottom containers.
 */
public interface StickerComponent {

    /** What the layer asks of the room and tells it. */
    interface StickerCallback {
        /** A sticker was chosen: the recorder draws it. */
        void onItemSelected(Object item);

        int getTopOffset();

        int getPanelHeight();

        int getPanelWidth();

        void onShow();

        void onHide();

        int getPanelType();
    }

    void setTopContainer(ViewGroup container);

    void setBottomContainer(ViewGroup container);

    void setLiveView(AlaLiveView liveView);

    void setStickerHelper(StickerHelper helper);

    void setRoomData(LiveRoomData roomData);

    void setCallback(StickerCallback callback);

    void setEnabled(boolean enabled);

    void refresh();

    void setVisibility(int visibility);

    void setVisible(boolean visible);

    void destroy();
}
