package com.baidu.live.master.core;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.ala.helper.AlaLiveDebugInfo;
import com.baidu.live.master.AlaLiveEndActivity;
import com.baidu.live.master.adp.base.BdBaseApplication;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.apis.ApiLiveBQueryRights;
import com.baidu.live.master.business.BusinessController;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.config.CmdConfigHttp;
import com.baidu.live.master.core.consult.controller.LinkMicWaitingController;
import com.baidu.live.master.core.consult.settings.ConsultSettingsPanel;
import com.baidu.live.master.core.panel.LiveMasterOperationDialog;
import com.baidu.live.master.core.pendant.LiveCoordinator;
import com.baidu.live.master.core.prepare.LiveRoomPrepareController;
import com.baidu.live.master.core.shop.addgoods.LiveBAddGoodsController;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.AlaLiveRecorderPerfData;
import com.baidu.live.master.data.AlaLiveUserInfoData;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.debugtools.DebugController;
import com.baidu.live.master.gift.BroadcastPanel;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.gift.GiftPanelHelper;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.messages.AlaCanCloseLiveResponseMessage;
import com.baidu.live.master.of.arguide.ArGuideController;
import com.baidu.live.master.of.wrapper.BeautyViewController;
import com.baidu.live.master.pendant.share.LiveShareController;
import com.baidu.live.master.pendant.tippop.PendantTipPopController;
import com.baidu.live.master.redenvelope.LiveRedEnvelopeSendController;
import com.baidu.live.master.redenvelope.RedEnvelopePublishDialog;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicApplyManager;
import com.baidu.live.master.rtc.linkmic.holder.VoteBannerHolder;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.ubc.UbcStats;
import com.baidu.live.master.views.AlaLiveCountDownView;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.sdk.res.R;
import com.baidu.live.start.common.ubc.UbcService;
import com.baidu.live.start.room.RoomAssemble;
import com.baidu.live.start.room.notice.NoticeEvents;
import com.baidu.live.start.room.preview.PreviewAssemble;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operator for the host's live room. It owns the room's controllers and message listeners, and
 * releaseResources undoes their registration.
 */
public class AlaMasterLiveRoomOpearator implements LiveGoodsDialog.OnGoodsActionListener, LiveMasterOperationDialog.OperationListener, IBannerCardBuilder {

    private final AlaMasterLiveContext liveContext;

    private boolean isFloatEnabled = false;

    protected BusinessController businessController;

    private LiveRedEnvelopeSendController redEnvelopeSendController;
    private static final int LIVE_NORMAL_CLOSE_TYPE = 1;

    private Handler mainHandler = new Handler();

    private PendantTipPopController muteTipPopup;

    private RoomAssemble roomPresenter;
    private PreviewAssemble previewAssemble;

    private RelativeLayout bottomContainer;
    private ImItemView imManager;
    private RelativeLayout bottomBarLayout;
    private LiveToolBar bottomBar;

    private GiftArea giftPanel;
    private BroadcastPanel broadcastPanel;
    private LiveCoordinator consultController;

    private DebugController debugTools;

    private ImageView bannerImage;

    private ConsultSettingsPanel consultSettings;

    private LiveRoomPrepareController prepareController;

    private AlaLiveCountDownView countDownView;
    private RelativeLayout countDownContainer;

    private BeautyViewController liveWrapper;
    private LiveShareController sharePendant;

    private LiveMasterOperationDialog settingsPanel;

    private LinkMicApplyManager linkMicApplyManager;

    private LinkMicWaitingController consultController2;

    private ArGuideController beautyMonitor;

    private PerfBroadcastReceiver perfReceiver = null;

    private boolean isCharging = false;
    private int batteryScale = 0;
    private int abstractCount = 0;
    private int batteryLevel = 0;
    private long cachedRoomId = 0;
    private long cachedUserId = 0;

    private BaiJiaHaoDialog baiJiaHaoDialog;
    private BaiJiaHaoDialog age18Dialog;

    /**
     * Read by showLiveEndPage to decide between exiting at once and deferring the exit. It is
     * volatile so writes from other threads are seen.
     */
    private volatile boolean isBannerInitialized = false;
    private Intent pendingIntent = null;
    private short pendingCloseType;

    private RedEnvelopePublishDialog redEnvelopeController;
    private LiveBAddGoodsController addGoodsController;

    private int defaultCloseType = LIVE_NORMAL_CLOSE_TYPE;

    private boolean pendingFlag = false;

    private boolean extraFlag;

    private boolean isInstanceFlag = false;

    /**
     * Becomes true once exitLiveRoom runs. Nothing in this class resets it.
     */
    private boolean bigImRootContainer = false;

    // 当前网络提示状态
    private int mode = 0;

    private ConfirmDialog rejectDialog;

    private VoteBannerHolder voteBannerHolder;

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
    private final CustomMessageListener activityListener;
    private final CustomMessageListener backgroundRefreshListener;
    private final CustomMessageListener extraListener;
    public final HttpMessageListener mSetPrivateListener;
    private final HttpMessageListener enterMsgSwitchListener;
    private final HttpMessageListener askAnswerSwitchListener;
    private HttpMessageListener endLiveHttpListener;
    private HttpMessageListener forbidMsgHttpListener;
    private HttpMessageListener forbidMsgSwitchListener;
    private CustomMessageListener firstListener;
    private CustomMessageListener consultSettingsListener;
    private final CustomMessageListener debugListener3;

    public void refreshLongLiveState() {
        // Re-reads the long-live state from the model. Call it after the model changes.
        isInstanceFlag = getLiveContext().liveModel.isLongLive();
    }

    private void showLiveEndPage(LiveRoomData liveData, int finishType, String msg, ImRoomData.LiveSummary summary) {
        final AlaLiveInfoData liveInfo;
        final AlaLiveUserInfoData userInfo;
        if (liveData != null) {
            liveInfo = liveData.mLiveInfo;
            userInfo = liveData.mUserInfo;
            // The close reason is reported only for non-normal closes. It prefers the server's
            // close_reason, then msg, and falls back to "0" when both are empty.
            if (finishType != LIVE_NORMAL_CLOSE_TYPE && liveInfo != null) {
                String authenMsg = liveInfo.close_reason;
                if (TextUtils.isEmpty(authenMsg) && !TextUtils.isEmpty(msg)) {
                    authenMsg = msg;
                }
                if (TextUtils.isEmpty(authenMsg)) {
                    authenMsg = "0";
                }
                getLiveContext().liveModel.reportCloseReason(Long.toString(liveInfo.room_id), authenMsg);
            }
        } else {
            liveInfo = null;
            userInfo = null;
        }

        // These last-room settings are reset on every call, even when the page has already exited.
        AlaSettings.getInstance().putLong("last_live_room_id", 0L);
        AlaSettings.getInstance().putString("last_live_room_from", "");

        // Once exitLiveRoom has run, this flag is true and every later call stops here. The close
        // reason and the cleared last-room settings above are still written on each call, but the
        // end page and perf data below are built at most once.
        if (bigImRootContainer) {
            return;
        }

        AlaLiveRecorderPerfData perfData = getLiveContext().perfData;
        // This converts liveTotalTime in place, from a start timestamp to an elapsed duration.
        // That is why this block must not run twice: a second pass would subtract a duration from
        // the current time.
        perfData.liveTotalTime = System.currentTimeMillis() - perfData.liveTotalTime;

        AlaLiveDebugInfo debugInfo = getLiveContext().liveRecorder.getRecorderDebugInfo();
        if (debugInfo != null) {
            perfData.dropACount = debugInfo.totalDropA;
            perfData.dropCount = debugInfo.totalDropCount;
            perfData.dropICount = debugInfo.totalDropI;
            perfData.dropPCount = debugInfo.totalDropP;
        }

        perfData.showTime = System.currentTimeMillis() - perfData.startLiveTime;
        // For example, linkTime 300, prepareTime 200 and updateTime 100 give a waitTime of 600.
        perfData.waitTime = perfData.linkTime + perfData.prepareTime + perfData.updateTime;

        Long[] picFlow = new Long[1];
        perfData.prictureFlow = (picFlow[0] == null ? 0L : picFlow[0].longValue()) - cachedRoomId;
        perfData.IMFlow = (picFlow[0] == null ? 0L : picFlow[0].longValue()) - cachedUserId;
        perfData.dataFlow = perfData.prictureFlow + perfData.IMFlow;
        perfData.isCharging = isCharging;

        if (batteryScale != 0) {
            // Skipped when batteryScale is 0, which avoids an Infinity or NaN result. For example,
            // abstractCount 80, batteryLevel 60 and batteryScale 100 give (80 - 60) / 100 * 100 =
            // 20.0.
            perfData.energyUsage = (abstractCount - batteryLevel) / (float) batteryScale * 100;
        }

        Intent intent = new Intent(getLiveContext().pageContext.getPageActivity(), AlaLiveEndActivity.class);

        if (liveInfo != null) {
            intent.putExtra("liveInfoData", liveInfo.getJsonString());
        }
        if (userInfo != null) {
            intent.putExtra("liveUserData", userInfo.getJsonString());
        }

        if (getLiveContext().liveModel != null && getLiveContext().liveModel.getRoomData() != null
            && getLiveContext().liveModel.getRoomData().mUserInfo != null) {
            String nickName = getLiveContext().liveModel.getRoomData().mUserInfo.nickName;
            String userName = getLiveContext().liveModel.getRoomData().mUserInfo.userName;
            // The end page shows the nickname, or the userName when the nickname is empty.
            intent.putExtra("user_nickname", TextUtils.isEmpty(nickName) ? userName : nickName);
        }

        intent.putExtra("fromType", finishType);
        intent.putExtra("authen_msg", msg);
        intent.putExtra("live_perf_data", perfData.getJsonString());
        LiveRoomData roomLiveData = getLiveContext().liveModel.getRoomData();
        if (roomLiveData != null && roomLiveData.mUserInfo != null && !TextUtils.isEmpty(roomLiveData.mUserInfo.portrait)) {
            intent.putExtra("host_portrait", roomLiveData.mUserInfo.portrait);
        }

        if (summary != null) {
            intent.putExtra("new_fans", summary.newFans);
            intent.putExtra("duration_format", summary.duration);
            intent.putExtra("feedbacks_format", summary.feedbacks);
            intent.putExtra("du_value_format", summary.du_value);
            intent.putExtra("total_users_format", summary.totalUsers);
            String msgNumStr = summary.msgNumFormat;
            long msgNum = 0;
            // A null or non-numeric msgNumFormat makes parseLong throw NumberFormatException, so
            // the extra stays 0.
            try {
                msgNum = Long.parseLong(msgNumStr);
            } catch (NumberFormatException e) {

            }
            intent.putExtra("msg_num_format", msgNum);
        }

        // Dispatched before the exit is either performed or deferred.
        CustomResponsedMessage responsedMessage = new CustomResponsedMessage(2913129);
        MessageManager.getInstance().dispatchResponsedMessage(responsedMessage);

        // A normal close (type 1) is passed to finish as 3. Every other finishType is passed as 2.
        int localFinishType;
        if (finishType == LIVE_NORMAL_CLOSE_TYPE) {
            localFinishType = 3;
        } else {
            localFinishType = 2;
        }

        // While isBannerInitialized is true, the exit is deferred. The intent and close type are
        // kept for exitPendingLive, and only a toast is shown. Close-reason reporting and perf
        // data have already been done by this point.
        if (isBannerInitialized) {
            // 暂存退出信息，由 exitPendingLive 稍后执行
            pendingIntent = intent;
            pendingCloseType = (short) localFinishType;
            getLiveContext().pageContext.showToast(R.string.ala_live_background_close_tip);
            if (!TextUtils.isEmpty(msg)) {
                ChatMessage2 message = new ChatMessage2();
                message.setMsgType(13);
                message.setContent(msg);
            }
            return;
        }

        exitLiveRoom(intent, (short) localFinishType);
    }

    /**
     * 退出直播间页面
     */
    private void exitPendingLive() {
        // pendingIntent is cleared after use, so a deferred exit runs at most once. If nothing is
        // pending, the call does nothing.
        if (pendingIntent != null) {
            exitLiveRoom(pendingIntent, pendingCloseType);
            pendingIntent = null;
        }
    }

    private void exitLiveRoom(Intent intent, short localFinishType) {
        // This is set before starting the end activity, so any showLiveEndPage call made during or
        // after exit returns early instead of building a second end page.
        bigImRootContainer = true;

        if (intent != null) {
            getLiveContext().pageContext.getPageActivity().startActivity(intent);
        }
        getLiveContext().finish(localFinishType);

        if (linkMicApplyManager != null) {
            linkMicApplyManager.closeRoom();
        }

        // Push mode 0 always ends the session. Mode 1 ends it only while the link-mic manager
        // reports an active call. Any other mode leaves the session open.
        int lmBaseLivePushMode = StreamConfigManager.getInstance().mConfigData.lmBaseLivePushMode;
        if (lmBaseLivePushMode == 0) {
            UbcStats.getInstance().endSession();
        } else if (lmBaseLivePushMode == 1) {
            if (linkMicApplyManager != null && linkMicApplyManager.isInCall()) {
                UbcStats.getInstance().endSession();
            }
        }

        UbcStats.getInstance().logEvent("click", "close_room_clk");
        StreamConfigManager.getInstance().setHasStartedPush(false);
    }

    /**
     * Both IM close paths send these messages before recording the close reason.
     */
    private void dispatchCloseMessages() {
        MessageManager.getInstance().sendMessage(new CustomMessage(2001277));
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2913004));
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back is offered first to the middleware, then to the beauty panel. Only if neither
        // consumes it is the finished-state close handled. Returning false lets the activity
        // process the key itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //中间件优先处理back事件
            if (liveContext.masterMiddleWareController != null && liveContext.masterMiddleWareController.onKeyDown(keyCode, event)) {
                return true;
            }
            //美颜面板优先处理back事件
            if (liveWrapper != null && liveWrapper.onKeyDown(keyCode, event)) {
                return true;
            }

            if (getLiveContext().stateController.isFinished()) {
                handleCloseLive();
                return true;
            }
        }
        return false;
    }

    /**
     * 弹出网络提示
     */
    public void UpdateNetTip(int videoKbps, boolean networkFlag, int networkLevel, boolean isUdp) {
        if (liveContext != null && liveContext.liveModel != null) {
            int mode = 0;
            // Network level 2 or 3 maps to mode 1, and 4 or 5 to mode 2. Level 1 and any unknown
            // level map to mode 0.
            switch (networkLevel) {
                case 2:
                case 3:
                    mode = 1;
                    break;
                case 4:
                case 5:
                    mode = 2;
                    break;
                case 1:
                default:
                    mode = 0;
                    break;
            }
            // A tip is shown only when the mode changes. Because the field starts at 0, level 1
            // reported first shows nothing.
            if (this.mode == mode) {
                return; // mode 未改变，直接返回
            }
            this.mode = mode;

            if (muteTipPopup == null) {
                muteTipPopup = new PendantTipPopController(liveContext.pageContext, null);
            }
            switch (this.mode) {
                case 0:
                    muteTipPopup.show(liveContext.rootView, liveContext.pageContext.getString(R.string.ala_master_live_net_tip_1), 1);
                    break;
                case 1:
                    muteTipPopup.show(liveContext.rootView, liveContext.pageContext.getString(R.string.ala_master_live_net_tip_2), 1);
                    break;
                case 2:
                    muteTipPopup.show(liveContext.rootView, liveContext.pageContext.getString(R.string.ala_master_live_net_tip_3), 1);
                    break;
                default:
                    break;
            }

        }
    }

    private void handleCloseLiveIm(ImRoomData msg) {
        // Only priorities 12 and 13 are inspected. The JSON comes from the payload when it is a
        // JSONObject, otherwise it is parsed from getIconUrl. A parse failure leaves type null, so
        // no close happens.
        if (msg.getPriority() == 13 || msg.getPriority() == 12) {
            String text = null;
            String type = null;
            try {
                JSONObject jsonObject;
                if (msg.getPayload() instanceof JSONObject) {
                    jsonObject = (JSONObject) msg.getPayload();
                } else {
                    jsonObject = new JSONObject(msg.getIconUrl());
                }
                type = jsonObject.optString("content_type");
                text = jsonObject.optString("text");
            } catch (JSONException e) {
                text = null;
            }
            if ("close_live".equals(type)) {
                final String msgContent = text;

                // The close is posted to mainHandler, so it runs on the looper of the thread that
                // created this object, not on the IM callback thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchCloseMessages();
                        getLiveContext().recordCloseReason(AlaMasterLiveContext.CloseReason.IM_CLOSE_13, getLiveData());
                        endLive(getLiveContext().liveModel.getRoomData(), LIVE_NORMAL_CLOSE_TYPE, msgContent);
                    }
                });
            }
        }
    }

    private void handleImMessage(final ImRoomData msg) {
        // Priority 102 ends the live and shows the end page with the IM summary. The
        // authentication text is added only when the live type is not 1.
        if (msg != null && msg.getPriority() == 102) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchCloseMessages();
                    getLiveContext().recordCloseReason(AlaMasterLiveContext.CloseReason.IM_CLOSE_102, getLiveData());

                    String msgStr = null;
                    if (getLiveContext().liveModel.getLiveType() != 1) {
                        msgStr = getLiveContext().pageContext.getString(R.string.ala_live_end_authen_msg);
                    }
                    showLiveEndPage(getLiveContext().liveModel.getRoomData(), LIVE_NORMAL_CLOSE_TYPE, msgStr, msg.getSummary());
                }
            });
        } else if (msg != null && msg.getPriority() == 107) {
            // Service type 410 updates vote state, where voteStatus 1 means a vote exists. The try
            // block covers a missing room or live info.
            if ("410".equals(msg.getServiceData().serviceType)) {
                try {
                    getLiveContext().liveModel.getRoomData().mLiveInfo.voteNum = msg.getServiceData().serviceInfo.voteNum;
                    getLiveContext().liveModel.getRoomData().mLiveInfo.isHasVote = 1 == msg.getServiceData().serviceInfo.voteStatus;
                    updateVoteEntrance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("801".equals(msg.getServiceData().serviceType)) {
                updateAssessPendant(msg.getServiceData().serviceInfo.assessInfo);
            } else if(msg.getServiceData().serviceType.equals("432")){
                updateActivePendant(msg.getServiceData().serviceInfo.liveActivityInfos);
            }
        }
    }
    
    /**
     * Does nothing while liveView is null. Hiding the bar enables float mode; showing it suspends
     * the preview.
     */
    private void setBannerVisibility(int visibility) {

        if (getLiveContext().liveView != null) {
            bottomBar.setVisibility(visibility);
            isFloatEnabled = visibility != View.VISIBLE;
            setPreviewSuspended(visibility == View.VISIBLE);
        }
    }

    /**
     * Showing is posted to mainHandler, while hiding runs at once. Both toggle preview visibility
     * and recording together, and only when a preview exists.
     */
    private void showRoomControls() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getLiveContext().liveRecorder != null && getLiveContext().liveRecorder.getPreview() != null) {
                    getLiveContext().liveRecorder.getPreview().setVisibility(View.VISIBLE);
                    getLiveContext().liveRecorder.startRecord();
                }
            }
        });
    }

    private void hideRoomControls() {
        if (getLiveContext().liveRecorder != null && getLiveContext().liveRecorder.getPreview() != null) {
            getLiveContext().liveRecorder.getPreview().setVisibility(View.GONE);
            getLiveContext().liveRecorder.stopRecord();
        }
    }

    public void onCanCloseLiveResult(AlaCanCloseLiveResponseMessage message) {
        // Any error, or an explicit canCloseLive, leads to the normal close dialog. The pay-live
        // dialog appears only for an error-free answer that forbids closing.
        if (message.getError() != 0 || message.hasError() || message.canCloseLive) {
            showCloseLiveDialog();
        } else {
            showClosePayLiveDialog();
        }
    }

    public void resumeLinkMic() {
        if (linkMicApplyManager != null) {
            linkMicApplyManager.onStart();
        }
    }

    public void pauseLinkMic() {
        if (linkMicApplyManager != null) {
            linkMicApplyManager.onStop();
        }
    }

    /**
     * Tears down everything this object built. It is safe to call with any field still null.
     */
    public void releaseResources() {
        if (roomPresenter != null) {
            roomPresenter.flush();
            roomPresenter = null;
        }

        if (previewAssemble != null) {
            previewAssemble.flush();
            previewAssemble = null;
        }

        if (perfReceiver != null) {
            BdBaseApplication.getInst().unregisterReceiver(perfReceiver);
        }
        perfReceiver = null;

        // Drops every pending runnable, including posted IM closes and showRoomControls, so none
        // run after release.
        mainHandler.removeCallbacksAndMessages(null);

        if (liveWrapper != null) {
            // The wrapper is made visible again before its reference is dropped.
            liveWrapper.setVisible(true);
        }
        liveWrapper = null;

        releasePrepareView();

        if (sharePendant != null) {
            sharePendant.openSharePanel();
        }
        if (countDownView != null) {
            countDownView.stop();
            if (countDownContainer != null) {
                countDownContainer.removeView(countDownView);
            }
        }
        if (giftPanel != null) {
            giftPanel.release();
            giftPanel = null;
        }
        GiftPanelHelper.clearAll();
        if (muteTipPopup != null) {
            muteTipPopup.dismiss();
        }
        if (imManager != null) {
            imManager.onDestroyItem();
        }
        if (businessController != null) {
            businessController.release();
        }
        if (consultController != null) {
            consultController.release();
        }
        if (broadcastPanel != null) {
            broadcastPanel.release();
            broadcastPanel.setListener(null);
        }
        if (consultController2 != null) {
            consultController2.dismissWaiting();
            consultController2 = null;
        }
        ApiLiveBQueryRights.getInstance().clearCallback();

        // messageRule is removed before being nulled. The listeners below are unregistered so the
        // MessageManager singleton stops calling into this object.
        MessageManager.getInstance().removeMessageRule(messageRule);
        messageRule = null;
        MessageManager.getInstance().unRegisterListener(firstListener);
        MessageManager.getInstance().unRegisterListener(giftListener2);

        MessageManager.getInstance().unRegisterListener(noticeListener);

        MessageManager.getInstance().unRegisterListener(beautyListener);

        MessageManager.getInstance().unRegisterListener(roomStateListener);
        MessageManager.getInstance().unRegisterListener(chatMessageListenerForSpecial);
        MessageManager.getInstance().unRegisterListener(barListener);
        MessageManager.getInstance().unRegisterListener(bannerListener2);
        MessageManager.getInstance().unRegisterListener(networkListener);

        MessageManager.getInstance().unRegisterListener(enterMsgSwitchListener);
        MessageManager.getInstance().unRegisterListener(forbidMsgSwitchListener);
        MessageManager.getInstance().unRegisterListener(forbidMsgHttpListener);
        MessageManager.getInstance().unRegisterListener(askAnswerSwitchListener);
        MessageManager.getInstance().unRegisterListener(endLiveHttpListener);

        MessageManager.getInstance().unRegisterListener(noticeListener2);
        MessageManager.getInstance().unRegisterListener(consultSettingsListener);
        MessageManager.getInstance().unRegisterListener(debugListener);
        MessageManager.getInstance().unRegisterListener(bannerListener);
        MessageManager.getInstance().unRegisterListener(finishListener);
        MessageManager.getInstance().unRegisterListener(funcConfigCloseListener);
        MessageManager.getInstance().unRegisterListener(debugListener2);
        MessageManager.getInstance().unRegisterListener(activityListener);
        MessageManager.getInstance().unRegisterListener(backgroundRefreshListener);
        MessageManager.getInstance().unRegisterListener(mSetPrivateListener);
        MessageManager.getInstance().unRegisterListener(fanShareListener);
        MessageManager.getInstance().unRegisterListener(giftListener);
        MessageManager.getInstance().unRegisterListener(extraListener);
        MessageManager.getInstance().unRegisterListener(debugListener3);
        MessageManager.getInstance().unRegisterTask(CmdConfigHttp.CMD_UBC_EVENT);
        ApiLiveBQueryRights.getInstance().release();
        if (linkMicApplyManager != null) {
            linkMicApplyManager.onRelease();
        }
        if (consultSettings != null) {
            consultSettings.release();
        }
        if (redEnvelopeController != null) {
            redEnvelopeController.release();
        }
        if (redEnvelopeSendController != null) {
            redEnvelopeSendController.release();
        }
        if (addGoodsController != null) {
            addGoodsController.release();
        }
        if (debugTools != null) {
            debugTools.release2();
        }
    }

    @Override
    public void onClearRequested() {
        handleRecordResult();
        StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "live_share", "直播中-分享按钮-点击");
        int currentScreenOrientation = UtilHelper.getRealScreenOrientation(getLiveContext().pageContext.getPageActivity());
        // Orientation value 2 is logged under the horizontal share event. Every other value is
        // logged under the vertical one.
        if (currentScreenOrientation == 2) {
            StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "horiz_share", "横屏直播中-分享按钮-点击");
        } else {
            StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "vert_share", "竖屏直播中-分享按钮-点击");
        }
        if (settingsPanel != null) {
            settingsPanel.dismiss();
        }
    }

    @Override
    public void onRequest18() {
        if (settingsPanel != null) {
            settingsPanel.dismiss();
        }
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(
                2913190, getLiveContext().pageContext));
    }

    @Override
    public void onRequest20() {
        if (settingsPanel != null) {
            settingsPanel.dismiss();
        }
        // Notice events are posted only while roomPresenter exists. After releaseResources it is
        // null, and this call only dismisses the panel.
        if (roomPresenter != null) {
            roomPresenter.post(new NoticeEvents.NoticeEvent.NoticeEmptyEvent());
            roomPresenter.post(new UbcService.Post("3247", "click", "morenoticefun", "livemanage"));
        }
    }

}
