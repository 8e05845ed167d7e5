package com.baidu.live.master.core.pendant;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.live.master.core.AlaMasterLiveRoomOpearator;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.PageParams;
import com.baidu.live.master.data.TaskGroup;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.rtc.linkmic.view.banner.BannerViewAssembly;
import com.baidu.live.master.welfare.data.WelfarePendantInfo;
import com.baidu.live.master.widget.IBottomTrackBar;
import com.baidu.live.master.widget.LiveToolBar;

/**
 * 直播间功能层协调者
 */
public interface LiveCoordinator {

    /**
     * Implementations coordinate the live-room feature layer; this interface fixes no call order
     * between binding room data and binding the IM room.
     */
    void bindRoomData(LiveRoomData roomData);

    void bindImRoom(ImRoomData imRoomData);

    void setActionHandler(AlaMasterLiveRoomOpearator.LinkMicActionHandler handler);

    void setTrackBarVisible(boolean visible);

    IBottomTrackBar getTrackBar();

    LiveToolBar getToolBar();

    void refreshToolBar();

    void setToolBarVisible(boolean visible);

    void onImRoomUpdated(ImRoomData imRoomData);

    /**
     * Receives both the room data and the changed activity info, so an implementation needs no
     * separate lookup of the room.
     */
    void onActivityInfoChanged(ImRoomData imRoomData, ImRoomData.LiveActivityInfo info);

    void onTaskEvent(TaskGroup.TaskEvent event);

    void showWelfarePendant(WelfarePendantInfo info);

    void setGiftArea(GiftArea area);

    void showMessage(MessageView messageView);
    void showTip(String message);
    void updateTipWithCount(String message, int count);
    void setTipVisible(boolean visible);

    /**
     * Two separate banner accessors; the plain banner and the link-mic banner are not declared to
     * be the same object.
     */
    BannerViewAssembly getBannerView();
    BannerViewAssembly getLinkMicBanner();
    void setBannerHeight(int height);
    void setBannerEnabled(boolean enabled);
    void setBannerIndex(int index);
    /**
     * Callers may pass null, so implementations have to accept a missing banner text.
     */
    void setBannerText(@Nullable String text);
    void setBannerClickable(boolean clickable);
    void showBannerPanel();
    void hideBanner();
    void resetBanner();

    void onRoomDataUpdated(LiveRoomData roomData);

    void bindActivityInfo(ImRoomData.LiveActivityInfo info);

    void updateSpeechState(boolean enabled);

    void clearSpeechState();

    void setLinkMicEnabled(boolean enabled);

    void onPageStateChanged(int topLeftState, int topRightState, PageParams params);

    void setPanelVisible(@Nullable boolean visible);

    void startTimer();

    long getElapsedTime();

    void setTimerRunning(boolean running);

    boolean isReady();

    void attachView(View root);

    void attachContainers(ViewGroup underLayKtv, ViewGroup overlay);

}
