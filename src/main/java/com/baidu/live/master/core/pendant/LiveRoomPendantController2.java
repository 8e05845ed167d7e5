/*
 * Runs the broadcaster-side overlay of a live room: it finds or lazily inflates the title,
 * audience count, stream status, task entry, welfare, banner, shopping and question-answer views,
 * then keeps them in step with room data, message-bus events and IM service entries. The
 * constructor registers the answer HTTP task and its listener, and onAccountReady registers four
 * custom listeners before initializing the views. onDestroy stops timers and unregisters all five
 * listeners. Visibility of the active pendant root depends on flags shared across the listeners,
 * and question answering flows from handleServiceUpdate and handleCountDown through the tip view
 * to AlaAnswerRequestMessage, whose reply answerListener checks.
 */
package com.baidu.live.master.core.pendant;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.apis.ApiLiveBTaskList;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.core.shop.dialog.ShopDialogManager;
import com.baidu.live.master.core.shop.widget.LiveBShopBottomBarLayout;
import com.baidu.live.master.core.shop.widget.LiveMasterShoppingTipsView;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.PageParams;
import com.baidu.live.master.data.TaskGroup;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.liveanswer.AnswerDialog;
import com.baidu.live.master.liveanswer.LiveAnswerDialog;
import com.baidu.live.master.liveanswer.message.AlaAnswerRequestMessage;
import com.baidu.live.master.panel.AlaLiveView;
import com.baidu.live.master.pendant.hostheader.LiveHostHeaderController;
import com.baidu.live.master.prepare.helper.LiveOrderHelper;
import com.baidu.live.master.redenvelope.LiveRedEnvelopePendantView;
import com.baidu.live.master.rtc.linkmic.view.banner.BannerViewAssembly;
import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.tieba.http.task.HttpTaskRegistry;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.util.AlaTips;
import com.baidu.live.master.views.AlaLiveStreamStatusView;
import com.baidu.live.master.views.AlaLiveTitleView;
import com.baidu.live.master.views.LivePolymerizeQuestionTipView;
import com.baidu.live.master.welfare.WelfarePendantController;
import com.baidu.live.master.welfare.data.WelfarePendantInfo;
import com.baidu.live.master.widget.LiveBTaskEntryView;
import com.baidu.live.master.widget.LiveBWaringView;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.master.widget.TaskListDialog;
import com.baidu.live.resources.StringRes2;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Relies on state inherited from LiveRoomOverlay, such as roomData, liveView, liveContext,
 * activity, isLandscape and the screen sizes, none of which is declared here.
 */
public class LiveRoomPendantController2 extends LiveRoomOverlay {
    /**
     * Passed to AlaTips.setDuration for both the new-unanswered tip and the polymerize-question
     * tip.
     */
    public static final int NEW_UN_ANSWER_TIPS_DURATION = 3000;
    private TextView audienceCountView;
    private LiveBShopBottomBarLayout bottomBarLayout;
    private LivePolymerizeQuestionTipView polymerizeQuestionTipView;
    private AlaLiveTitleView titleView;
    private LinearLayout pendantRootView;
    private BannerViewAssembly bannerView;
    private BannerViewAssembly activeBannerView;
    private WelfarePendantController welfarePendant;
    private LiveAnswerDialog liveAnswerDialog;
    private LiveHostHeaderController hostHeaderPendant;
    private ShopDialogManager shopPendant;
    private TaskListDialog taskListDialog;
    private LiveMasterShoppingTipsView shoppingTipsView;
    /**
     * Last unanswered count seen for a non-anchor; a tip appears only when a new count exceeds it,
     * and it starts at zero.
     */
    private int lastUnAnswerCount;
    /**
     * Non-null while a new-unanswered tip is on screen and cleared by its dismiss callback, which
     * keeps a second tip from stacking on the first.
     */
    private AlaTips answerTips;
    /**
     * Set by pendantStateListener and reset to false when the banner reports hidden; read when
     * deciding whether the active pendant root shows in portrait.
     */
    private boolean isPendantShowing = false;
    /**
     * Set by pendantShowingListener; a showing banner hides the active pendant root unless
     * isPendantShowing is also true.
     */
    private boolean isBannerShowing = false;
    /**
     * Recorded by setActiveBannerShown and read only when the landscape right-bottom pendant
     * reports hidden.
     */
    private boolean isHalfScreen = false;
    /**
     * Landscape-only flag from landRightBottomListener; while true the active pendant root is
     * hidden and the welfare pendant is suppressed.
     */
    private boolean isLandRightBottomShowing = false;
    /**
     * Landscape-only flag from activePendantListener; while true showWelfarePendant hides the
     * welfare pendant instead of showing it.
     */
    private boolean isActivePendantShowing = false;
    /**
     * Makes getBottomBarLayout send its show statistic at most once; it becomes true only after
     * live info was available.
     */
    private boolean hasReportedShow = false;
    /**
     * True between a status-1 and a status-2 service update, or until answering is disabled or a
     * tip is submitted.
     */
    private boolean isAnswering = false;
    private AnswerDialog answerDialog;
    private LiveBWaringView warningView;
    private AlaLiveStreamStatusView streamStatusView;
    private LinearLayout activePendantRoot;
    private LiveBTaskEntryView taskEntryView;
    private LiveRedEnvelopePendantView redEnvelopePendant;
    /**
     * Receives replies to command 1021217, which initListeners registers as the answer-question
     * HTTP task and sendAnswerRequest triggers.
     */
    private HttpMessageListener answerListener = new HttpMessageListener(1021217) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleHttpResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleHttpResponse(HttpResponsedMessage httpResponsedMessage) {
            // Replies for other commands or of a non-JSON message class are ignored without a
            // toast.
            if (httpResponsedMessage == null || httpResponsedMessage.getCmd() != 1021217) {
                return;
            }
            if (!(httpResponsedMessage instanceof JsonHttpResponsedMessage)) {
                return;
            }
            // A reply with error 0 that also reports success needs no feedback; any other reply
            // shows the network-failure toast.
            if (httpResponsedMessage.getError() == 0 && httpResponsedMessage.isSuccess()) {
                return;
            }
            liveContext.pageContext.showToast(StringRes2.ResourceIds.StringIds.sdk_net_fail_tip);
        }
    };

    @Override
    public LiveToolBar getBottomBar() {
        // Going through getBottomBarLayout means the first caller may also fire the one-time show
        // statistic.
        return getBottomBarLayout();
    }


    public LiveRoomPendantController2(AlaLiveView alaLiveView, AlaMasterLiveContext liveContext) {
        super(alaLiveView, liveContext);
        // Registered here so answer replies are caught for the controller's whole life; onDestroy
        // unregisters the listener.
        initListeners();
    }

    private void initListeners() {
        HttpTaskRegistry.registerTask(1021217, "live/interact/answer_question", JsonHttpResponsedMessage.class,
                true, true, true, true);
        MessageManager.getInstance().registerListener(answerListener);
    }

    /**
     * Returns the inherited roomData, which can be null before setRoomData; many callers here
     * dereference it directly.
     */
    public LiveRoomData getStickerComponent() {
        return roomData;
    }

    @Override
    public void refreshTaskList() {
        // On the first call this builds the entry view, which loads tasks itself; afterwards it
        // only pushes the current task list. If the session is not ready, initTaskEntry leaves the
        // field null, so the next call tries again.
        if (taskEntryView == null) {
            initTaskEntry();
        } else {
            taskEntryView.setTasks(getStickerComponent().mTaskList);
        }
    }

    @Override
    public void notifyTaskUpdated(TaskGroup.TaskEvent taskEvent) {
        // Before the entry view exists, an event triggers a full build with the current task list
        // instead of being applied as progress.
        if (taskEntryView == null) {
            initTaskEntry();
        } else {
            taskEntryView.updateTaskProgress(taskEvent);
        }
    }

    /**
     * Portrait only: stores the pendant flag, then shows the active pendant root just when both
     * banner and pendant are showing. For example, banner true and pendant false gives GONE.
     */
    private final CustomMessageListener pendantStateListener = new CustomMessageListener(CommandIds.CMD_LIVE_NOTICE_PENDANT_STATE) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handlePendantState((CustomResponsedMessage<?>) responsedMessage);
        }

        public void handlePendantState(CustomResponsedMessage<?> msg) {
            if (msg != null && msg.getData() instanceof Boolean && !isLandscape) {
                isPendantShowing = (boolean) msg.getData();
                if (activePendantRoot == null) {
                    return;
                }
                if (isBannerShowing && isPendantShowing) {
                    activePendantRoot.setVisibility(View.VISIBLE);
                } else {
                    activePendantRoot.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Portrait only. A showing banner defers to isPendantShowing; a hidden banner forces the root
     * visible and resets isPendantShowing, so a later pendant-state true with the banner still
     * hidden sets the root GONE.
     */
    private final CustomMessageListener pendantShowingListener = new CustomMessageListener(CommandIds.CMD_LIVE_NOTICE_PENDANT_SHOWING) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handlePendantShowing((CustomResponsedMessage<?>) responsedMessage);
        }

        public void handlePendantShowing(CustomResponsedMessage<?> msg) {
            if (msg != null && msg.getData() instanceof Boolean && !isLandscape) {
                isBannerShowing = (boolean) msg.getData();
                if (activePendantRoot == null) {
                    return;
                }
                if (isBannerShowing) {
                    if (isPendantShowing) {
                        activePendantRoot.setVisibility(View.VISIBLE);
                    } else {
                        activePendantRoot.setVisibility(View.GONE);
                    }
                } else {
                    activePendantRoot.setVisibility(View.VISIBLE);
                    isPendantShowing = false;
                }
            }
        }
    };

    /**
     * Landscape only: the root is hidden while the right-bottom pendant shows; once it hides, the
     * root returns only if isHalfScreen is set, otherwise it stays GONE.
     */
    private final CustomMessageListener landRightBottomListener = new CustomMessageListener(CommandIds.CMD_LIVE_LAND_RIGHT_BOTTOM_PENDANT_SHOWING) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleLandRightBottom((CustomResponsedMessage<?>) responsedMessage);
        }

        public void handleLandRightBottom(CustomResponsedMessage<?> msg) {
            if (msg == null || !(msg.getData() instanceof Boolean) || !isLandscape) {
                return;
            }

            isLandRightBottomShowing = (boolean) msg.getData();
            if (activePendantRoot == null) {
                return;
            }
            if (isLandRightBottomShowing) {
                activePendantRoot.setVisibility(View.GONE);
            } else if (isHalfScreen) {
                activePendantRoot.setVisibility(View.VISIBLE);
            } else {
                activePendantRoot.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Landscape only: an active pendant hides the welfare pendant; a false message leaves the
     * welfare pendant as it is.
     */
    private final CustomMessageListener activePendantListener = new CustomMessageListener(CommandIds.CMD_LIVE_ACTIVE_PENDANT_SHOWING) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleActivePendant((CustomResponsedMessage<?>) responsedMessage);
        }

        public void handleActivePendant(CustomResponsedMessage<?> msg) {
            if (msg == null || !(msg.getData() instanceof Boolean) || !isLandscape) {
                return;
            }

            isActivePendantShowing = (boolean) msg.getData();
            if (isActivePendantShowing && welfarePendant != null) {
                welfarePendant.setVisible(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Every view is checked for null because it is found or created lazily or only after
        // onAccountReady.
        super.onDestroy();
        if (taskEntryView != null) {
            taskEntryView.stopAutoScroll();
        }
        if (streamStatusView != null) {
            streamStatusView.stopTimer();
        }
        if (hostHeaderPendant != null) {
            hostHeaderPendant.release();
        }
        if (warningView != null) {
            warningView.cancelFadeOut();
        }
        if (polymerizeQuestionTipView != null) {
            polymerizeQuestionTipView.release();
        }
        if (shopPendant != null) {
            shopPendant.cancelPendingMessages();
        }

        // The four custom listeners come from onAccountReady and answerListener from the
        // constructor; unregistering them stops callbacks into released views.
        MessageManager.getInstance().unRegisterListener(answerListener);
        MessageManager.getInstance().unRegisterListener(pendantStateListener);
        MessageManager.getInstance().unRegisterListener(pendantShowingListener);
        MessageManager.getInstance().unRegisterListener(landRightBottomListener);
        MessageManager.getInstance().unRegisterListener(activePendantListener);
    }

    @Override
    public void setStickerEnabled(boolean enabled) {
        // While stickers are enabled the stream status and title are hidden, and they show again
        // when stickers are disabled.
        super.setStickerEnabled(enabled);

        if (streamStatusView != null) {
            streamStatusView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        if (titleView != null) {
            titleView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }

        if (welfarePendant != null) {
            welfarePendant.setStickerEnabled(enabled);
        }
    }

    @Override
    public void onStreamStatusChanged(int status) {
        if (streamStatusView != null) {
            streamStatusView.updateNetworkStatus(status);
        }
    }


    @Override
    public void updateAudienceCount(ImRoomData roomData) {
        // Requires onAccountReady to have run, since audienceCountView is assigned in
        // initAudienceCount with no null check here.
        audienceCountView.setText(String.valueOf(roomData.getRoomStats().onlineusercnt));
    }

    @Override
    public void onAccountReady(int liveType, int liveMode, PageParams pageParams) {
        // The views built below read getStickerComponent, and initStreamStatus dereferences it
        // directly, so room data must be set before this call.
        MessageManager.getInstance().registerListener(pendantStateListener);
        MessageManager.getInstance().registerListener(pendantShowingListener);
        MessageManager.getInstance().registerListener(landRightBottomListener);
        MessageManager.getInstance().registerListener(activePendantListener);

        initStreamStatus();

        initTaskEntry();

        initTitle();
        initAudienceCount();
        initHostHeader();
        initWarningView();
        initRedEnvelopePendant();
        initShoppingTips();
        initShopPendant();
    }

    @Override
    public void setContentVisibility(int visible) {
        if (audienceCountView != null) {
            audienceCountView.setVisibility(visible);
        }

        if (hostHeaderPendant != null) {
            hostHeaderPendant.setHeaderVisibility(visible);
        }
    }

    @Override
    public long getAudienceCount() {
        long count = 0;
        if (audienceCountView != null) {
            String countStr = audienceCountView.getText().toString();
            if (!TextUtils.isEmpty(countStr)) {
                count = Long.parseLong(countStr);
            }
        }
        return count;
    }

    @Override
    public void setTitle(String title) {
        // Needs initTitle to have assigned titleView first.
        titleView.setTitle(title);
    }

    /**
     * Finds the bar once and caches it, and on the first call where live info exists it sends the
     * 3621_show event with room and feed ids. Badges and icon lookups also come through here, so
     * whichever caller runs first triggers the event.
     */
    public LiveBShopBottomBarLayout getBottomBarLayout() {
        if (bottomBarLayout == null) {
            bottomBarLayout = (LiveBShopBottomBarLayout) findViewById(StringRes2.ResourceIds.Id.live_b_bottom_bar_layout);
        }

        if (!hasReportedShow && getStickerComponent() != null) {
            AlaLiveInfoData mLiveInfo = getStickerComponent().mLiveInfo;

            if (mLiveInfo != null) {
                String key_feed = mLiveInfo == null ? "" : mLiveInfo.feed_id + "";
                String key_roomId = mLiveInfo == null ? "" : mLiveInfo.room_id + "";
                QueryParams queryParams = new QueryParams("3621_show");
                StatisticsHelper.sendWanfaEvent(queryParams, key_roomId, key_feed);
                hasReportedShow = true;
            }
        }
        return bottomBarLayout;

    }

    @Override
    public void setRoomData(LiveRoomData roomData) {
        // The bar is looked up directly rather than through getBottomBarLayout, so setting cloud
        // icons never sends the show statistic.
        super.setRoomData(roomData);
        if (bottomBarLayout == null) {
            bottomBarLayout = (LiveBShopBottomBarLayout) findViewById(StringRes2.ResourceIds.Id.live_b_bottom_bar_layout);
        }
        if (bottomBarLayout != null) {
            bottomBarLayout.setCloudIconInfos(getStickerComponent().liveCloudIconInfos);
        }
    }

    @Override
    public void setLiveInfo(LiveRoomData roomData) {
        // Ignored until initHostHeader has created the header controller.
        if (hostHeaderPendant != null) {
            hostHeaderPendant.updateHostHeader(roomData);
        }
    }


    @Override
    public void showWelfarePendant(WelfarePendantInfo pendantEntity) {
        if (welfarePendant == null) {
            ViewStub pendantStub = getPendantRootView().findViewById(StringRes2.ResourceIds.Id.live_b_pendant_welfare);
            welfarePendant = new WelfarePendantController(pendantStub);
        }

        if (isLandscape && (bannerView != null || isActivePendantShowing || isLandRightBottomShowing)) {
            if (bannerView != null && !isLandRightBottomShowing) {
                bannerView.setVisibility(View.GONE);
            }

            if ((bannerView != null && bannerView.getVisibility() == View.VISIBLE) ||
                    isActivePendantShowing || isLandRightBottomShowing) {
                welfarePendant.setVisible(false);
                return;
            }
        }

        welfarePendant.show(liveContext.pageContext.getPageActivity(), pendantEntity);
    }

    @Override
    public void setWelfareVisible(boolean visible) {
        if (welfarePendant != null) {
            welfarePendant.setVisible(visible);
        }
    }

    @Override
    public BannerViewAssembly getBannerView() {
        if (bannerView == null) {
            ViewStub pendantStub = getPendantRootView().findViewById(StringRes2.ResourceIds.Id.live_b_pendant_banner_view);
            bannerView = (BannerViewAssembly) pendantStub.inflate();
        }
        return bannerView;
    }

    @Override
    public BannerViewAssembly getActiveBannerView() {
        if (activeBannerView == null) {
            ViewStub pendantStub = getActivePendantRoot().findViewById(StringRes2.ResourceIds.Id.live_b_active_pendant_banner_view);
            activeBannerView = (BannerViewAssembly) pendantStub.inflate();
            activeBannerView.updateIndicatorView();
        }
        return activeBannerView;
    }

    @Override
    public void setActiveBannerShown(boolean halfScreen) {
        isHalfScreen = halfScreen;
    }

    @Override
    public void setBannerVisible(boolean visible) {
        // Does nothing until getBannerView has inflated the banner.
        if (bannerView != null) {
            bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showWarning(String text, int time) {
        if (warningView != null) {
            warningView.showMessage(text, time);
        }
    }

    @Override
    public void onServiceMessageHandled(ImRoomData.ServiceEntry entry) {
        // The superclass handles the entry first. Type "102" has no handling here, "701" shows a
        // plain shopping tip, "705" branches on status, and other types are ignored.
        super.onServiceMessageHandled(entry);

        ImRoomData.LiveActivityInfo roomInfo = entry.serviceInfo;
        switch (entry.serviceType) {
            case "102":

                break;

            case "701":
                String iconUrl = roomInfo.getString("left_icon");
                String text = roomInfo.getString("text");
                showShoppingTips(iconUrl, text);
                break;
            case "705":
                int status = roomInfo.getInt("status");
                JSONObject json = roomInfo.getJson();
                // The JSON price is divided by 100 before formatting, for example 1999 becomes
                // 19.99. A null JSON gives 0, and org.json optDouble returns NaN for a missing
                // key.
                double price = json == null ? 0D : (double) json.optDouble("price") / 100;
                // For status 1 the offer dialog opens only when is_delay is 1, but the tip is
                // shown either way. Statuses 2 and 3 open the bid and price dialogs and prefix the
                // user nickname to a formatted price template. Other statuses do nothing.
                if (status == 1) {
                    int isDelay = roomInfo.getInt("is_delay");
                    if (shopPendant != null && isDelay == 1) {
                        shopPendant.showOfferDialog(roomInfo);
                    }
                    showShoppingTips(roomInfo.getString("left_icon"), roomInfo.getString("text"));
                } else if (status == 2) {
                    if (shopPendant != null) {
                        shopPendant.showBidDialog(roomInfo);
                    }
                    // The template resource receives the formatted price, and the result is
                    // appended after the nickname in the tip text.
                    String tips = String.format(liveContext.pageContext.getPageActivity().getString(StringRes2.ResourceIds.StringIds.live_master_auction_goods_outprice_tips), PriceFormatter.formatPrice(price));
                    showShoppingTips(roomInfo.getString("left_icon"), roomInfo.getString("user_nickname") +
                            tips);
                } else if (status == 3) {
                    if (shopPendant != null) {
                        shopPendant.showPriceDialog(roomInfo);
                    }
                    String tips = String.format(liveContext.pageContext.getPageActivity().getString(StringRes2.ResourceIds.StringIds.live_master_auction_goods_success_tips), PriceFormatter.formatPrice(price));
                    showShoppingTips(roomInfo.getString("left_icon"),
                            roomInfo.getString("user_nickname") +
                                    tips);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both tip callbacks are empty, and nothing happens before initShoppingTips has found the
     * view.
     */
    private void showShoppingTips(String icon, String text) {
        if (shoppingTipsView != null) {
            shoppingTipsView.showTips(new LiveMasterShoppingTipsView.TipsCallback() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onUnavailable() {

                }
            }, icon, text);
        }
    }

    @Override
    public void setInputPanel(MessageView inputPanel) {
        super.setInputPanel(inputPanel);

        int height = (int) (screenHeight * 0.27f);
        // The placeholder's own layout params are modified in place and also passed to addView for
        // the panel.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(StringRes2.ResourceIds.Id.live_b_basic_space_im_area).getLayoutParams();
        params.width = (int) (screenWidth * 0.75f);
        if (isLandscape) {
            height = panelWidth;
            inputPanel.setMarginTop(BdUtilHelper.dip2px(activity, 58));
        }
        params.height = height;
        inputPanel.setMaxHeight(height);
        params.rightMargin = BdUtilHelper.dip2px(activity, 107);


        View view = inputPanel.getView();
        // The panel is inserted at the placeholder's child index, so it sits before the
        // placeholder in child order and views added after it draw on top.
        int index = liveView.indexOfChild(findViewById(StringRes2.ResourceIds.Id.live_b_basic_space_im_area));
        liveView.addView(view, index, params);
    }

    @Override
    public void handleServiceUpdate(ImRoomData roomData, ImRoomData.LiveActivityInfo infoEntry) {
        // Status 1 starts answering, status 2 ends it, and any other status is ignored.
        switch (infoEntry.getInt("status")) {
            case 1:
                showAnswer(roomData);

                break;
            case 2:
                dismissAnswer();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleCountDown(ImRoomData.LiveActivityInfo entry) {
        JSONObject json = entry.getJson();
        int unreadCount = -1;
        if (json != null) {
            if (isSelfAnchor() && json.has("aggr_num")) {
                unreadCount = json.optInt("aggr_num");
            } else if (json.has("num")) {
                unreadCount = json.optInt("num");
            }
        }
        if (unreadCount >= 0) {
            showAnswerTips(unreadCount);
        }

    }

    @Override
    public void showAnswerDialog(@Nullable String aggrId) {
        if (isSelfAnchor()) {
            if (liveAnswerDialog != null) {
                liveAnswerDialog.dismiss();
            }
            String roomId = roomData == null || roomData.mLiveInfo == null ? "" : String.valueOf(roomData.mLiveInfo.room_id);
            LiveAnswerDialog dialog = new LiveAnswerDialog(liveContext.pageContext, roomId, aggrId);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    liveAnswerDialog = null;
                    dialog.release();
                }
            });
            liveAnswerDialog = dialog;
            dialog.show();
        } else {
            if (answerDialog != null) {
                answerDialog.dismiss();
            }
            String roomId = roomData == null || roomData.mLiveInfo == null ? "" : String.valueOf(roomData.mLiveInfo.room_id);
            AnswerDialog dialog = new AnswerDialog(liveContext.pageContext, roomId, aggrId);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    answerDialog = null;
                    dialog.release();
                }
            });
            answerDialog = dialog;
            dialog.show();
        }
    }

    @Override
    public void setAskAnswerEnabled(@Nullable boolean open) {
        if (!open) {
            dismissAnswer();
        }
    }

    @Override
    public boolean isAnswering() {
        return isAnswering;
    }

    @Override
    public void addTopView(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, StringRes2.ResourceIds.Id.ala_liveroom_hostheader);
        layoutParams.leftMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 10);
        layoutParams.topMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 2);
        layoutParams.rightMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 10);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        liveView.addView(view, layoutParams);
    }

    /**
     * Updates the unread badge of bottom bar item 103; for non-anchors a tip is shown when the count grows.
     *
     * @param number
     */
    private void showAnswerTips(int number) {
        // Live-type-three sessions never get the badge or the tip.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            return;
        }
        // All work depends on item 103 being visible on the bottom bar; otherwise the count is
        // dropped without updating lastUnAnswerCount.
        if (getBottomBarLayout().isItemVisible(103)) {
            if (!isSelfAnchor()) {
                // For non-anchors a tip appears only when the count grows and no tip is already
                // showing; lastUnAnswerCount is updated even when no tip is shown.
                if (lastUnAnswerCount < number) {
                    View icon = getBottomBarLayout().getItemIcon(103);
                    if (icon != null && answerTips == null) {
                        answerTips = AlaTips.with(icon).setDuration(NEW_UN_ANSWER_TIPS_DURATION)
                                .setText(StringRes2.ResourceIds.StringIds.bjh_new_un_answer_tips).setOnDismiss(new Runnable() {
                                    @Override
                                    public void run() {
                                        answerTips = null;
                                    }
                                });
                        answerTips.show();
                    }
                }

                lastUnAnswerCount = number;
            }

            // Anchors skip the tip logic but still get the badge. It shows for counts above zero
            // and is capped in text, so 150 shows "99+" and 7 shows "7".
            getBottomBarLayout().setBadgeVisible(103, number > 0);
            getBottomBarLayout().setBadgeText(103, number > 99 ? "99+" : String.valueOf(number));
        }
    }

    /**
     * Counterpart of showAnswer: the anchor's tip view is hidden, while other users receive
     * CMD_ADD_QA_IM_LIST with null data instead of room data.
     */
    private void dismissAnswer() {
        isAnswering = false;
        if (isSelfAnchor()) {
            getTitleView().hide();
        } else {
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(CommandIds.CMD_ADD_QA_IM_LIST, null));
        }
    }

    /**
     * The anchor shows the answering message in the tip view; other users forward the room data on
     * the message bus.
     */
    private void showAnswer(ImRoomData data) {
        isAnswering = true;

        if (isSelfAnchor()) {
            getTitleView().setAnsweringMessage(data);
        } else {
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(CommandIds.CMD_ADD_QA_IM_LIST, data));
        }
    }

    /**
     * Delegates to the tip view, which getTitleView creates and wires on first use.
     */
    @Override
    protected void handleCustomMessage(ImRoomData roomData) {
        //直播B出聚合问答新条目
        getTitleView().setNewPolymerizeQuestion(roomData);
    }

    /**
     * Playback state is ignored by this overlay.
     */
    @Override
    public void setPlayback(boolean isPlayback) {

    }

    private void initRedEnvelopePendant() {
        redEnvelopePendant = (LiveRedEnvelopePendantView) findViewById(StringRes2.ResourceIds.Id.live_red_envelope_pendant);
        // An empty room id is passed when room data or live info is missing.
        String roomId = roomData == null || roomData.mLiveInfo == null ? "" : String.valueOf(roomData.mLiveInfo.room_id);
        redEnvelopePendant.setRoomId(roomId);
    }

    private void initWarningView() {
        warningView = (LiveBWaringView) findViewById(StringRes2.ResourceIds.Id.ala_master_live_warning);
    }

    private void initHostHeader() {
        // The guard keeps a repeated onAccountReady from binding the host header twice.
        if (hostHeaderPendant == null) {
            hostHeaderPendant = new LiveHostHeaderController(liveContext.pageContext);
            hostHeaderPendant.bindHostHeader(liveView, null);
            hostHeaderPendant.updateHostHeader(getStickerComponent());
        }
    }

    private void initAudienceCount() {
        audienceCountView = (TextView) findViewById(StringRes2.ResourceIds.Id.ala_live_room_audience_count);
    }

    private void initTitle() {
        titleView = (AlaLiveTitleView) findViewById(StringRes2.ResourceIds.Id.ala_master_live_title);
        if (getStickerComponent() != null && getStickerComponent().mLiveInfo != null) {
            titleView.setTitle(getStickerComponent().mLiveInfo.getLiveTitle());
        }
        // The leaderboard is set up only in the Baidu app, and only when host_rank is non-empty
        // and showRank is set.
        if (!LiveOrderHelper.isBaiduApp()) {
            return;
        }
        if (getStickerComponent() != null && getStickerComponent().mLiveInfo != null && !TextUtils.isEmpty(getStickerComponent().mLiveInfo.host_rank) && getStickerComponent().mLiveInfo.showRank) {
            titleView.showLeaderBoard(getStickerComponent().mLiveInfo.host_rank, new AlaLiveTitleView.LeaderBoardClickListener() {
                @Override
                public void onLeaderBoardClick() {
                    // The URL is read from live info at click time, so later updates apply; the
                    // client parameter appended depends on isBaiduApp as it evaluates at that
                    // moment.
                    if (TextUtils.isEmpty(getStickerComponent().mLiveInfo.host_rank_rul)) {
                        return;
                    }
                    StringBuilder sb = new StringBuilder(getStickerComponent().mLiveInfo.host_rank_rul);
                    if (LiveOrderHelper.isBaiduApp()) {
                        sb.append("&client=4");
                    } else {
                        sb.append("&client=5");
                    }
                    openH5Page(sb.toString());
                }
            });
        }
    }

    private void openH5Page(String url) {
        // Opens the URL in a web view that is not full screen and shows no title; a missing
        // activity or an empty URL is ignored.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        LiveSchemeWebView build = new LiveSchemeWebView.Builder().setActivityContext(activity).setFullScreen(false).isShowTitle(false).setH5Url(url).build();
        build.show();
    }

    private void initStreamStatus() {

        streamStatusView = (AlaLiveStreamStatusView) findViewById(StringRes2.ResourceIds.Id.ala_live_room_stream_view);
        // The test-live tip follows the isTestLive flag, and it is false when live info is absent.
        boolean inTestLive = getStickerComponent().mLiveInfo != null && getStickerComponent().mLiveInfo.isTestLive;
        streamStatusView.showTestTip(inTestLive);
        streamStatusView.setVisibility(View.VISIBLE);
        streamStatusView.bindLiveInfo(getStickerComponent());
    }

    private void initShoppingTips() {
        shoppingTipsView = (LiveMasterShoppingTipsView) findViewById(StringRes2.ResourceIds.Id.live_b_shop_space_shopping_tips);
        shoppingTipsView.setTipsEnable(true);
    }

    private void initShopPendant() {
        // Orientation is captured when the manager is created; a later setLandscape does not
        // recreate it.
        shopPendant = new ShopDialogManager(liveContext.pageContext.getPageActivity(), isLandscape);
    }

    private LinearLayout getPendantRootView() {
        if (pendantRootView == null) {
            // Inflated once and cached, since the stub is consumed by its first inflation.
            pendantRootView = (LinearLayout) ((ViewStub) findViewById(StringRes2.ResourceIds.Id.stub_live_b_pendant_root)).inflate();
        }
        return pendantRootView;
    }

    private LinearLayout getActivePendantRoot() {
        if (activePendantRoot == null) {
            activePendantRoot = (LinearLayout) ((ViewStub) findViewById(StringRes2.ResourceIds.Id.include_activity_pendant_root)).inflate();
        }
        // Only ever hides the root, never shows it again; showing is left to the pendant
        // listeners.
        if (isBannerShowing && !isPendantShowing) {
            activePendantRoot.setVisibility(View.GONE);
        }
        if (isLandscape && isLandRightBottomShowing) {
            activePendantRoot.setVisibility(View.GONE);
        }
        return activePendantRoot;
    }

    @Override
    protected void onAnswerReset() {
        if (liveAnswerDialog != null && liveAnswerDialog.isShowing()) {
            liveAnswerDialog.requestRefresh();
        }
    }

    /**
     * Finds the tip view once and wires its callbacks. Submitting ends answering and sends the
     * answer with isVirtualAnswer 1, answer clicks open the answer dialog, and tip clicks show a
     * hint over item 103.
     */
    public LivePolymerizeQuestionTipView getTitleView() {
        if (polymerizeQuestionTipView == null) {
            polymerizeQuestionTipView = (LivePolymerizeQuestionTipView) findViewById(StringRes2.ResourceIds.Id.live_polymerize_question_tip_view);
            polymerizeQuestionTipView.setListener(new LivePolymerizeQuestionTipView.TipListener() {
                @Override
                public void onSubmit(String aggrId, String content) {
                    dismissAnswer();
                    sendAnswerRequest(String.valueOf(roomData.mLiveInfo.room_id), aggrId, content, 1);

                }

                @Override
                public void onAnswerClick(String aggrId) {
                    showAnswerDialog(aggrId);

                }

                @Override
                public void onTipClick() {
                    showPolymerizeQuestionTip();
                }
            });
        }
        return polymerizeQuestionTipView;
    }

    private void showPolymerizeQuestionTip() {
        // Unlike showAnswerTips this keeps no reference, so repeated clicks can show overlapping
        // hints.
        View icon = getBottomBarLayout().getItemIcon(103);
        if (icon != null) {
            AlaTips.with(icon).setDuration(NEW_UN_ANSWER_TIPS_DURATION)
                    .setText(StringRes2.ResourceIds.StringIds.polymerize_question_tip).show();
        }
    }

    @Override
    public void setLandscape(boolean landscape) {
        super.setLandscape(landscape);

        if (landscape) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getTitleView().getLayoutParams();
            layoutParams.width = BdUtilHelper.dip2px(activity, 394);
            getTitleView().setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams pendantRootLayoutParams = (RelativeLayout.LayoutParams) getPendantRootView().getLayoutParams();
            pendantRootLayoutParams.addRule(RelativeLayout.ABOVE, StringRes2.ResourceIds.Id.live_b_bottom_bar_layout);
            getPendantRootView().setLayoutParams(pendantRootLayoutParams);
        }
    }

    @Override
    public void onGiftListUpdate(GiftArea giftArea) {
        // Only a landscape anchor attaches the gift area to the small gift slot.
        if (isLandscape && isSelfAnchor()) {
            giftArea.attachView(findViewById(StringRes2.ResourceIds.Id.live_b_shop_space_small_gift_area));
        }
    }

    public void sendAnswerRequest(String roomId, String aggrId, String content, int isVirtualAnswer) {
        // The request is sent without waiting; answerListener later shows a toast if the reply
        // reports failure.
        AlaAnswerRequestMessage answerMsg = new AlaAnswerRequestMessage(roomId, aggrId, content, isVirtualAnswer);
        MessageManager.getInstance().sendMessage(answerMsg);
    }

    private void initTaskEntry() {
        // Leaving taskEntryView null when the session is not ready lets refreshTaskList and
        // notifyTaskUpdated retry later.
        if (!LiveSession.getInstance().isReady()) {
            return;
        }
        taskEntryView = (LiveBTaskEntryView) findViewById(StringRes2.ResourceIds.Id.live_b_task_entry_view_root);
        taskEntryView.setOnTaskClickListener(new LiveBTaskEntryView.OnTaskClickListener() {
            @Override
            public void onTaskClick(int position, TaskGroup.TaskGroupItem item) {
                showTaskList();
            }
        }).setVisibilityListener(new LiveBTaskEntryView.OnTaskVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // The 2669_click event is sent each time the entry becomes visible; a click opens
                // the task list through showTaskList.
                if (visible) {
                    StatisticsHelper.sendEventById("2669_click", getStickerComponent());
                }
            }
        }).setTasks(getStickerComponent().mTaskList);
    }

    private void showTaskList() {
        // Statistics go out, then a dialog opens with the cached list, then a fresh list is
        // fetched for it.
        StatisticsHelper.sendEventById("2669_show", getStickerComponent());
        if (getStickerComponent() == null) {
            return;
        }
        StatisticsHelper.sendEventById("2667", getStickerComponent());
        // A new dialog is built on every call and replaces the field.
        taskListDialog = new TaskListDialog(liveContext.pageContext, getStickerComponent().mTaskList,
                getStickerComponent().mLiveInfo.getLevelDescH5());
        taskListDialog.show();
        ApiLiveBTaskList.fetchTaskList(true, new DataListener<ArrayList<TaskGroup>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ArrayList<TaskGroup> taskGroups) {
                if (getStickerComponent() != null) {
                    // The cached list is replaced in place, so later reads of mTaskList see the
                    // fetched groups.
                    getStickerComponent().mTaskList.clear();
                    getStickerComponent().mTaskList.addAll(taskGroups);
                }
                if (taskListDialog != null && taskListDialog.isShowing()) {
                    taskListDialog.updateItems(taskGroups);
                    // An empty fetched list closes the open dialog with a fixed toast.
                    if (getStickerComponent().mTaskList.size() <= 0) {
                        liveContext.pageContext.showToast("任务都完成啦");
                        taskListDialog.dismiss();
                    }
                }
                // The entry view is refreshed even when the dialog was already closed.
                refreshTaskList();

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The server error message is shown only when there are no cached tasks to fall
                // back on.
                if (getStickerComponent().mTaskList.size() <= 0) {
                    liveContext.pageContext.showToast(errorMsg);
                }
            }

        });
    }

}
