package com.baidu.live.master.core;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.lib.util.Md5;
import com.baidu.live.master.ar.ArSourceHelper;
import com.baidu.live.master.bjhlive.util.BjhLiveUiUtil;
import com.baidu.live.master.business.controller.BusinessController;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.core.consult.controller.LinkMicWaitingController;
import com.baidu.live.master.core.panel.LiveMasterOperationDialog;
import com.baidu.live.master.core.pendant.DateLiveRoomDelegate;
import com.baidu.live.master.core.pendant.LiveCoordinator;
import com.baidu.live.master.core.pendant.LivePendantController;
import com.baidu.live.master.core.pendant.LiveRoomPendantController;
import com.baidu.live.master.core.pendant.LiveRoomPendantController2;
import com.baidu.live.master.core.prepare.LiveRoomPrepareController;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.AlaLiveUserInfoData;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.gift.BroadcastPanel;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.gift.GiftPanelHelper;
import com.baidu.live.master.gift.GiftPanelParams;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImVoidHandler;
import com.baidu.live.master.liveroom.listener.LiveViewScrollListener;
import com.baidu.live.master.of.manager.BeautyEffectManager;
import com.baidu.live.master.of.wrapper.BeautyViewController;
import com.baidu.live.master.order.LiveRoomModel;
import com.baidu.live.master.panel.AlaLiveView;
import com.baidu.live.master.pendant.share.LiveShareController;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicApplyManager;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.AlaLiveCountDownView;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.IBottomTrackBar;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.sdk.res.R;
import com.baidu.searchbox.live.broadcast.LiveBroadcastData;
import com.baidu.searchbox.live.broadcast.OnLiveBroadcastClickListener;
import com.baidu.searchbox.live.debug.interfaces.LiveDebugTools;

/**
 * Operator for the broadcaster's live room. It builds the in-room views for the current live type,
 * wires their listeners, and starts streaming. The live type comes from LiveSession and the
 * orientation from isAssessDisabled or defaultCloseType.
 */
public class AlaMasterLiveRoomOpearator implements LiveGoodsDialog.OnGoodsActionListener, LiveMasterOperationDialog.OperationListener, IBannerCardBuilder {
    private ImageView imageBar;
    private ImVoidHandler imMessageController;
    private BeautyViewController liveWrapper;
    private ImChatView imChatView;
    private AlaLiveCountDownView countDownView;
    private ImItemView imManager;
    private RelativeLayout countDownViewLayout;
    private RelativeLayout bottomBarLayout;
    private boolean hasStreamStarted;
    private boolean isAssessDisabled;
    protected BusinessController businessController;
    private boolean beautyJadeEnabled;
    private boolean isAudioOnly;
    private RelativeLayout bottomContainer;
    private BdUniqueId uniqueId;
    private LiveRoomPrepareController prepareController;
    private boolean beautyLoaded;
    private GiftArea giftMountManager;
    private LiveCoordinator consultController;
    private int mode;
    private boolean isHalfScreen;
    private RoomConfig roomConfig;
    private boolean hasLinkMicView;
    private IBottomTrackBar bottomTrackBar;
    private LinkMicApplyManager linkMicApplyManager;
    private SlideDialog slideDialog;
    private BaiJiaHaoDialog dialog;
    private LiveGoodsDialog caseHelper;
    private LinkMicWaitingController consultController2;
    private LiveShareController shareController;
    private BroadcastPanel broadcastPanel;
    private LiveToolBar bottomBar;
    private long cachedUserId = 0L;
    /**
     * A value of 2 takes the same landscape layout branches as isAssessDisabled.
     */
    private int defaultCloseType = 1;
    private boolean firstFsLiveMirrorSync = true;
    private int pendingFlag = 0;
    private boolean isAssessPending = false;
    int frameCount = 0;
    int forCount = 5;
    private final int defaultScreenWidth;
    private final int defaultScreenWidthBig;
    private final int defaultMargin;
    private CustomMessageListener roomStateListener;
    private CustomMessageListener chatMessageListenerForSpecial;
    private CustomRule messageRule;
    private final CustomMessageListener finishListener;
    private final CustomMessageListener giftListener;
    private CustomMessageListener giftListener2;
    private CustomMessageListener bannerListener;
    private CustomMessageListener fanShareListener;
    private CustomMessageListener noticeListener;
    private CustomMessageListener barListener;
    private CustomMessageListener bannerListener2;
    private final CustomMessageListener networkListener;
    private CustomMessageListener noticeListener2;
    private CustomMessageListener debugListener;
    private CustomMessageListener beautyListener;
    private final CustomMessageListener funcConfigCloseListener;
    private final CustomMessageListener debugListener2;
    private final CustomMessageTask liveMessageTask;
    private final CustomMessageListener activityListener;
    private final CustomMessageListener backgroundRefreshListener;
    private final CustomMessageListener extraMessageListener;
    public final HttpMessageListener mSetPrivateListener;
    private final HttpMessageListener enterMsgSwitchListener;
    private final HttpMessageListener askAnswerSwitchListener;
    private HttpMessageListener endLiveHttpListener;
    private HttpMessageListener forbidMsgHttpListener;
    private HttpMessageListener forbidMsgSwitchListener;
    private final View.OnTouchListener liveViewTouchListener;
    private final LinkMicActionHandler consultDialogHelper;
    private LiveViewScrollListener liveRoomCallback;
    private final LiveToolBar.OnBarClickListener barClickListener;
    private boolean isGoodsShown;
    private CustomMessageListener firstListener;
    private CustomMessageListener consultSettingsListener;
    private final CustomMessageListener debugListener3;
    private final AlaMasterLiveContext liveContext;

    /**
     * Inflates the live view once from the stub. The stub is gone after inflate, so a second call
     * returns at the null check. The pendant controller is chosen by the same live type checks as
     * the layout. Both must be extended together when a type is added.
     */
    private void initLiveView() {
        ViewStub viewStub = (ViewStub) this.liveContext.rootView.findViewById(R.id.live_b_stub_swipe_view);
        if (viewStub == null) {
            return;
        }
        // The layout depends on the live type and on the screen orientation
        if (LiveSession.getInstance().isLiveTypeSeven()) {
            viewStub.setLayoutResource(R.layout.stub_b_swipe_date_live_view);
        } else if (this.isAssessDisabled || this.defaultCloseType == 2) {
            if (LiveSession.getInstance().isLiveTypeThree()) {
                viewStub.setLayoutResource(R.layout.stub_b_swipe_consult_live_view_land);
            } else if (LiveSession.getInstance().isLiveTypeTwo()) {
                viewStub.setLayoutResource(R.layout.stub_b_swipe_shop_live_land_view);
            } else {
                viewStub.setLayoutResource(R.layout.stub_b_swipe_basic_live_view);
            }
        } else if (LiveSession.getInstance().isLiveTypeThree()) {
            viewStub.setLayoutResource(R.layout.stub_b_swipe_consult_live_view);
        } else if (LiveSession.getInstance().isLiveTypeTwo()) {
            viewStub.setLayoutResource(R.layout.stub_b_swipe_shop_live_view);
        } else {
            viewStub.setLayoutResource(R.layout.stub_b_swipe_basic_live_view);
        }
        // The live view starts hidden (8 is GONE) and is revealed elsewhere.
        this.liveContext.liveView = (AlaLiveView) viewStub.inflate();
        this.liveContext.liveView.setVisibility(8);
        this.liveContext.liveView.setSwipeClearEnable(true);
        this.liveContext.liveView.setOnLiveViewScrollListener(this.liveRoomCallback);
        if (LiveSession.getInstance().isLiveTypeSeven()) {
            this.consultController = new DateLiveRoomDelegate(this.liveContext.liveView, getLiveContext());
        } else if (LiveSession.getInstance().isLiveTypeThree()) {
            this.consultController = new LiveRoomPendantController(this.liveContext.liveView, getLiveContext());
        } else if (LiveSession.getInstance().isLiveTypeTwo()) {
            this.consultController = new LiveRoomPendantController2(this.liveContext.liveView, getLiveContext());
        } else {
            this.consultController = new LivePendantController(this.liveContext.liveView, getLiveContext());
        }
        // The controller is resumed and configured before getBottomBar, because the bar is taken
        // from it next.
        this.consultController.onResume();
        this.consultController.setLandscape(this.isAssessDisabled);
        this.consultController.onOperatorUpdate(this.consultDialogHelper);
        if (UtilHelper.canUseStyleImmersiveSticky()) {
            // Only when immersive sticky style can be used, the top swipe margin is 18dp. At
            // density 3 that is 54 px.
            this.liveContext.liveView.setTopSwipeMargin(BdUtilHelper.dip2px(this.liveContext.pageContext.getPageActivity(), 18.0f));
        }
        this.bottomBar = this.consultController.getBottomBar();
        this.bottomBar.setOnBarClickListener(this.barClickListener);
        // A negative hasBeauty() result hides bottom bar item 105.
        if (getLiveContext().liveRecorder.hasBeauty() < 0) {
            this.bottomBar.setItemVisibility(105, 8);
        }
        this.countDownViewLayout = (RelativeLayout) getLiveContext().rootView.findViewById(R.id.ala_live_unremovable_container);
        this.bottomContainer = (RelativeLayout) getLiveContext().rootView.findViewById(R.id.over_live_view_panel);
        this.bottomBarLayout = (RelativeLayout) getLiveContext().rootView.findViewById(R.id.under_live_view_panel);
        this.consultController.setContainers(this.bottomBarLayout, this.bottomContainer);
        this.imageBar = (ImageView) this.countDownViewLayout.findViewById(R.id.live_b_unremovable_close_iv);
        this.imageBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlaMasterLiveRoomOpearator.this.handleCloseLive();
            }
        });
        // The gift panel is created before the link-mic item view, so bringToFront below can lift
        // it over that view.
        initGiftPanel();
        this.imMessageController = new ImVoidHandler();
        initLinkMicView();
        // The gift view was added before the link-mic item view, so it is raised again to remain
        // the topmost child.
        if (this.giftMountManager != null && this.giftMountManager.getView() != null) {
            this.giftMountManager.getView().bringToFront();
        }
        getLiveContext().liveView.setOnTouchListener(this.liveViewTouchListener);
        // 0 is VISIBLE. startStreaming sets the banner back to GONE.
        setBannerVisibility(0);
        EventParams eventParams = new EventParams("staytime_masterlive_begin");
        eventParams.addParam("KEY_HK_START_HELPER_INIT_VIEW_DONE", "KEY_HK_START_HELPER_INIT_VIEW_DONE");
        EventDispatcher.getInstance().dispatch(eventParams);
    }

    private void initLiveSwitch() {
        // The goods dialog is created once and reused. Without live info, it gets an empty room id
        // and feed id.
        if (this.caseHelper == null) {
            String roomId = "";
            String feedId = "";
            LiveRoomData liveData = getLiveContext().liveModel.getLiveRoomData();
            if (liveData != null && liveData.mLiveInfo != null) {
                roomId = String.valueOf(liveData.mLiveInfo.room_id);
                feedId = liveData.mLiveInfo.feed_id;
            }
            // Without a feed id, fall back to the one held by the prepare controller
            String title = TextUtils.isEmpty(feedId) && this.prepareController != null ? this.prepareController.getTitle() : feedId;
            // The room id is passed as its decimal text, for example 123456 becomes "123456".
            this.caseHelper = new LiveGoodsDialog(this.liveContext.pageContext.getPageActivity(), this.isAssessDisabled, true, roomId, title, this);
        }
    }

    /**
     * Item 103 shows when ask-answer is enabled, or when the live type is three and showForConsult
     * is true. The ask-answer state is refreshed only when showForConsult is false.
     */
    private void updateBarVisibility(boolean showForConsult) {
        boolean consultShown = LiveSession.getInstance().isLiveTypeThree() && showForConsult;
        if (isAskAnswerEnable() || consultShown) {
            this.bottomBar.setItemVisibility(103, 0);
            if (!showForConsult) {
                refreshAskAnswerState();
                return;
            }
            return;
        }
        this.bottomBar.setItemVisibility(103, 8);
    }

    private void updateSpeechBar(boolean showTip) {
        // Item 102 follows hasSpeechConnect(): 0 shows it, 8 hides it. The link-mic tip is updated
        // whether or not the item is shown.
        this.bottomBar.setItemVisibility(102, hasSpeechConnect() ? 0 : 8);
        showLinkMicTip(showTip);
    }

    /**
     * The badge hides for count 0 or below. The text caps at two digits: 42 gives "42", and 100 or
     * 150 gives "99+".
     */
    private void updateBadgeCount(int count) {
        if (this.bottomBar.containsItem(102)) {
            this.bottomBar.setBadgeVisible(102, count > 0);
            this.bottomBar.setBadgeText(102, count >= 100 ? "99+" : String.valueOf(count));
        }
    }

    /**
     * Returns null when either the model or its room data is missing. The helpers below rely on
     * this.
     */
    @Nullable
    private AlaLiveInfoData getLiveInfo() {
        LiveRoomModel liveRoomModel = getLiveContext().liveModel;
        if (liveRoomModel == null) {
            return null;
        }
        LiveRoomData liveData = liveRoomModel.getLiveRoomData();
        if (liveData == null) {
            return null;
        }
        return liveData.mLiveInfo;
    }

    @Nullable
    private LiveRoomData getLiveData() {
        AlaMasterLiveContext liveContext = getLiveContext();
        if (liveContext == null) {
            return null;
        }
        LiveRoomModel liveRoomModel = liveContext.liveModel;
        if (liveRoomModel == null) {
            return null;
        }
        return liveRoomModel.getLiveRoomData();
    }

    /**
     * Returns 0 when no live info is loaded.
     */
    private long getRoomId() {
        AlaLiveInfoData liveInfo = getLiveInfo();
        if (liveInfo == null) {
            return 0L;
        }
        return liveInfo.room_id;
    }

    /**
     * Returns "" when no live info is loaded. Otherwise it returns feed_id as stored, which may
     * itself be empty.
     */
    private String getFeedId() {
        AlaLiveInfoData liveInfo = getLiveInfo();
        if (liveInfo == null) {
            return "";
        }
        return liveInfo.feed_id;
    }

    /**
     * Returns 0 when the room data or its user info is missing, the same as the cachedUserId
     * default.
     */
    private long getUserId() {
        LiveRoomData liveData = getLiveData();
        if (liveData == null) {
            return 0L;
        }
        AlaLiveUserInfoData alaLiveUserInfoData = liveData.mUserInfo;
        if (alaLiveUserInfoData == null) {
            return 0L;
        }
        return alaLiveUserInfoData.userId;
    }

    private boolean isAskAnswerEnable() {
        AlaLiveInfoData liveInfo = getLiveInfo();
        if (liveInfo == null) {
            return false;
        }
        return liveInfo.isAskAnswerEnable;
    }

    private boolean hasSpeechConnect() {
        AlaLiveInfoData liveInfo = getLiveInfo();
        if (liveInfo == null) {
            return false;
        }
        return liveInfo.hasSpeechConnect;
    }

    /**
     * The broadcast panel is created only once. If the task returns no data, nothing is attached
     * and a later call tries again.
     */
    private void initBroadcastView() {
        if (this.broadcastPanel != null) {
            return;
        }
        TbPageContext tbPageContext = getLiveContext().pageContext;
        // The task receives the page context, and its data is expected to be a BroadcastPanel.
        CustomResponsedMessage runTask = MessageManager.getInstance().runTask(CommandIds.CMD_LIVE_BROADCAST, BroadcastPanel.class, tbPageContext);
        if (runTask != null && runTask.getData() != null) {
            this.broadcastPanel = (BroadcastPanel) runTask.getData();
            View view = this.broadcastPanel.getView();
            if (view != null) {
                view.setId(R.id.live_broadcast_id);
            }
            this.consultController.addTopView(view);
            // Landscape (isAssessDisabled, or defaultCloseType 2) keeps the broadcast panel off
            // the right half of the screen. The panel must already be attached by addTopView,
            // because its layout params are read only after that.
            if ((this.isAssessDisabled || this.defaultCloseType == 2) && view.getLayoutParams() != null && (view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                // Using the longer screen side gives the same margin whichever way the device is
                // held. For example, 1080x1920 gives max 1920 and rightMargin 960.
                int max = Math.max(BjhLiveUiUtil.getScreenWidth(tbPageContext.getPageActivity()), BjhLiveUiUtil.getScreenHeight(tbPageContext.getPageActivity()));
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).rightMargin = max / 2;
            }
            this.broadcastPanel.setClickListener(new OnLiveBroadcastClickListener() {
                @Override
                public void onClick(LiveBroadcastData liveBroadcastData) {
                }
            });
        }
    }

    private void initMsgList() {
        if (this.isGoodsShown) {
            return;
        }
        // The flag is set before the task runs, so a task that returns no view is not retried on a
        // later call.
        this.isGoodsShown = true;
        TbPageContext tbPageContext = getLiveContext().pageContext;
        CustomResponsedMessage runTask = MessageManager.getInstance().runTask(2913039, ImChatView.class, tbPageContext);
        // The bottom track bar is taken from the pendant controller even when no chat view is
        // created.
        this.bottomTrackBar = this.consultController.getBottomTrackBar();
        if (runTask != null && runTask.getData() != null) {
            this.imChatView = (ImChatView) runTask.getData();
            this.imChatView.setEnabledState(true);
            this.imChatView.getTabView().getView().setId(R.id.ala_liveroom_msg_list);
            this.consultController.setInputPanel(this.imChatView.getTabView());
            if (this.imChatView != null && this.imChatView.getTabView() != null) {
                this.imChatView.getTabView().setNeedTopAlphaShade(true);
            }
            // The message list has just been attached, so the gift view is re-added to stay on top
            // of it.
            reattachGiftView();
            this.imChatView.setListener(new ImChatView.ImChatListener() {
                @Override
                public boolean isClosable() {
                    return true;
                }

                @Override
                public boolean isOpen() {
                    return false;
                }

                @Override
                public void onClose() {
                }

                @Override
                public void onOpen() {
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void onResult(String result) {
                }
            });
        }
    }

    private void initLinkMicView() {
        CustomResponsedMessage runTask = MessageManager.getInstance().runTask(2913099, ImItemView.class, getLiveContext().pageContext);
        if (runTask != null) {
            this.imManager = (ImItemView) runTask.getData();
        }
        if (this.imManager == null) {
            return;
        }
        View itemView = this.imManager.getItemView();
        // The item view is added only once. A second call leaves an already attached view where it
        // is.
        if (itemView != null && this.liveContext.liveView.indexOfChild(itemView) < 0) {
            // The width -1 is MATCH_PARENT. The height is the sdk_ds80 dimension.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, this.liveContext.pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds80));
            // RelativeLayout rule 2 is ABOVE. It anchors to the id that initMsgList gives the
            // message list. If that view is not in liveView, the rule has no anchor.
            layoutParams.addRule(2, R.id.ala_liveroom_msg_list);
            layoutParams.bottomMargin = getLiveContext().pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds20);
            getLiveContext().liveView.addView(itemView, layoutParams);
        }
    }

    private void initGiftPanel() {
        // This runs on every call, including when the gift panel already exists and the method
        // returns next.
        GiftPanelHelper.prepare(getLiveContext().pageContext);
        if (this.giftMountManager != null) {
            return;
        }
        GiftPanelParams giftPanelParams = new GiftPanelParams();
        giftPanelParams.isFromMaster = true;
        giftPanelParams.context = getLiveContext().pageContext.getPageActivity();
        CustomResponsedMessage runTask = MessageManager.getInstance().runTask(2913028, GiftArea.class, giftPanelParams);
        if (runTask != null && runTask.getData() != null) {
            this.giftMountManager = (GiftArea) runTask.getData();
            if (this.giftMountManager != null) {
                View view = this.giftMountManager.getView();
                if (view != null) {
                    if (getLiveContext().liveView.indexOfChild(view) < 0) {
                        // A View can have only one parent, and addView throws if it still has one,
                        // so it is detached first.
                        if (view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        ViewGroup.LayoutParams layoutParams = getLiveContext().liveView.getLayoutParams();
                        getLiveContext().liveView.addView(view, layoutParams);
                    }
                    this.consultController.onGiftListUpdate(this.giftMountManager);
                }
            }
        }
    }

    /**
     * Detaches the gift view and adds it again so it becomes the last child of liveView and draws
     * above views added since, such as the message list. It does nothing unless the view is
     * already a child of liveView.
     */
    private void reattachGiftView() {
        if (this.giftMountManager != null) {
            View view = this.giftMountManager.getView();
            if (view != null && getLiveContext().liveView.indexOfChild(view) >= 0) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ViewGroup.LayoutParams layoutParams = getLiveContext().liveView.getLayoutParams();
                getLiveContext().liveView.addView(view, layoutParams);
            }
        }
    }

    private void initBusinessController() {
        this.businessController = new BusinessController(getLiveContext().pageContext);
    }

    /**
     * The message rule is added before any listener. debugListener3 is registered only when the
     * debug tools report being compiled in. The custom task is registered last.
     */
    private void registerListeners() {
        MessageManager.getInstance().addMessageRule(this.messageRule);
        getLiveContext().pageContext.registerListener(this.firstListener);
        getLiveContext().pageContext.registerListener(this.giftListener2);
        getLiveContext().pageContext.registerListener(this.bannerListener);
        getLiveContext().pageContext.registerListener(this.finishListener);
        getLiveContext().pageContext.registerListener(this.funcConfigCloseListener);
        getLiveContext().pageContext.registerListener(this.debugListener2);
        getLiveContext().pageContext.registerListener(this.activityListener);
        getLiveContext().pageContext.registerListener(this.backgroundRefreshListener);
        getLiveContext().pageContext.registerListener(this.mSetPrivateListener);
        getLiveContext().pageContext.registerListener(this.fanShareListener);
        getLiveContext().pageContext.registerListener(this.noticeListener);
        getLiveContext().pageContext.registerListener(this.beautyListener);
        getLiveContext().pageContext.registerListener(this.roomStateListener);
        getLiveContext().pageContext.registerListener(this.chatMessageListenerForSpecial);
        getLiveContext().pageContext.registerListener(this.barListener);
        getLiveContext().pageContext.registerListener(this.bannerListener2);
        getLiveContext().pageContext.registerListener(this.networkListener);
        getLiveContext().pageContext.registerListener(this.enterMsgSwitchListener);
        getLiveContext().pageContext.registerListener(this.forbidMsgSwitchListener);
        getLiveContext().pageContext.registerListener(this.forbidMsgHttpListener);
        getLiveContext().pageContext.registerListener(this.askAnswerSwitchListener);
        getLiveContext().pageContext.registerListener(this.endLiveHttpListener);
        getLiveContext().pageContext.registerListener(this.giftListener);
        getLiveContext().pageContext.registerListener(this.noticeListener2);
        getLiveContext().pageContext.registerListener(this.consultSettingsListener);
        getLiveContext().pageContext.registerListener(this.debugListener);
        getLiveContext().pageContext.registerListener(this.extraMessageListener);
        if (LiveDebugTools.INSTANCE.getRequest().compiled()) {
            getLiveContext().pageContext.registerListener(this.debugListener3);
        }
        MessageManager.getInstance().registerTask(this.liveMessageTask);
    }

    /**
     * When hideWidgets is true, the chat list and the welfare and special-state views are hidden
     * (8 is GONE). Otherwise they are shown.
     */
    private void startStreaming(boolean hideWidgets) {
        if (StreamConfigManager.getInstance().mBeautyConfigData.isArSourceRequired() && ArSourceHelper.isArSourceExists(this.liveContext.pageContext.getPageActivity())) {
            getLiveContext().pageContext.showToast(R.string.sdk_filter_beauty_no_arsource_tip);
            ArSourceHelper.downloadArSource(this.liveContext.pageContext.getPageActivity(), Md5.toMd5("https://static.example/live/data/arsource-live-5.1.zip".getBytes(), false), false, null);
            return;
        }
        // Each early return leaves the stream unstarted and the banner unchanged after showing a
        // toast. The caller has to call this again once the beauty engine started here is ready.
        if (StreamConfigManager.getInstance().mBeautyConfigData.isBeautyRequired() && !BeautyEffectManager.getInstance().isReady()) {
            getLiveContext().pageContext.showToast(R.string.sdk_filter_beauty_no_arsource_tip);
            BeautyEffectManager.getInstance().start();
            return;
        }
        // Reached only when neither beauty precondition returned early. The soft keyboard and the
        // banner are hidden before the recorder starts.
        BdUtilHelper.hideSoftKeyPad(getLiveContext().pageContext.getPageActivity(), getLiveContext().rootView);
        setBannerVisibility(8);
        if (this.liveWrapper != null) {
            // The wrapper is started when beauty is not yet loaded, or whenever a prepare
            // controller exists. In that second case its loading state is also cleared.
            if (!this.beautyLoaded || this.prepareController != null) {
                this.liveWrapper.start(getLiveContext().liveRecorder.getVideoConfig(), this.beautyLoaded);
                if (this.prepareController != null) {
                    this.prepareController.setLoading(false);
                }
            }
            // updateConfig always runs. It receives false on the first call, because
            // hasStreamStarted is switched on only afterwards, and true on every later call.
            this.liveWrapper.updateConfig(getLiveContext().liveRecorder.getVideoConfig(), this.hasStreamStarted);
            if (!this.hasStreamStarted) {
                this.hasStreamStarted = true;
            }
        }
        // consultController is used here without a null check, so initLiveView must have run
        // before this.
        if (getLiveContext().liveView != null) {
            if (this.imChatView != null) {
                this.imChatView.getTabView().getView().setVisibility(hideWidgets ? 8 : 0);
            }
            this.consultController.setWelfareVisible(!hideWidgets);
            this.consultController.setSpecialStateVisible(!hideWidgets);
        }
    }

    /**
     * The message id is formatted with the app name from ObjectStore. Confirming closes the live
     * with STREAM_EXCEPTION and sets status 1.
     */
    private void showErrorDialogById(int messageId) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        confirmDialog.setAutoNight(false);
        confirmDialog.setTitle(R.string.sdk_prompt);
        confirmDialog.setMessageId(messageId, ObjectStore.getValue(ConfigKeys.APP_NAME));
        confirmDialog.setTitleShowCenter(true);
        confirmDialog.setMessageShowCenter(true);
        confirmDialog.setPositiveButton(R.string.sdk_know, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog clickedDialog) {
                clickedDialog.dismiss();
                AlaMasterLiveRoomOpearator.this.getLiveContext().closeLive(AlaMasterLiveContext.CloseReason.STREAM_EXCEPTION, AlaMasterLiveRoomOpearator.this.getLiveData());
                AlaMasterLiveRoomOpearator.this.getLiveContext().setStatus((short) 1);
            }
        });
    }

    /**
     * Same as showErrorDialogById, but takes ready text. Here the status is set before the live is
     * closed.
     */
    private void showErrorDialog(String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        confirmDialog.setAutoNight(false);
        confirmDialog.setTitle(R.string.sdk_prompt);
        confirmDialog.setMessage(message);
        confirmDialog.setTitleShowCenter(true);
        confirmDialog.setMessageShowCenter(true);
        confirmDialog.setPositiveButton(R.string.sdk_know, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog clickedDialog) {
                clickedDialog.dismiss();
                AlaMasterLiveRoomOpearator.this.getLiveContext().setStatus((short) 1);
                AlaMasterLiveRoomOpearator.this.getLiveContext().closeLive(AlaMasterLiveContext.CloseReason.STREAM_EXCEPTION, AlaMasterLiveRoomOpearator.this.getLiveData());
            }
        });
    }

    /**
     * Link-mic is told about network changes only when the room has speech connect and an apply
     * manager exists.
     */
    private void notifyLinkMicNetworkChanged() {
        if (hasSpeechConnect() && this.linkMicApplyManager != null) {
            this.linkMicApplyManager.onNetworkChanged();
        }
    }
}
