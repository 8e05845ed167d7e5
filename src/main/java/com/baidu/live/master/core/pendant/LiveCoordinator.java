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
 * 直播间功能层协调者: the room's feature layer (pendants, bars, banners, tasks, Q&A) as the room's
 * operator drives it. LiveRoomOverlay holds what all rooms share; each room type (basic, consult,
 * shop, date) fills in its own views.
 */
public interface LiveCoordinator {

    /** Starts the layer once the anchor's account is ready (live type, mode, the page's params). */
    void onAccountReady(int liveType, int liveMode, PageParams pageParams);

    void onResume();

    void onPause();

    void onDestroy();

    void setRoomData(LiveRoomData roomData);

    /** The room's data changed (title, anchor, level, fans). */
    void setLiveInfo(LiveRoomData roomData);

    void setTitle(String title);

    void setLandscape(boolean isLandscape);

    void setPlayback(boolean playback);

    void onOperatorUpdate(AlaMasterLiveRoomOpearator.LinkMicActionHandler handler);

    void setContainers(ViewGroup topContainer, ViewGroup bottomContainer);

    void setInputPanel(MessageView inputPanel);

    void attachMessageView(MessageView messageView);

    void attachBroadcastView(View broadcastView);

    void addTopView(View view);

    LiveToolBar getBottomBar();

    IBottomTrackBar getBottomTrackBar();

    void setBottomBarVisible(boolean visible);

    void setToolsVisible(boolean visible);

    void setContentVisibility(int visibility);

    void setClearMode(boolean clearMode);

    void onBackgroundSwitch(boolean background);

    void onFloatModeChanged(boolean floating);

    void showCountDown();

    void onLiveStarted();

    /** A service message (107) of the room's IM. */
    void handleImMessage(ImRoomData message);

    /** The room's audience figures (an IM 101 message). */
    void updateAudienceCount(ImRoomData message);

    long getAudienceCount();

    void onStreamStatusChanged(int status);

    void updateApplyCount(int applyCount);

    void handleServiceUpdate(ImRoomData message, ImRoomData.LiveActivityInfo info);

    void handleCountDown(ImRoomData.LiveActivityInfo info);

    /** Opens the Q&A answer panel (at the question, when one is given). */
    void showAnswerDialog(@Nullable String questionId);

    void setAskAnswerEnabled(boolean enabled);

    boolean isAnswering();

    void refreshTaskList();

    void notifyTaskUpdated(TaskGroup.TaskEvent event);

    void showWelfarePendant(WelfarePendantInfo info);

    void setWelfareVisible(boolean visible);

    void setSpecialStateVisible(boolean visible);

    BannerViewAssembly getBannerView();

    BannerViewAssembly getActiveBannerView();

    void setBannerVisible(boolean visible);

    void setActiveBannerShown(boolean shown);

    void showWarning(String text, int duration);

    void setStickerEnabled(boolean enabled);

    void refreshSticker();

    void setStickerVisible(boolean visible);

    void onGiftListUpdate(GiftArea giftArea);

    /** What the room earned in this live, as far as its pendants count it. */
    long getFee();
}
