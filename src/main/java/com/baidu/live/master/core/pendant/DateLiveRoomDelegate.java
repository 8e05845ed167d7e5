/*
 * Runs the host-side overlay of a dating live room. It finds and wires the header, audience count,
 * stream status, warning, task entry, bottom bar, pendant and banner views inside the live view,
 * and sizes the IM and gift areas around the guest video view. Message-bus listeners handle RTC
 * connect status, the two pendant flags, requests to open the connect dialog and IM batches.
 * Dating IM content is republished as chat messages and guest-info updates, and is forwarded to
 * the date chat service of BLPAVService. Three listeners are registered in the constructor and two
 * in onAccountReady, which also builds most views; onDestroy unregisters all five and resets the
 * shared UserConnectManager.
 */
package com.baidu.live.master.core.pendant;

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
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.ala.onlineuser.OnlineUserController;
import com.baidu.live.master.ala.rankinfo.RankInfoController;
import com.baidu.live.master.apis.ApiLiveBTaskList;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.core.AlaMasterLiveRoomOpearator.LinkMicActionHandler;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.DateResumeInfo;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.PageParams;
import com.baidu.live.master.data.TaskGroup;
import com.baidu.live.master.data.connect.DateGuestParser;
import com.baidu.live.master.date.LiveBDateConnectDialog;
import com.baidu.live.master.date.DateDialogListener;
import com.baidu.live.master.date.bottombar.LiveBDateBottomBarContainer;
import com.baidu.live.master.date.connect.DateConnectGuestInfo;
import com.baidu.live.master.date.header.LiveBDateHeaderController;
import com.baidu.live.master.date.header.LiveBDateOnlineUserView;
import com.baidu.live.master.date.util.CountListener;
import com.baidu.live.master.date.util.UserConnectManager;
import com.baidu.live.master.date.view.LiveBDateGuestVideoView;
import com.baidu.live.master.welfare.WelfarePendantController;
import com.baidu.live.master.welfare.data.WelfarePendantInfo;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.panel.AlaLiveView;
import com.baidu.live.master.recorder.RecorderEntryImp;
import com.baidu.live.master.redenvelope.LiveRedEnvelopePendantView;
import com.baidu.live.master.rtc.linkmic.view.banner.BannerViewAssembly;
import com.baidu.live.master.rtc.service.BLPAVService;
import com.baidu.live.master.rtc.state.RtcConnectStatusChanged;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.support.ViewLayoutUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.AlaLiveStreamStatusView;
import com.baidu.live.master.widget.LiveBTaskEntryView;
import com.baidu.live.master.widget.LiveBWaringView;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.master.widget.TaskListDialog;
import com.baidu.live.resources.ResourceIds;
import com.baidu.live.stream.core.model.message.BLPAVMessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most view fields stay null until their init or getter method runs, so most hooks null-check
 * first. onStreamStatusChanged and updateAudienceCount instead assume onAccountReady has already
 * run.
 */
public class DateLiveRoomDelegate extends LiveRoomOverlay implements CountListener {

    /**
     * Created on the first open request from dateConnectListener and then reused, so every refresh
     * path checks it for null and isShowing first.
     */
    private LiveBDateConnectDialog connectDialog;
    private LiveBDateHeaderController headerView;
    private LiveBDateBottomBarContainer bottomBarContainer;
    private TextView audienceCountView;
    private AlaLiveStreamStatusView streamStatusView;
    private LiveBWaringView warningView;
    private LiveBTaskEntryView taskEntryView;

    private RankInfoController rankInfoController;
    private LinearLayout pendantRootLayout;

    private RecorderEntryImp recorderEntry;

    private BannerViewAssembly pendantBannerView;
    private LinearLayout activityPendantRoot;
    private BannerViewAssembly activityBannerView;
    /**
     * Works together with pendantShowing to set activityPendantRoot visibility: the root is GONE
     * only while pendantShowing is true and this flag is false.
     */
    private boolean pendantState = false;
    private boolean pendantShowing = false;
    private OnlineUserController onlineUserController;
    private WelfarePendantController welfarePendant;

    private LiveBDateOnlineUserView onlineUserView;
    private TaskListDialog taskListDialog;
    private boolean guestFlag = false;
    private LinkMicActionHandler roomOperator;

    /**
     * Reacts to RTC connect status codes without giving them meaning here. Codes 1 and 2 refresh
     * the connect dialog's current tab, but only if the dialog is open. Codes 2 and 3 show the
     * guest-declined toast. Code 2 therefore does both.
     */
    private final CustomMessageListener rtcStatusListener = new CustomMessageListener(CommandIds.CMD_LIVE_RTC_CONNECT_STATUS_UPDATE) {
        @Override
        public void onMessage(ResponsedMessage message) {
            // The cast assumes the bus delivers a CustomResponsedMessage for this custom command
            // id; handleMessage then checks that the payload is an RtcConnectStatusChanged.
            handleMessage((com.baidu.live.master.adp.framework.message.CustomResponsedMessage<?>) message);
        }

        public void handleMessage(com.baidu.live.master.adp.framework.message.CustomResponsedMessage<?> message) {
            if (message == null || !(message.getData() instanceof RtcConnectStatusChanged)) {
                return;
            }
            RtcConnectStatusChanged data = (RtcConnectStatusChanged) message.getData();
            int status = data.getStatus();
            if ((status == 1 || status == 2)
                    && connectDialog != null && connectDialog.isShowing()) {
                connectDialog.refreshCurrentTab();
            }
            if (status == 3 || status == 2) {
                BdUtilHelper.showToast(activity, "嘉宾拒绝上麦");
            }
        }
    };

    /**
     * Stores the pendant "state" flag. The activity pendant root is hidden only while a pendant
     * is showing and its state is false.
     */
    private final CustomMessageListener pendantStateListener = new CustomMessageListener(
            CommandIds.CMD_LIVE_NOTICE_PENDANT_STATE) {
        @Override
        public void onMessage(ResponsedMessage message) {
            handleMessage((com.baidu.live.master.adp.framework.message.CustomResponsedMessage<?>) message);
        }

        public void handleMessage(com.baidu.live.master.adp.framework.message.CustomResponsedMessage<?> message) {
            if (message == null || !(message.getData() instanceof Boolean)) {
                return;
            }
            // 横屏时不展示浮标
            if (isLandscape) {
                return;
            }
            // The flag is stored before the null check on the root. getActivityPendantRoot can
            // then apply it when the root is inflated later.
            pendantState = (boolean) message.getData();
            if (activityPendantRoot == null) {
                return;
            }
            // Worked cases: showing=false gives VISIBLE whatever the state; showing=true with
            // state=true gives VISIBLE; showing=true with state=false gives GONE.
            if (!pendantShowing || pendantState) {
                activityPendantRoot.setVisibility(View.VISIBLE);
            } else {
                activityPendantRoot.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Tracks whether a notice pendant is showing. With the stored state, this decides whether the
     * activity pendant root must give way to it.
     */
    private final CustomMessageListener pendantShowingListener = new CustomMessageListener(
            CommandIds.CMD_LIVE_NOTICE_PENDANT_SHOWING) {
        @Override
        public void onMessage(ResponsedMessage message) {
            handleMessage((com.baidu.live.master.adp.framework.message.CustomResponsedMessage<?>) message);
        }

        public void handleMessage(com.baidu.live.master.adp.framework.message.CustomResponsedMessage<?> message) {
            if (message == null || !(message.getData() instanceof Boolean)) {
                return;
            }

            // 横屏时不展示浮标
            if (isLandscape) {
                return;
            }

            // Stored even while the root is not inflated yet, for the same reason as pendantState.
            pendantShowing = (boolean) message.getData();
            if (activityPendantRoot == null) {
                return;
            }
            if (pendantShowing) {
                if (pendantState) {
                    activityPendantRoot.setVisibility(View.VISIBLE);
                } else {
                    activityPendantRoot.setVisibility(View.GONE);
                }
            } else {
                activityPendantRoot.setVisibility(View.VISIBLE);
                // Clearing the state means the next showing=true message hides the root until a
                // fresh state=true message arrives.
                pendantState = false;
            }
        }
    };

    /**
     * Any Boolean payload opens the dialog, and the boolean's value is not read. The dialog is
     * built once with an empty DateDialogListener and shown again on later requests.
     */
    private final CustomMessageListener dateConnectListener = new CustomMessageListener(CommandIds.CMD_DATE_OPEN_CONNECT_DIALOG) {
        @Override
        public void onMessage(ResponsedMessage message) {
            handleMessage((com.baidu.live.master.adp.framework.message.CustomResponsedMessage<?>) message);
        }

        public void handleMessage(com.baidu.live.master.adp.framework.message.CustomResponsedMessage<?> message) {
            if (message == null || !(message.getData() instanceof Boolean)) {
                return;
            }
            if (connectDialog == null) {
                connectDialog = new LiveBDateConnectDialog(activity, new DateDialogListener() {
                });
            }
            connectDialog.show();

        }
    };

    /**
     * Payload is a JSONArray of IM entries, and only entries with service_type "10013" are used.
     * Entries with content_type dating_apply or dating_cancel become chat messages and go through
     * handleDatingMessage. Other entries with msg_type "36" are forwarded raw to the date chat
     * service.
     */
    private final CustomMessageListener imMessageListener = new CustomMessageListener(2913194) {
        @Override
        public void onMessage(ResponsedMessage message) {
            handleMessage((CustomResponsedMessage<?>) message);
        }

        public void handleMessage(CustomResponsedMessage<?> message) {
            if (message == null || !(message.getData() instanceof JSONArray)) {
                return;
            }
            JSONArray array = (JSONArray) message.getData();
            // Entries that are null or that lack service_info or content are skipped with
            // continue, so one malformed element does not stop the rest of the batch.
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.optJSONObject(i);
                if (data == null) {
                    continue;
                }
                String serviceType = data.optString("service_type");
                if ("10013".equals(serviceType)) {
                    JSONObject serviceInfo = data.optJSONObject("service_info");
                    if (serviceInfo == null) {
                        continue;
                    }
                    JSONObject content = serviceInfo.optJSONObject("content");
                    if (content == null) {
                        continue;
                    }
                    String contentType = "";
                    String msgType = "";
                    if (content != null) {
                        contentType = content.optString("content_type");
                    }
                    if (serviceInfo != null) {
                        msgType = serviceInfo.optString("msg_type");
                    }
                    if ("dating_apply".equals(contentType) || "dating_cancel".equals(contentType)) {
                        // Wraps the service info in a ChatMessage2 with priority 107 and
                        // dispatches it on 2913187, so the apply or cancel notice reaches
                        // chat-message listeners.
                        ImRoomData dataExp = new ChatMessage2();
                        dataExp.setPriority(107);
                        ImRoomData.ServiceEntry serviceData = new ImRoomData.ServiceEntry();
                        serviceData.serviceType = "10013";
                        serviceData.serviceInfo = new ImRoomData.LiveActivityInfo(serviceInfo);
                        dataExp.setServiceData(serviceData);
                        MessageManager.getInstance()
                                .dispatchResponsedMessage(new CustomResponsedMessage<>(2913187, dataExp));
                        // For apply and cancel content the guest-info branch of
                        // handleDatingMessage does not run. That call only refreshes an open
                        // dialog, updates the connect count and forwards the info to the date chat
                        // service.
                        handleDatingMessage(serviceData.serviceInfo, content, contentType);
                    } else {
                        if ("36".equals(msgType)) {
                            // Service lookup or forwarding failures are caught and printed, so the
                            // remaining entries of the array are still processed.
                            try {
                                // Forwards the whole original entry as a string, tagged with the
                                // current account id and the value 107.
                                BLPAVService.Companion.get().getBLPAVDateChatService().onReceiveIMB2CMsgInfo(
                                        new BLPAVMessageInfo(
                                                String.valueOf(TbadkCoreApplication.getCurrentAccountId()),
                                                107,
                                                data.toString()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }

        }
    };

    /**
     * The pendant listeners are registered later, in onAccountReady. This delegate is added as a
     * CountListener on the UserConnectManager singleton, which is what makes onCountChanged
     * reachable.
     */
    public DateLiveRoomDelegate(AlaLiveView liveView, AlaMasterLiveContext liveContext) {
        super(liveView, liveContext);
        MessageManager.getInstance().registerListener(dateConnectListener);
        MessageManager.getInstance().registerListener(imMessageListener);
        MessageManager.getInstance().registerListener(rtcStatusListener);
        UserConnectManager.Companion.getInstance().addListener(this);
    }

    /**
     * Returns the inherited roomData field unchanged. Most callers in this class dereference it
     * directly and so rely on setRoomData having supplied data.
     */
    public LiveRoomData getStickerComponent() {
        return roomData;
    }

    @Override
    public boolean isAnswering() {
        return false;
    }

    /**
     * On the first call the entry view is built by initTaskEntry, which loads mTaskList itself. If
     * the session is not ready, the view stays null and the next call tries again.
     */
    @Override
    public void refreshTaskList() {
        if (taskEntryView == null) {
            initTaskEntry();
        } else {
            taskEntryView.setTasks(getStickerComponent().mTaskList);
        }
    }

    @Override
    public void notifyTaskUpdated(TaskGroup.TaskEvent taskEvent) {
        if (taskEntryView == null) {
            initTaskEntry();
        } else {
            taskEntryView.updateTaskProgress(taskEvent);
        }
    }

    @Override
    protected void handleFansGroupEnter(ImRoomData.LiveActivityInfo serviceInfo) {
        super.handleFansGroupEnter(serviceInfo);
        JSONObject content = serviceInfo.getJsonObject("content");
        String contentType = content == null ? "" : content.optString("content_type");
        if ("dating_connect".equals(contentType) || "dating_disconnect".equals(contentType)) {
            handleDatingMessage(serviceInfo, content, contentType);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the entry auto-scroll, the stream timer and the warning fade, and releases the
        // header and online-user controller when they exist. It then unregisters all five bus
        // listeners, including the two added in onAccountReady, and resets the shared connect
        // manager.
        super.onDestroy();
        if (taskEntryView != null) {
            taskEntryView.stopAutoScroll();
        }
        if (streamStatusView != null) {
            streamStatusView.stopTimer();
        }
        if (headerView != null) {
            headerView.release();
        }
        if (warningView != null) {
            warningView.cancelFadeOut();
        }
        if (onlineUserController != null) {
            onlineUserController.onDestroy();
        }
        LiveSession.getInstance().setRemindOnce(-1);
        MessageManager.getInstance().unRegisterListener(pendantStateListener);
        MessageManager.getInstance().unRegisterListener(pendantShowingListener);
        MessageManager.getInstance().unRegisterListener(dateConnectListener);
        MessageManager.getInstance().unRegisterListener(imMessageListener);
        MessageManager.getInstance().unRegisterListener(rtcStatusListener);

        UserConnectManager.Companion.getInstance().reset();
    }

    @Override
    public void setStickerEnabled(boolean visible) {
        super.setStickerEnabled(visible);
        if (streamStatusView != null) {
            streamStatusView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        if (welfarePendant != null) {
            welfarePendant.setStickerEnabled(visible);
        }
    }

    @Override
    public void onStreamStatusChanged(int status) {
        // No null check: streamStatusView must already have been set by initStreamView through
        // onAccountReady.
        streamStatusView.updateNetworkStatus(status);
    }

    @Override
    public void updateAudienceCount(ImRoomData data) {
        audienceCountView.setText(String.valueOf(data.getRoomStats().onlineusercnt));
        if (onlineUserView == null) {
            onlineUserView = (LiveBDateOnlineUserView) findViewById(ResourceIds.Id.live_b_date_online_user_view);
        }

        List<ImRoomData.ImUser> users = data.getUsers();
        if (users.size() > 3) {
            // subList returns a view backed by the room data's list, not a copy.
            users = users.subList(0, 3);
        }
        onlineUserView.setData(users);

        if (rankInfoController != null) {
            rankInfoController.setRankText(data.getRankInfo(), getStickerComponent());
        }
    }

    @Override
    public void onAccountReady(int pageFrom, int createType, PageParams pageParams) {
        super.onAccountReady(pageFrom, createType, pageParams);

        MessageManager.getInstance().registerListener(pendantStateListener);
        MessageManager.getInstance().registerListener(pendantShowingListener);

        // Because this runs before the pageFrom 3 branch, BLPAVService already holds this recorder
        // entry when startLive is called.
        initRecorder();

        initStreamView();

        initTaskEntry();

        //初始化观众数监听
        initAudienceCount();

        initRankInfo();
        //初始化秀场Hosthead
        initHeaderView();

        initWarningView();

        updateRedEnvelope();

        if (pageFrom == 3) {
            String rtmpUrl = getStickerComponent() != null && getStickerComponent().mLiveInfo != null
                    && getStickerComponent().mLiveInfo.getPushUrl() != null
                    ? getStickerComponent().mLiveInfo.getPushUrl() : "";
            DateResumeInfo resumeDateInfo = getStickerComponent() == null || getStickerComponent().mLiveInfo == null ? null
                    : getStickerComponent().mLiveInfo.getDateResumeInfo();
            String rtcRoomId = resumeDateInfo == null ? "" : resumeDateInfo.getRtcRoomId();
            BLPAVService.Companion.get().getBLPAVDateChatService().startLive(101, false,
                    getStickerComponent() != null && getStickerComponent().mLiveInfo != null
                            ? String.valueOf(getStickerComponent().mLiveInfo.room_id) : "",
                    rtcRoomId, rtmpUrl);
        }
    }

    @Override
    public void showCountDown() {
        super.showCountDown();
        DateResumeInfo resumeDateInfo = getStickerComponent() == null ? null
                : getStickerComponent().mLiveInfo.getDateResumeInfo();
        if (resumeDateInfo != null) {
            MessageManager.getInstance().dispatchResponsedMessage(
                    new CustomResponsedMessage<>(CommandIds.CMD_DATE_GUEST_INFO_UPDATE,
                            new DateConnectGuestInfo(
                                    "dating_connect",
                                    resumeDateInfo.getLeftUser(), resumeDateInfo.getRightUser())));
        }
    }

    @Override
    public void onOperatorUpdate(LinkMicActionHandler operator) {
        this.roomOperator = operator;
    }

    private void initWarningView() {
        warningView = (LiveBWaringView) findViewById(ResourceIds.Id.ala_master_live_warning);
    }

    private void initHeaderView() {
        // Created and bound only once. Later data reaches the header through setLiveInfo.
        if (headerView == null) {
            headerView = new LiveBDateHeaderController(liveContext.pageContext);
            headerView.bindView(liveView, null);
            headerView.updateData(getStickerComponent());
        }
    }

    //观众数初始化
    private void initAudienceCount() {
        // Tapping the count requests the online user list for the current room.
        audienceCountView = (TextView) findViewById(ResourceIds.Id.ala_live_room_audience_count);
        audienceCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOnlineUsers();
            }
        });
    }

    private void initRankInfo() {
        rankInfoController = new RankInfoController(liveView);
    }

    private void initStreamView() {
        streamStatusView = (AlaLiveStreamStatusView) findViewById(ResourceIds.Id.ala_live_room_stream_view);
        // The test tip shows only when live info exists and is flagged as test live.
        boolean isTestLive = getStickerComponent().mLiveInfo != null && getStickerComponent().mLiveInfo.isTestLive;
        streamStatusView.showTestTip(isTestLive);
        streamStatusView.setVisibility(View.VISIBLE);
        streamStatusView.bindLiveInfo(getStickerComponent());
    }

    private void initRecorder() {
        // Marked external and wrapping the context's live recorder. The entry is then installed on
        // the BLPAVService singleton.
        recorderEntry = new RecorderEntryImp();
        recorderEntry.setExternal(true);
        recorderEntry.setLiveRecorder(liveContext.liveRecorder);

        BLPAVService.Companion.get().setIRecorderEntry(recorderEntry);
    }

    @Override
    public void setContentVisibility(int visibility) {
        if (audienceCountView != null) {
            audienceCountView.setVisibility(visibility);
        }

        if (headerView != null) {
            headerView.setHeaderVisibility(visibility);
        }

        if (onlineUserView != null) {
            onlineUserView.setVisibility(visibility);
        }

        if (rankInfoController != null) {
            rankInfoController.setVisibility(visibility);
        }

    }

    @Override
    public void setInputPanel(final MessageView messageView) {
        super.setInputPanel(messageView);
        // Relies on bottomBarContainer having already been looked up by setRoomData or
        // getBottomBar.
        ViewLayoutUtils.whenLaidOut(bottomBarContainer, new ViewLayoutUtils.OnLayoutCallback<View>() {
            @Override
            public void onLaidOut(View laidOut) {
                // The bus task may return no guest video view; that case is handled below by
                // keeping the placeholder height.
                LiveBDateGuestVideoView guestVideoView = (LiveBDateGuestVideoView) MessageManager.getInstance().runTask(CommandIds.CMD_GUEST_VIDEO_RENDER_VIEW_01, LiveBDateGuestVideoView.class).getData();
                View swipeSpaceIMArea = findViewById(ResourceIds.Id.live_b_date_swipe_space_im_area);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) swipeSpaceIMArea.getLayoutParams();
                int maxHeight = layoutParams.height;
                if (guestVideoView != null) {
                    maxHeight = bottomBarContainer.getTop() - guestVideoView.getBottom();
                }
                maxHeight = maxHeight - BdUtilHelper.dip2px(activity, 8);
                if (maxHeight < BdUtilHelper.dip2px(activity, 100)) {
                    maxHeight = BdUtilHelper.dip2px(activity, 100);
                }
                // The placeholder's own params object is changed and then reused for the message
                // view, so both report the new height.
                layoutParams.height = maxHeight;
                BdLog.d("BottomBarTop = " + bottomBarContainer.getTop() + ", renderViewBottom = " + (guestVideoView != null ? guestVideoView.getBottom() : 0) + ", imMaxHeight = " + maxHeight);
                messageView.setMaxHeight(maxHeight);
                // Inserting at the placeholder's index puts the message view just before the
                // placeholder in drawing order.
                liveView.addView(messageView.getView(), liveView.indexOfChild(findViewById(ResourceIds.Id.live_b_date_swipe_space_im_area)), layoutParams);
            }
        });
    }

    @Override
    public void onGiftListUpdate(final GiftArea giftArea) {
        giftArea.setLayoutEnabled(true);
        final View giftSpaceView = findViewById(ResourceIds.Id.live_b_date_swipe_space_gift_area);
        ViewLayoutUtils.whenLaidOut(giftArea.getContainer(), new ViewLayoutUtils.OnLayoutCallback<View>() {
            @Override
            public void onLaidOut(View laidOut) {
                LiveBDateGuestVideoView data = (LiveBDateGuestVideoView) MessageManager.getInstance().runTask(CommandIds.CMD_GUEST_VIDEO_RENDER_VIEW_01, LiveBDateGuestVideoView.class).getData();
                int renderBottom = data != null ? data.getBottom() : 0;
                int giftMargin = BdUtilHelper.dip2px(activity, 46);
                if (data != null && giftSpaceView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) giftSpaceView.getLayoutParams()).bottomMargin =
                            ((ViewGroup) data.getParent()).getHeight() - renderBottom + giftMargin;

                    BdLog.d("bottomMargin = " + ((ViewGroup.MarginLayoutParams) giftSpaceView.getLayoutParams()).bottomMargin + ", renderBottom = " + renderBottom + ", height = " + giftSpaceView.getLayoutParams().height);
                }
                giftArea.attachView(giftSpaceView);
            }
        });

    }

    @Override
    public void addTopView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, ResourceIds.Id.ala_liveroom_hostheader_container);
        params.leftMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 10);
        params.topMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 2);
        params.rightMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 10);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        liveView.addView(view, params);
    }

    @Override
    public BannerViewAssembly getActiveBannerView() {
        if (activityBannerView == null) {
            ViewStub viewStub = (ViewStub) getActivityPendantRoot().findViewById(ResourceIds.Id.live_b_active_pendant_banner_view);
            activityBannerView = (BannerViewAssembly) viewStub.inflate();
            activityBannerView.updateIndicatorView();
        }
        return activityBannerView;
    }

    @Override
    public void setActiveBannerShown(boolean value) {
        guestFlag = value;
    }

    /**
     * Reads back the number shown by updateAudienceCount. Empty text gives 0, and the text must be
     * a plain integer for parseLong.
     */
    @Override
    public long getAudienceCount() {
        if (audienceCountView != null) {
            String cnt = audienceCountView.getText().toString();
            if (!TextUtils.isEmpty(cnt)) {
                return Long.parseLong(cnt);
            }

        }
        return 0;
    }

    /**
     * Returns early without live info. The controller is built once, reused for later taps, and
     * released in onDestroy.
     */
    private void requestOnlineUsers() {
        if (roomData == null || roomData.mLiveInfo == null) {
            return;
        }

        if (onlineUserController == null) {
            onlineUserController = new OnlineUserController(liveContext.pageContext, liveContext.pageContext.getPageActivity());
        }
        onlineUserController.sendGetOnlineUserReq("" + roomData.mLiveInfo.room_id);
    }

    @Override
    public void setRoomData(LiveRoomData roomData) {
        super.setRoomData(roomData);
        if (bottomBarContainer == null) {
            bottomBarContainer = (LiveBDateBottomBarContainer) findViewById(ResourceIds.Id.live_b_bottom_bar_layout);
        }

        if (bottomBarContainer != null) {
            bottomBarContainer.applyCloudIcons(getStickerComponent().liveCloudIconInfos);
        }
    }

    @Override
    public LiveToolBar getBottomBar() {
        if (bottomBarContainer == null) {
            bottomBarContainer = (LiveBDateBottomBarContainer) findViewById(ResourceIds.Id.live_b_bottom_bar_layout);
        }
        return bottomBarContainer;
    }

    @Override
    public void setLiveInfo(LiveRoomData data) {
        if (headerView != null) {
            headerView.updateData(data);
        }
    }

    @Override
    public void showWelfarePendant(WelfarePendantInfo pendantInfo) {
        if (welfarePendant == null) {
            ViewStub stub = (ViewStub) getPendantRoot().findViewById(ResourceIds.Id.live_b_pendant_welfare);
            welfarePendant = new WelfarePendantController(stub);
        }
        welfarePendant.show(liveContext.pageContext.getPageActivity(), pendantInfo);
    }

    @Override
    public void setWelfareVisible(boolean visible) {
        if (welfarePendant != null) {
            welfarePendant.setVisible(visible);
        }
    }

    @Override
    public BannerViewAssembly getBannerView() {
        // Inflated once and kept GONE until setBannerVisible(true) shows it.
        if (pendantBannerView == null) {
            ViewStub viewStub = (ViewStub) getPendantRoot().findViewById(ResourceIds.Id.live_b_pendant_banner_view);
            pendantBannerView = (BannerViewAssembly) viewStub.inflate();
            pendantBannerView.setVisibility(View.GONE);
        }
        return pendantBannerView;
    }

    @Override
    public void setBannerVisible(boolean visible) {
        if (pendantBannerView != null) {
            pendantBannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showWarning(String text, int duration) {

        if (warningView != null) {
            warningView.showMessage(text, duration);
        }
    }

    /**
     * Does nothing until the session is ready, which leaves the field null for later retries.
     * Clicking a task opens the full dialog. A statistic event is sent each time the entry becomes
     * visible.
     */
    private void initTaskEntry() {
        if (!LiveSession.getInstance().isReady()) {
            return;
        }
        taskEntryView = (LiveBTaskEntryView) findViewById(ResourceIds.Id.live_b_task_entry_view_root);
        taskEntryView.setOnTaskClickListener(new LiveBTaskEntryView.OnTaskClickListener() {
            @Override
            public void onTaskClick(int index, TaskGroup.TaskGroupItem taskItem) {
                showTaskDialog();
            }
        }).setVisibilityListener(new LiveBTaskEntryView.OnTaskVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    StatisticsHelper.sendEventById("2669_click", getStickerComponent());
                }
            }
        }).setTasks(getStickerComponent().mTaskList);
    }

    /**
     * Opens the dialog right away with the cached tasks, then fetches a fresh list. On success the
     * cache and dialog are updated; an empty result gives the all-done toast and closes the
     * dialog. Finally the entry view is refreshed. The first event is sent even when room data is
     * null.
     */
    private void showTaskDialog() {
        StatisticsHelper.sendEventById("2669_show", getStickerComponent());

        if (getStickerComponent() == null) {
            return;
        }
        StatisticsHelper.sendEventById("2667", getStickerComponent());

        taskListDialog = new TaskListDialog(liveContext.pageContext, getStickerComponent().mTaskList, getStickerComponent().mLiveInfo.getLevelDescH5());

        taskListDialog.show();
        //请求任务列表api
        ApiLiveBTaskList.fetchTaskList(true, new DataListener<ArrayList<TaskGroup>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ArrayList<TaskGroup> data) {
                if (getStickerComponent() != null) {
                    // Clears and refills the existing list instead of assigning a new one, so any
                    // holder of that list instance sees the fresh tasks.
                    getStickerComponent().mTaskList.clear();
                    getStickerComponent().mTaskList.addAll(data);
                }

                if (taskListDialog != null && taskListDialog.isShowing()) {
                    taskListDialog.updateItems(data);
                    if (getStickerComponent().mTaskList.size() <= 0) {
                        liveContext.pageContext.showToast("任务都完成啦");
                        taskListDialog.dismiss();
                    }
                }
                refreshTaskList();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The error is shown only when no tasks are cached. Otherwise the failure is
                // silent and the dialog keeps its current items.
                if (getStickerComponent().mTaskList.size() <= 0) {
                    liveContext.pageContext.showToast(errorMsg);
                }
            }
        });
    }

    private LinearLayout getPendantRoot() {
        if (pendantRootLayout == null) {
            pendantRootLayout = (LinearLayout) findViewById(ResourceIds.Id.include_live_b_pendant_root);
        }
        return pendantRootLayout;
    }

    /**
     * The stub is inflated on the first call. Each call then reapplies the hide rule, because
     * flags may have arrived while the root did not exist. This method only ever hides the root
     * and never shows it.
     */
    private LinearLayout getActivityPendantRoot() {
        if (activityPendantRoot == null) {
            ViewStub viewStub = (ViewStub) findViewById(ResourceIds.Id.include_activity_pendant_root);
            activityPendantRoot = (LinearLayout) viewStub.inflate();
        }

        if (pendantShowing && !pendantState) {
            activityPendantRoot.setVisibility(View.GONE);
        }
        return activityPendantRoot;
    }

    private void updateRedEnvelope() {
        // The pendant gets the room id, or an empty string when no live info is loaded.
        LiveRedEnvelopePendantView redEnvelopePendantView = (LiveRedEnvelopePendantView) findViewById(ResourceIds.Id.live_red_envelope_pendant);
        redEnvelopePendantView.setRoomId(roomData != null && roomData.mLiveInfo != null
                ? String.valueOf(roomData.mLiveInfo.room_id) : "");
    }

    /**
     * Refreshes an open connect dialog and stores content's "count" in the shared
     * UserConnectManager, with optInt giving 0 when the key is absent. For connect and disconnect
     * content, the left and right guests are parsed and published as a guest-info update. Every
     * call then forwards the info to the date chat service.
     */
    private void handleDatingMessage(ImRoomData.LiveActivityInfo serviceInfo, JSONObject content, String contentType) {
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.scheduleRefresh();
        }
        UserConnectManager.Companion.getInstance().setCount(content.optInt("count"));
        if ("dating_connect".equals(contentType) || "dating_disconnect".equals(contentType)) {
            JSONObject leftUser = content.optJSONObject("left_user");
            JSONObject rightUser = content.optJSONObject("right_user");
            DateConnectGuestInfo guestInfo = new DateConnectGuestInfo(contentType,
                    DateGuestParser.INSTANCE.parseGuest(leftUser),
                    DateGuestParser.INSTANCE.parseGuest(rightUser));
            MessageManager.getInstance().dispatchResponsedMessage(
                    new CustomResponsedMessage<>(CommandIds.CMD_DATE_GUEST_INFO_UPDATE, guestInfo)
            );
        }

        // Builds a new entry with service_type as the number 10013 plus the original service_info.
        // JSON or service failures are caught and printed, so the earlier updates still stand.
        JSONObject msg = new JSONObject();

        try {
            msg.put("service_type", 10013);
            msg.put("service_info", serviceInfo.getJson());
            BLPAVService.Companion.get().getBLPAVDateChatService().onReceiveIMB2CMsgInfo(
                    new BLPAVMessageInfo(
                            String.valueOf(TbadkCoreApplication.getCurrentAccountId()),
                            107,
                            msg.toString()
                    ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleCountDown(ImRoomData.LiveActivityInfo serviceInfo) {

    }

    @Override
    public void setToolsVisible(boolean isVideoPlaying) {

    }

    @Override
    public void showAnswerDialog(@Nullable String notice) {

    }

    @Override
    public void onCountChanged(int count) {
        if (bottomBarContainer != null) {
            bottomBarContainer.setBadgeText(109, count > 99 ? "99+" : String.valueOf(count));
            bottomBarContainer.setBadgeVisible(109, count > 0);
        }
    }

    @Override
    public void setAskAnswerEnabled(@Nullable boolean hidden) {

    }

    @Override
    public void setTitle(String notice) {

    }

    @Override
    public void handleServiceUpdate(ImRoomData datingRoomDataInDating, ImRoomData.LiveActivityInfo activityInfo) {

    }
}
