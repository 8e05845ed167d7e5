/*
 * Drives the overlay widgets of the broadcaster's live room: stream status, audience count and
 * avatars, rank text, header, task entry, warnings, welfare and banner pendants, the bottom bar
 * and track bar, and a red-envelope entry. Most views are found or inflated from a ViewStub on
 * first use and then cached in fields. onAccountReady registers four bus listeners and builds the
 * core widgets, and onDestroy stops timers and unregisters those same listeners. IM room stats
 * passed to updateAudienceCount feed the count label, the audience avatars, the rank text, the
 * counts stored on the live info and the bottom-bar badge. Flags set by bus messages decide,
 * separately for portrait and landscape, whether the activity pendant layout and the welfare
 * pendant may show.
 */
package com.baidu.live.master.core.pendant;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.ala.onlineuser.OnlineUserController;
import com.baidu.live.master.ala.rankinfo.RankInfoController;
import com.baidu.live.master.apis.ApiLiveBTaskList;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.consult.header.HeaderController;
import com.baidu.live.master.core.AlaMasterLiveRoomOpearator;
import com.baidu.live.master.core.consult.bottombar.ConsultBottomBarContainer;
import com.baidu.live.master.core.consult.controller.ApiLiveRoomComBackHint;
import com.baidu.live.master.core.consult.controller.counts.ConsultCounts;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.PageParams;
import com.baidu.live.master.data.TaskGroup;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.panel.AlaLiveView;
import com.baidu.live.master.pendant.audiencelist.consult.AlaLiveConsultOnlineAudienceView;
import com.baidu.live.master.pendant.audiencelist.consult.AudienceViewController;
import com.baidu.live.master.redenvelope.LiveRedEnvelopePendantView;
import com.baidu.live.master.rtc.linkmic.view.banner.BannerViewAssembly;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.ToastHelper;
import com.baidu.live.master.views.AlaLiveStreamStatusView;
import com.baidu.live.master.welfare.WelfarePendantController;
import com.baidu.live.master.welfare.data.WelfarePendantInfo;
import com.baidu.live.master.widget.IBottomTrackBar;
import com.baidu.live.master.widget.LiveBTaskEntryView;
import com.baidu.live.master.widget.LiveBWaringView;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.master.widget.TaskListDialog;
import com.baidu.live.resources.common.CommonResourceIds;
import com.baidu.live.resources.sdk.ResourceIds;
import com.baidu.live.start.common.ubc.UbcService;
import com.baidu.live.start.room.consult.ConsultContract;

import java.util.ArrayList;

/**
 * 直播间角标控制器
 */
public class LiveRoomPendantController extends LiveRoomOverlay {

    private AlaLiveStreamStatusView streamStatusView;        // 流状态视图
    private TextView onlineCountView;        // 观众数量

    private HeaderController headerView;   // LiveB风格的Header视图

    /**
     * Set only in portrait by pendantStateListener, and reset to false when pendantShowingListener
     * reports that no pendant is showing.
     */
    private boolean pendantStateVisible = false; // 角标状态

    /**
     * Set only in portrait by pendantShowingListener; read together with pendantStateVisible to
     * hide the activity pendant layout.
     */
    private boolean pendantShowing = false; // 是否正在显示角标

    private LinearLayout pendantRootLayout; // 角标容器

    private WelfarePendantController welfarePendant;

    private BannerViewAssembly bannerView; //banner view

    /**
     * Inflated from its ViewStub on the first getActivityPendantLayout call; until then the
     * listeners record their flags but change no visibility.
     */
    private LinearLayout activityPendantLayout;

    private BannerViewAssembly activeBannerView; //活动角标banner view

    /**
     * Written by setActiveBannerShown and read only when the landscape right-bottom pendant
     * reports it has hidden.
     */
    private boolean landscapeMode = false;

    /**
     * Set only in landscape by rightBottomPendantListener; it hides both the activity pendant
     * layout and the welfare pendant.
     */
    private boolean rightBottomPendantShowing = false; //横屏右下角角标显示状态

    /**
     * Set only in landscape by activePendantListener; showWelfarePendant reads it to keep the
     * welfare pendant hidden.
     */
    private boolean activePendantShowing = false; // 是否正在显示活动角标

    private OnlineUserController onlineUserController;

    private ConsultBottomBarContainer bottomBarContainer;

    private LiveBWaringView warningView;

    private LiveBTaskEntryView taskEntryView;  // LiveB风格的任务入口视图

    private AudienceViewController consultAudienceView;

    private RankInfoController rankInfoController;

    private IBottomTrackBar bottomTrackBar;

    /**
     * Supplied through onOperatorUpdate and used to post consult events and UBC statistics; the
     * handlers that call post2 expect it to be set already.
     */
    private AlaMasterLiveRoomOpearator.LinkMicActionHandler roomOperator;

    private LiveRedEnvelopePendantView redEnvelopePendantView; // 红包入口浮标

    @Override
    public LiveToolBar getBottomBar() {
        // Returns the same lazily found consult bottom bar container that getBottomBarContainer
        // caches.
        return getBottomBarContainer();
    }

    public LiveRoomPendantController(AlaLiveView liveView, AlaMasterLiveContext liveContext) {
        super(liveView, liveContext);
    }

    @Override
    public IBottomTrackBar getBottomTrackBar() {
        // The field is assigned only here, while updateAudienceCount, setInputPanel, isAnswering
        // and the track-bar helpers read the field directly, so they depend on this getter having
        // run first.
        if (bottomTrackBar == null) {
            bottomTrackBar = (IBottomTrackBar) findViewById(ResourceIds.Id.ala_live_bottom_track_container);
        }
        return bottomTrackBar;
    }

    private TaskListDialog taskDialog;

    /**
     * Returns the room data held by the base class; everything that reads tasks or live info in
     * this controller goes through it.
     */
    public LiveRoomData getStickerComponent() {
        return roomData;
    }

    @Override
    public void refreshTaskList() {
        // 如果taskEntryView还没有初始化，立即初始化
        if (taskEntryView == null) {
            // Building the view already loads the full task list, so no separate setTasks call is
            // needed; initTaskEntryView returns early while the session is not ready, which leaves
            // the field null until a later call.
            initTaskEntryView();
        } else {
            // 更新任务数据
            taskEntryView.setTasks(getStickerComponent().mTaskList);
        }
    }

    /**
     * 更新单个任务进度
     */
    @Override
    public void notifyTaskUpdated(final TaskGroup.TaskEvent event) {
        // On the first call the event is not applied by itself, because building the view reads
        // the whole current task list instead.
        if (taskEntryView == null) {
            initTaskEntryView();
        } else {
            taskEntryView.updateTaskProgress(event);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown stops the task auto-scroll, the stream timer and the warning fade-out so no
        // scheduled work touches views after the room closes.
        super.onDestroy();
        if (taskEntryView != null){
           taskEntryView.stopAutoScroll();
        }

        if(streamStatusView != null) {
            streamStatusView.stopTimer();
        }

        if (headerView != null) {
            headerView.release();
        }

        if (onlineUserController != null) {
            onlineUserController.onDestroy();
        }

        if (warningView != null) {
            warningView.cancelFadeOut();
        }

        LiveSession.getInstance().setRemindOnce(-1);
        // These are the same final listener instances registered in onAccountReady, so each
        // registration is matched by its removal.
        MessageManager.getInstance().unRegisterListener(pendantStateListener);
        MessageManager.getInstance().unRegisterListener(pendantShowingListener);
        MessageManager.getInstance().unRegisterListener(rightBottomPendantListener);
        MessageManager.getInstance().unRegisterListener(activePendantListener);
    }

    @Override
    public void setStickerEnabled(boolean enabled) {
        super.setStickerEnabled(enabled);

        // The stream status view is the inverse of the sticker state: enabled stickers hide it
        // (GONE), disabled stickers show it.
        if(streamStatusView != null)
            streamStatusView.setVisibility(enabled ? View.GONE : View.VISIBLE);

        if (welfarePendant != null) {
            welfarePendant.setStickerEnabled(enabled);
        }

    }

    @Override
    public void onStreamStatusChanged(int status) {
        // Expects streamStatusView to have been found in onAccountReady first.
        streamStatusView.updateNetworkStatus(status);
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void updateAudienceCount(ImRoomData data) {
        // The count is written as plain decimal text, and getAudienceCount later parses this same
        // text back into a number.
        onlineCountView.setText(String.valueOf(data.getRoomStats().onlineusercnt));
        if (consultAudienceView != null) {
            consultAudienceView.setAudiences(data.getUsers());
        }
        if (rankInfoController != null) {
            rankInfoController.setRankText(data.getRankInfo(), getStickerComponent());
        }

        // Copies the consulting and link-mic counts onto the live info so that
        // refreshLinkMicStatus can show the track items later from the stored values.
        AlaLiveInfoData liveInfo = roomData.mLiveInfo;
        liveInfo.consultingCount = data.getRoomStats().consultingCount;
        liveInfo.linkMicCount = data.getRoomStats().linkMicCount;
        bottomTrackBar.hideTrackBarItem(liveInfo.linkMicCount, liveInfo.consultingCount);
        // The badge shows the sum of both counts and is capped in text: for example 60 consulting
        // plus 45 link-mic gives 105, shown as "99+", while 99 is shown as "99" and 0 hides the
        // badge.
        int consultingCount = liveInfo.consultingCount + liveInfo.linkMicCount;
        getBottomBarContainer().setBadgeVisible(103, consultingCount > 0);
        getBottomBarContainer().setBadgeText(103, consultingCount >= 100 ?
                "99+" : String.valueOf(consultingCount));
    }

    @Override
    public void onAccountReady(int bduss, int ptoken, PageParams pageParams) {
        super.onAccountReady(bduss, ptoken, pageParams);
        // The listeners are registered before any pendant view exists; they store their flags
        // until the activity pendant layout is inflated.
        MessageManager.getInstance().registerListener(pendantStateListener);
        MessageManager.getInstance().registerListener(pendantShowingListener);
        MessageManager.getInstance().registerListener(rightBottomPendantListener);
        MessageManager.getInstance().registerListener(activePendantListener);

        // 初始化流状态视图
        initStreamStatusView();

        // 初始化任务入口
        initTaskEntryView();

        // 初始化观众数量
        initOnlineCountView();

        // 初始化房间排行
        initRankInfoController();

        // 初始化头部视图
        initHeaderView();

        // 初始化Consult 观众view
        initConsultAudienceView();

        // 初始化警告视图
        initWarningView();

        // 请求回归提示
        requestBackHint();

        // 初始化红包入口浮标
        initRedEnvelopePendant();
    }


    @Override
    public void onOperatorUpdate(final AlaMasterLiveRoomOpearator.LinkMicActionHandler roomOperator) {
        this.roomOperator = roomOperator;
    }

    /**
     * 初始化警告视图
     */
    private void initWarningView() {
        // May be absent from the layout; showWarning and onDestroy check it for null.
        warningView = (LiveBWaringView) findViewById(ResourceIds.Id.ala_master_live_warning);
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        // The null guard keeps a repeated onAccountReady from binding a second header to the same
        // view.
        if (headerView == null) {
            headerView = new HeaderController(liveContext.pageContext);
            headerView.bindHeader(liveView, null);
            headerView.updateRoomInfo(getStickerComponent());
        }
    }

    public void initConsultAudienceView() {
        // Created once; the click listener turns the tapped avatar into a user info card request.
        if (consultAudienceView == null) {
            consultAudienceView = new AudienceViewController(liveContext.pageContext);
            consultAudienceView.bindView(liveView);
            consultAudienceView
                    .setOnAudienceClickListener(new AlaLiveConsultOnlineAudienceView.OnAudienceClickListener() {
                        @Override
                        public void onAudienceClick(View v, final ImRoomData.ImUser audience) {
                            StatisticsHelper.sendEventById("3119_rank_click", getStickerComponent());
                            // The click is logged first, then dropped silently if the page
                            // activity is gone, because the toast and the UserInfoData both need
                            // that activity.
                            if (liveContext == null || liveContext.pageContext == null || liveContext.pageContext.getPageActivity() == null) {
                                return;
                            }
                            if (audience == null || roomData == null) {
                                BdUtilHelper.showToast(liveContext.pageContext.getPageActivity(),
                                        liveContext.pageContext.getPageActivity()
                                                .getString(CommonResourceIds.StringIds.ala_get_userinfo_failed));
                                return;
                            }
                            // The uid is turned into a string by concatenation; isHost is true
                            // when it matches the current session user's id as text.
                            String userId = audience.uid + "";
                            String nickName = audience.nick_name;
                            // Falls back to the plain name when the nickname is empty; the chosen
                            // value is passed twice in the constructor below.
                            if (TextUtils.isEmpty(nickName)) {
                                nickName = audience.name;
                            }
                            boolean isHost = TextUtils.equals(LiveSession.getInstance().getUserId() + "", audience.uid);
                            int sex = 0;
                            // A gender string that does not parse as an integer leaves sex at 0.
                            try {
                                sex = Integer.parseInt(audience.gender);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            UserInfoData userInfoData = new UserInfoData(liveContext.pageContext.getPageActivity(),
                                    userId,
                                    nickName,
                                    audience.avatar,
                                    sex,
                                    0,
                                    "",
                                    "",
                                    0L,
                                    0L,
                                    0L,
                                    0,
                                    String.valueOf(roomData.mLiveInfo.group_id),
                                    String.valueOf(roomData.mLiveInfo.live_id),
                                    isHost,
                                    LiveSession.getInstance().getUserId() + "",
                                    roomData.mLiveInfo.appId,
                                    nickName,
                                    ""
                            );
                            // The card data goes out on the message bus under id 2002001, so this
                            // controller does not open the card itself.
                            CustomMessage<UserInfoData> customMessage = new CustomMessage<>(2002001, userInfoData);
                            MessageManager.getInstance().sendMessage(customMessage);
                        }
                    });
        }
    }

    /**
     * 初始化观众数量显示
     */
    private void initOnlineCountView() {
        onlineCountView = (TextView) findViewById(ResourceIds.Id.ala_live_room_audience_count);
        // A tap both logs the rank click and requests the online user list.
        onlineCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.sendEventById("3119_rank_click", getStickerComponent());
                showOnlineUsers();
            }
        });
    }

    /**
     * 初始化房间排行
     */
    private void initRankInfoController() {
        // Rebuilt on every call, replacing any earlier controller.
        rankInfoController = new RankInfoController(liveView);
    }


    /**
     * 初始化流状态视图显示
     */
    private void initStreamStatusView() {
        streamStatusView = (AlaLiveStreamStatusView) findViewById(ResourceIds.Id.ala_live_room_stream_view);
        // The test tip shows only when live info exists and isTestLive is set; missing live info
        // counts as not a test live.
        boolean isTronLive = getStickerComponent().mLiveInfo != null && getStickerComponent().mLiveInfo.isTestLive;
        streamStatusView.showTestTip(isTronLive);
        streamStatusView.setVisibility(View.VISIBLE);
        streamStatusView.bindLiveInfo(getStickerComponent());
    }

    @Override
    public void setContentVisibility(int visibility) {
        // Each widget is skipped while still null; the consult audience view gets the visibility
        // value through onTabSelected.
        if (onlineCountView != null) {
            onlineCountView.setVisibility(visibility);
        }
        if (headerView != null) {
            headerView.setHeaderVisibility(visibility);
        }
        if (consultAudienceView != null) {
            consultAudienceView.onTabSelected(visibility);
        }
        if (rankInfoController != null) {
            rankInfoController.setVisibility(visibility);
        }
    }

    /**
     * 设置输入控制器
     */
    @Override
    public void setInputPanel(MessageView messageView) {
        super.setInputPanel(messageView);
        // 把MessageListView添加进去
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(ResourceIds.Id.live_b_consult_space_im_area).getLayoutParams();
        // Portrait height is 27% of the screen height with a 100dp floor: a 1920px screen gives
        // 518px, which stays because 100dp is 300px at density 3, while a 1000px screen gives
        // 270px and is raised to 300px.
        int height = (int) (screenHeight * 0.27f);
        if (height < BdUtilHelper.dip2px(activity, 100)) {
            height = BdUtilHelper.dip2px(activity, 100);
        }

        // In landscape the height comes from panelWidth instead, the width is set to 75% of the
        // screen width and the list is pushed 58dp down.
        if (isLandscape) {
            height = panelWidth;
            int width = (int) (screenWidth * 0.75f);
            layoutParams.width = width;
            messageView.setMarginTop(BdUtilHelper.dip2px(activity, 58));
        }
        layoutParams.height = height;
        messageView.setMaxHeight(height);
        // Inserted at the placeholder's index, so the message list takes the placeholder's place
        // in the drawing order.
        liveView.addView(messageView.getView(),
                liveView.indexOfChild(findViewById(ResourceIds.Id.live_b_consult_space_im_area)),
                layoutParams);
        bottomTrackBar.setBottomTrackSizeChanged(new IBottomTrackBar.ConsultingCardListener() {
            @Override
            public void onConsultingCardEvent(int action) {
                // Taps caught by isFastDoubleClick500 are ignored, so a fast repeat posts no
                // duplicate events.
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // Action 1 opens the consult panel and logs explaincard_show, but only for live
                // type three; actions 2 and 3 just log retract and spread; any other action does
                // nothing.
                if (action == 1) {
                    if (LiveSession.getInstance().isLiveTypeThree()) {
                        roomOperator.post2(new ConsultContract.ConsultEvents.ConsultEvent());
                        roomOperator.post2(new UbcService.Post(
                                "3119",
                                "click",
                                "explaincard_show",
                                null
                        ));
                    }
                } else if (action == 2) {
                    roomOperator.post2(new UbcService.Post(
                            "3119",
                            "click",
                            "explaincard_retract",
                            null
                    ));
                } else if (action == 3) {
                    roomOperator.post2(new UbcService.Post(
                            "3119",
                            "click",
                            "explaincard_spread",
                            null
                    ));
                }
            }
        });
    }

    @Override
    public void onGiftListUpdate(GiftArea giftArea) {
        if (isLandscape) {
            // Only in landscape is the gift area attached to the small gift placeholder; in
            // portrait this does nothing.
            giftArea.attachView((Space)findViewById(ResourceIds.Id.live_b_consult_space_small_gift_area));
        }
    }

    @Override
    public void handleServiceUpdate(ImRoomData roomData, ImRoomData.LiveActivityInfo activityInfo) {
        // Status 1 puts the service text on the track bar, status 2 reshows the track items from
        // the stored counts, and any other status is ignored.
        int status = activityInfo.getInt("status");
        switch (status) {
        case 1:
            showServiceInfo(roomData);
            break;

        case 2:
            refreshLinkMicStatus();
            break;
        default:

            break;
        }
    }

    @Override
    public void showAnswerDialog(@Nullable String serviceId) {
        // Logs the consultation icon click before posting the event that opens the consult panel.
        roomOperator.post2(new com.baidu.live.start.common.ubc.UbcService.Post(
                "3120",
                "click",
                "consultation_icon",
                null
        ));
        roomOperator.post2(new ConsultContract.ConsultEvents.ConsultEvent());
    }

    @Override
    public void setAskAnswerEnabled(@Nullable boolean isOpenStatus) {
        // Only closing refreshes the track items from the stored counts; opening changes nothing
        // here.
        if (!isOpenStatus) {
            refreshLinkMicStatus();
        }
    }

    @Override
    public void setToolsVisible(boolean visible) {
        if (visible) {
            showBottomTrack();
        } else {
            hideBottomTrack();
        }
    }

    @Override
    public boolean isAnswering() {
        // Reports answering while the track bar's current status is LINK_MIC.
        return bottomTrackBar.getCurrentStatus() == IBottomTrackBar.TrackBarStatus.LINK_MIC;
    }

    @Override
    public void addTopView(View view) {
        // The view is placed under the host header container with 10dp side margins and a 2dp top
        // margin.
        RelativeLayout.LayoutParams pendantLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pendantLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.ala_liveroom_hostheader_container);
        pendantLayoutParams.leftMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 10f);
        pendantLayoutParams.topMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 2f);
        pendantLayoutParams.rightMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 10f);
        // A View can have only one parent, so it is detached from any earlier parent before being
        // added to liveView.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        liveView.addView(view, pendantLayoutParams);
    }

    private void hideBottomTrack() {
        // Hides with INVISIBLE, which keeps the container's layout space, and only when the
        // container is currently visible.
        if ((bottomTrackBar != null) && (bottomTrackBar.getBottomTrackContainer().getVisibility() == View.VISIBLE)) {
            bottomTrackBar.getBottomTrackContainer().setVisibility(View.INVISIBLE);
        }
    }

    private void showBottomTrack() {
        // Shows the container only when it has children, so an empty track never appears.
        if ((bottomTrackBar != null) && (bottomTrackBar.getBottomTrackContainer().getChildCount() > 0)) {
            bottomTrackBar.getBottomTrackContainer().setVisibility(View.VISIBLE);
        }
    }

    private void refreshLinkMicStatus() {
        final AlaLiveInfoData liveInfo = getStickerComponent().mLiveInfo;
        if (liveInfo != null) {
            // Uses the counts that updateAudienceCount stored on the live info; nothing happens
            // when live info is missing.
            bottomTrackBar.showTrackBarItem(liveInfo.linkMicCount, liveInfo.consultingCount);
        }
    }

    private void showServiceInfo(ImRoomData roomData) {
        // The track text is set and the show event logged only when the service entry carries
        // non-empty content.
        if (roomData != null) {
            ImRoomData.ServiceEntry serviceData = roomData.getServiceData();
            if (serviceData != null && serviceData.serviceInfo != null) {
                final String content = serviceData.serviceInfo.getString("content");
                if (!TextUtils.isEmpty(content)) {
                    bottomTrackBar.setTrackBarText(content);
                    roomOperator.post2(new UbcService.Post(
                            "3119",
                            "show",
                            "explaincard_show",
                            null
                    ));
                }
            }
        }
    }

    @Override
    public long getAudienceCount() {
        // Returns 0 when the view is not built or its text is empty; otherwise it parses the
        // decimal text written by updateAudienceCount.
        long count = 0;
        if (onlineCountView != null) {
            String countString = onlineCountView.getText().toString();
            if(!TextUtils.isEmpty(countString)) {
                count = Long.parseLong(countString);
            }
        }
        return count;
    }

    @Override
    public void handleCountDown(ImRoomData.LiveActivityInfo activityInfo) {
    }

    private void showOnlineUsers() {
        // Needs the room id, so nothing is requested until live info exists.
        if (roomData == null || roomData.mLiveInfo == null) {
            return;
        }

        // The controller is made once and reused; each call sends a fresh request with the room id
        // as a string.
        if (onlineUserController == null) {
            onlineUserController = new OnlineUserController(liveContext.pageContext,liveContext.pageContext.getPageActivity());
        }

        onlineUserController.sendGetOnlineUserReq(roomData.mLiveInfo.room_id + "");
        StatisticsHelper.sendEventById("3119_rank_show", getStickerComponent());
    }

    /**
     * 设置房间数据
     */
    @Override
    public void setRoomData(LiveRoomData data) {
        super.setRoomData(data);
        // 初始化云控功能（如果还未初始化）
        if (bottomBarContainer == null) {
            // The bottom bar is found once and cached; the cloud icons from the new room data are
            // pushed every time room data is set.
            bottomBarContainer = (ConsultBottomBarContainer) findViewById(ResourceIds.Id.live_b_bottom_bar_layout);
        }
        if (bottomBarContainer != null) {
            bottomBarContainer.setCloudIcons(getStickerComponent().liveCloudIconInfos);
        }
    }

    /**
     * 获取底部栏容器
     */
    public ConsultBottomBarContainer getBottomBarContainer() {
        // Lazy lookup shared with setRoomData, so both paths keep the same cached container.
        if (bottomBarContainer == null) {
            bottomBarContainer = (ConsultBottomBarContainer) findViewById(ResourceIds.Id.live_b_bottom_bar_layout);
        }
        return bottomBarContainer;
    }

    /**
     * 处理房间信息变更
     */
    @Override
    public void setLiveInfo(LiveRoomData roomData) {
        // Only refreshes the header once onAccountReady has created it.
        if (headerView != null) {
            headerView.updateRoomInfo(roomData);
        }
    }

    @Override
    public void showWelfarePendant(WelfarePendantInfo pendantInfo) {
        // The welfare controller is built around a stub inside the pendant root layout and kept
        // for later calls.
        if (welfarePendant == null) {
            ViewStub viewStub = (ViewStub) getPendantRootLayout().findViewById(ResourceIds.Id.live_b_pendant_welfare);
            welfarePendant = new WelfarePendantController(viewStub);
        }
        // Landscape allows only one corner pendant: with rightBottomPendantShowing false the
        // banner is forced GONE and so does not block; with it true and the banner VISIBLE,
        // welfare is hidden; otherwise an active or right-bottom pendant still hides it. In
        // portrait none of these checks run and welfare is always shown.
        if (isLandscape) {
            if (bannerView != null) {
                if (!rightBottomPendantShowing) {
                    bannerView.setVisibility(View.GONE);
                }
                if (bannerView.getVisibility() == View.VISIBLE) {
                    welfarePendant.setVisible(false);
                    return;
                }
            }
            if (activePendantShowing || rightBottomPendantShowing) {
                welfarePendant.setVisible(false);
                return;
            }
        }
        welfarePendant.show(liveContext.pageContext.getPageActivity(), pendantInfo);
    }

    @Override
    public void setWelfareVisible(boolean visible) {
        if (welfarePendant != null) {
            // Does nothing until showWelfarePendant has created the controller.
            welfarePendant.setVisible(visible);
        }
    }

    @Override
    public BannerViewAssembly getBannerView() {
        if (bannerView == null) {
            // Inflated on the first call and started GONE, so setBannerVisible has no effect until
            // this getter has run.
            ViewStub bannerViewStub = (ViewStub) getPendantRootLayout().findViewById(ResourceIds.Id.live_b_pendant_banner_view);
            bannerView = (BannerViewAssembly) bannerViewStub.inflate();
            bannerView.setVisibility(View.GONE);
        }
        return bannerView;
    }

    @Override
    public BannerViewAssembly getActiveBannerView() {
        if (activeBannerView == null) {
            // Reaching the stub goes through getActivityPendantLayout, which may inflate that
            // layout and apply the current hide rules to it.
            ViewStub bannerViewStub = (ViewStub) getActivityPendantLayout().findViewById(ResourceIds.Id.live_b_active_pendant_banner_view);
            activeBannerView = (BannerViewAssembly) bannerViewStub.inflate();
            activeBannerView.updateIndicatorView();
        }
        return activeBannerView;
    }

    @Override
    public void setActiveBannerShown(boolean isLandscape) {
        // The argument only sets landscapeMode; the base class's isLandscape field is left as it
        // is.
        landscapeMode = isLandscape;
    }

    @Override
    public void setBannerVisible(boolean visible) {
        if (bannerView != null) {
            bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showWarning(String content, int duration) {
        if (warningView != null) {
            // Does nothing if the warning view is missing from the layout.
            warningView.showMessage(content, duration);
        }
    }

    /**
     * 初始化LiveB风格的任务入口View
     */
    private void initTaskEntryView() {
        // 检查LiveSession是否准备就绪
        if (!LiveSession.getInstance().isReady()) {
            return;
        }

        taskEntryView = (LiveBTaskEntryView) findViewById(ResourceIds.Id.live_b_task_entry_view_root);

        // The setters are chained; a tap on any task opens the same dialog, and the visibility
        // callback logs only when the entry becomes shown.
        taskEntryView.setOnTaskClickListener(new LiveBTaskEntryView.OnTaskClickListener() {
            @Override
            public void onTaskClick(int position, TaskGroup.TaskGroupItem task) {
                showTaskDialog();
            }
        }).setVisibilityListener(new LiveBTaskEntryView.OnTaskVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isShow) {
                if (isShow){
                    StatisticsHelper.sendEventById("2669_click", getStickerComponent());
                }
            }
        }).setTasks(getStickerComponent().mTaskList);
    }


    private void showTaskDialog() {

        // The 2669_show event is sent before the null check on room data, and 2667 only after it.
        StatisticsHelper.sendEventById("2669_show", getStickerComponent());
        if (getStickerComponent() == null) {
            return;
        }

        StatisticsHelper.sendEventById("2667", getStickerComponent());
        // The dialog first shows the cached task list, and the fetch below then replaces it with
        // fresh data.
        taskDialog = new TaskListDialog(liveContext.pageContext, getStickerComponent().mTaskList,
                getStickerComponent().mLiveInfo.getLevelDescH5());
        taskDialog.show();

        ApiLiveBTaskList.fetchTaskList(true, new DataListener<ArrayList<TaskGroup>>() {
            @Override
            public void onSuccess(ArrayList<TaskGroup> list) {
                // The cached list is cleared and refilled in place, so any holder of the same list
                // object sees the new tasks.
                if (getStickerComponent() != null) {
                    getStickerComponent().mTaskList.clear();
                    getStickerComponent().mTaskList.addAll(list);
                }
                // The dialog is updated only while it is still showing; an empty result shows the
                // all-done toast and closes it.
                if (taskDialog != null && taskDialog.isShowing()) {
                    taskDialog.updateItems(list);
                    // 所有任务完成则关闭页面
                    if (getStickerComponent().mTaskList.size() <= 0) {
                        liveContext.pageContext.showToast("任务都完成啦");
                        taskDialog.dismiss();
                    }
                }
                // Refreshes the entry view whether or not the dialog is still open.
                refreshTaskList();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int code, String msg) {
                // The error toast appears only when there are no cached tasks left to show.
                if (getStickerComponent().mTaskList.size() <= 0) {
                    liveContext.pageContext.showToast(msg);
                }
            }
        });
    }

    /**
     * 获取角标容器
     */
    private LinearLayout getPendantRootLayout() {
        if (pendantRootLayout == null) {
            // Found once and cached; both the welfare stub and the banner stub live inside it.
            pendantRootLayout = (LinearLayout) findViewById(ResourceIds.Id.include_live_b_pendant_root);
        }
        return pendantRootLayout;
    }

    /**
     * 获取活动角标容器
     */
    private LinearLayout getActivityPendantLayout() {
        if (activityPendantLayout == null) {
            // Inflated only once; later calls reuse the layout because a ViewStub can be inflated
            // a single time.
            ViewStub viewStub = (ViewStub) findViewById(ResourceIds.Id.include_activity_pendant_root);
            activityPendantLayout = (LinearLayout) viewStub.inflate();
        }
        // Every call reapplies the hide rules, but this method never sets VISIBLE itself; only the
        // listeners show the layout again.
        if (pendantShowing && !pendantStateVisible) {
            activityPendantLayout.setVisibility(View.GONE);
        }
        if (isLandscape && rightBottomPendantShowing) {
            activityPendantLayout.setVisibility(View.GONE);
        }
        return activityPendantLayout;
    }

    /**
     * 角标状态变化（竖屏）
     */
    private final CustomMessageListener pendantStateListener = new CustomMessageListener(CommandIds.CMD_LIVE_NOTICE_PENDANT_STATE) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handlePendantState((CustomResponsedMessage<?>) responsedMessage);
        }

        // Portrait only; the flag is stored even before the layout exists so that
        // getActivityPendantLayout can apply it on inflation.
        public void handlePendantState(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage == null || !(customResponsedMessage.getData() instanceof Boolean) || isLandscape) {
                return;
            }
            pendantStateVisible = (Boolean)customResponsedMessage.getData();
            if (activityPendantLayout == null) {
                return;
            }
            // The layout is hidden only while a pendant is showing and its state is not visible.
            if (!pendantShowing || pendantStateVisible) {
                activityPendantLayout.setVisibility(View.VISIBLE);
            } else {
                activityPendantLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 是否正在显示角标
     */
    private final CustomMessageListener pendantShowingListener = new CustomMessageListener(CommandIds.CMD_LIVE_NOTICE_PENDANT_SHOWING) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handlePendantState((CustomResponsedMessage<?>) responsedMessage);
        }

        // While a pendant shows, the layout follows pendantStateVisible; when none shows, the
        // layout is shown and the state flag resets, so the next pendant starts hidden until its
        // state message arrives.
        public void handlePendantState(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage == null || !(customResponsedMessage.getData() instanceof Boolean) || isLandscape) {
                return;
            }
            pendantShowing = (Boolean)customResponsedMessage.getData();
            if (activityPendantLayout == null) {
                return;
            }
            if (pendantShowing) {
                if (pendantStateVisible) {
                    activityPendantLayout.setVisibility(View.VISIBLE);
                } else {
                    activityPendantLayout.setVisibility(View.GONE);
                }
            } else {
                activityPendantLayout.setVisibility(View.VISIBLE);
                pendantStateVisible = false;
            }
        }
    };

    private final CustomMessageListener rightBottomPendantListener = new CustomMessageListener(CommandIds.CMD_LIVE_LAND_RIGHT_BOTTOM_PENDANT_SHOWING) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handlePendantState((CustomResponsedMessage<?>) responsedMessage);
        }

        // Landscape only: a showing right-bottom pendant hides the layout; when it hides, the
        // layout comes back only if landscapeMode was set through setActiveBannerShown, and stays
        // GONE otherwise.
        public void handlePendantState(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage == null || !(customResponsedMessage.getData() instanceof Boolean) || !isLandscape) {
                return;
            }
            rightBottomPendantShowing = (Boolean)customResponsedMessage.getData();
            if (activityPendantLayout == null) {
                return;
            }
            if (rightBottomPendantShowing) {
                activityPendantLayout.setVisibility(View.GONE);
            } else if (landscapeMode) {
                activityPendantLayout.setVisibility(View.VISIBLE);
            } else {
                activityPendantLayout.setVisibility(View.GONE);
            }
        }
    };

    private final CustomMessageListener activePendantListener = new CustomMessageListener(CommandIds.CMD_LIVE_ACTIVE_PENDANT_SHOWING) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handlePendantState((CustomResponsedMessage<?>) responsedMessage);
        }

        // Landscape only; a starting active pendant hides the welfare pendant right away, while a
        // false value re-shows nothing and is only read by the next showWelfarePendant.
        public void handlePendantState(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage == null || !(customResponsedMessage.getData() instanceof Boolean) || !isLandscape) {
                return;
            }
            activePendantShowing = (Boolean)customResponsedMessage.getData();
            if (activePendantShowing && welfarePendant != null) {
                welfarePendant.setVisible(false);
            }
        }
    };

    /**
     * 请求回归提示数据
     */
    private void requestBackHint() {
        // The comeback hint is requested only for live type three and only once room info with a
        // room id is available.
        if (!LiveSession.getInstance().isLiveTypeThree()) {
            return;
        }

        // 检查房间数据是否已设置
        if (getStickerComponent() == null || getStickerComponent().mLiveInfo == null) {
            return;
        }
        ApiLiveRoomComBackHint.queryQueueCount(String.valueOf(getStickerComponent().mLiveInfo.room_id), new ResultCallback<ConsultCounts>() {
            @Override
            public void onSuccess(ConsultCounts counts) {
                if (liveContext == null || liveContext.pageContext == null) return;
                Context context = liveContext.pageContext.getContext();
                // The toast appears only for a positive count, which is formatted into the
                // welcome-back string; failures are ignored.
                if (counts != null && counts.getCount() > 0) {
                    String hint = String.format(context.getResources().getString(ResourceIds.StringIds.live_welcomback_hint), String.valueOf(counts.getCount()));
                    ToastHelper.showAppToast(hint);
                }
            }

            @Override
            public void onFailure(@Nullable ConsultCounts counts, String msg) {

            }
        });
    }

    /**
     * 初始化红包入口浮标
     */
    private void initRedEnvelopePendant() {
        // The room id falls back to an empty string when room data or live info is not yet set.
        redEnvelopePendantView = (LiveRedEnvelopePendantView) findViewById(ResourceIds.Id.live_red_envelope_pendant);
        
        // 设置房间ID
        String roomId = "";
        if (roomData != null && roomData.mLiveInfo != null) {
            roomId = String.valueOf(roomData.mLiveInfo.room_id);
        }
        redEnvelopePendantView.setRoomId(roomId);
    }

}
