package com.baidu.live.master.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.baidu.live.master.AlaVerifyAndModifyActivity;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.active.card.ActiveBannerLoader;
import com.baidu.live.master.adp.base.BdBaseApplication;
import com.baidu.live.master.adp.base.IScrollableHelper;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.of.storage.ArBeautyManager;
import com.baidu.live.master.of.manager.BeautyEffectManager;
import com.baidu.live.master.of.wrapper.BeautyViewController;
import com.baidu.live.master.business.controller.BusinessController;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.config.CmdConfigCustom;
import com.baidu.live.master.core.panel.LiveMasterOperationDialog;
import com.baidu.live.master.core.pendant.LiveCoordinator;
import com.baidu.live.master.core.prepare.LiveRoomPrepareController;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.LiveState;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.manager.LiveSyncManager;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImVoidHandler;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.liveanswer.data.QuestionDetail;
import com.baidu.live.master.message.LiveTipMessage;
import com.baidu.live.master.pendant.tippop.PendantTipPopController;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.rtc.LinkMicIMManager;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicConnectMsgBean;
import com.baidu.live.master.rtc.linkmic.controller.FeelingAssessController;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicApplyManager;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.GiftSendMessage;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UrlRouter;
import com.baidu.live.master.tbadk.widget.IconImageSpan;
import com.baidu.live.master.util.SpannableBuilder;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.AlaLiveCountDownView;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.IBottomTrackBar;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.resources.base.R;
import com.baidu.live.start.room.notice.NoticeEvents;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives the host-side live room: review notices, service IM messages, Q&A and consult dialogs,
 * beauty reload, the goods dialog and the start countdown. It also acts as the goods-dialog
 * listener, the operation-panel listener and the banner card builder.
 */
public class AlaMasterLiveRoomOpearator implements LiveGoodsDialog.OnGoodsActionListener,
        LiveMasterOperationDialog.OperationListener, IBannerCardBuilder {
    private ConfirmDialog rejectDialog;
    private ImVoidHandler bimMessageHandler;
    private BeautyViewController liveWrapper;
    private ImChatView chatController;
    private AlaLiveCountDownView countDownView;
    private ImItemView imManager;
    private RelativeLayout countDownContainer;
    private boolean isAssessDisabled;
    protected BusinessController businessController;
    private boolean isActive;
    private PendantTipPopController muteTipPopup;
    private boolean beautyJadeEnabled;
    private LiveRoomPrepareController prepareController;
    private GiftArea giftPanel;
    private LiveCoordinator consultController;
    private RoomConfig liveConfigData;
    private IBottomTrackBar bottomTrackBar;
    private LinkMicApplyManager linkMicApplyManager;
    private FeelingAssessController feelingAssessController;
    private BaiJiaHaoDialog baiJiaHaoDialog;
    private ActiveBannerLoader activeCallback;
    private LiveGoodsDialog caseHelper;
    private LiveToolBar bottomBar;
    /**
     * Bound to the looper of the thread that constructs this object. The 5000 ms auto-dismiss of
     * the reject dialog runs on that thread.
     */
    private Handler mainHandler = new Handler();
    private PerfBroadcastReceiver perfReceiver = null;
    private long startTime = 0L;
    private long endTime = 0L;
    private boolean isInitialized = false;
    int retryCount = 0;
    int maxRetryCount = 5;
    private final LinkMicActionHandler consultDialogHelper;
    private final AlaMasterLiveContext liveContext;

    private void handleReviewNotice(ImRoomData.LiveActivityInfo info) {
        int auditType = info.getInt("audit_type");
        String notice = info.getString("notice");
        String reason = info.getString("reason");
        // Persist the notice so it can be shown again for the same room
        AlaSettings.getInstance()
                .putLong(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_ROOM_ID"), getRoomId());
        AlaSettings.getInstance()
                .putString(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_NOTICE"), notice);
        AlaSettings.getInstance()
                .putString(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_REASON"), reason);
        AlaSettings.getInstance()
                .putInt(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_AUDIT_TYPE"), auditType);
        showReviewNotice(auditType, reason, notice);
    }

    private void restoreReviewNotice() {
        // A room id of 0 never restores anything, so the stored default of 0L can never match by
        // accident. Only a notice saved for this same room is shown again.
        if (getRoomId() != 0L && AlaSettings.getInstance()
                .getLong(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_ROOM_ID"), 0L) == getRoomId()) {
            int auditType = AlaSettings.getInstance()
                    .getInt(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_AUDIT_TYPE"), 0);
            String notice = AlaSettings.getInstance()
                    .getString(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_NOTICE"), "");
            showReviewNotice(auditType,
                    AlaSettings.getInstance()
                    .getString(AlaSettings.buildKey("SP_KEY_LIVE_REVIEW_REASON"), ""), notice);
        }
    }

    private void showReviewNotice(int auditType, final String reason, String notice) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        SpannableBuilder builder = new SpannableBuilder();
        // Only audit types 0, 1 and 2 show a tip. Any other value shows nothing and leaves the
        // chat and gift layout untouched.
        switch (auditType) {
            case 0:
                {
                    // Clicking the notice opens the page for modifying the live info
                    builder.append(notice, new ForegroundColorSpan(-39322)).append(" ")
                            .append("[img]",
                            new IconImageSpan(activity, R.drawable.live_master_official_reminder_warning_icon));
                    LiveTipMessage.show(new LiveTipMessage()
                            .setClickAction(new Runnable() {
                        @Override
                        public void run() {
                            AlaLiveInfoData data = AlaMasterLiveRoomOpearator.this.getLiveInfo();
                            String feedId;
                            String liveCover;
                            String verticalCover;
                            String liveTitle;
                            String roomId;
                            // With no live info, every field passed to the modify page is null
                            // rather than empty.
                            if (data != null) {
                                liveCover = data.getLiveCover();
                                verticalCover = data.verticalCover;
                                liveTitle = data.getLiveTitle();
                                roomId = String.valueOf(data.room_id);
                                feedId = data.feed_id;
                            } else {
                                roomId = null;
                                feedId = null;
                                liveTitle = null;
                                liveCover = null;
                                verticalCover = null;
                            }
                            AlaVerifyAndModifyActivity.start(activity, reason, roomId, feedId, liveTitle, liveCover, verticalCover);
                        }
                    }).setContent(builder.build()));
                    adjustForReviewNotice(false);
                    break;
                }
            case 1:
                {
                    builder.append(notice, new ForegroundColorSpan(-1));
                    LiveTipMessage.show(new LiveTipMessage().setContent(builder.build()));
                    adjustForReviewNotice(false);
                    break;
                }
            case 2:
                {
                    builder.append(notice, new ForegroundColorSpan(-1));
                    // Only type 2 sets a duration of 5000 ms, and only type 2 makes room for the
                    // notice in adjustForReviewNotice.
                    LiveTipMessage.show(new LiveTipMessage().setDuration(5000)
                            .setContent(builder.build()));
                    adjustForReviewNotice(true);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * This has an effect only when isAssessDisabled is true, and then chatController and giftPanel
     * must already be non-null. It returns silently if the context, page context or resources are
     * missing.
     */
    private void adjustForReviewNotice(boolean visible) {
        AlaMasterLiveContext context = getLiveContext();
        if (context == null) {
            return;
        }
        TbPageContext pageContext = context.pageContext;
        if (pageContext == null) {
            return;
        }
        Resources resources = pageContext.getResources();
        if (resources == null) {
            return;
        }
        if (isAssessDisabled) {
            if (visible) {
                // The top margin is the float ds100 dimension plus the ds16 pixel size, truncated
                // to an int after the sum. Hiding resets the margin to 0 and the gift container to
                // GONE.
                chatController.getListContainer()
                        .setMarginTop((int) (resources.getDimension(R.dimen.sdk_ds100)
                        + resources.getDimensionPixelSize(R.dimen.sdk_ds16)));
                giftPanel.getContainer().setVisibility(View.VISIBLE);
            } else {
                chatController.getListContainer().setMarginTop(0);
                giftPanel.getContainer().setVisibility(View.GONE);
            }
        }
    }

    private void dispatchServiceMessage(@NonNull ImRoomData data) {
        ImRoomData.ServiceEntry serviceEntry = data.getServiceData();
        if (serviceEntry == null
                || serviceEntry.serviceInfo == null
                || TextUtils.isEmpty(serviceEntry.serviceType)) {
            return;
        }
        // Service types arrive as strings and are matched exactly. An unknown or empty type is
        // ignored.
        switch (serviceEntry.serviceType) {
            case "501":
                // Review notices are handled only when the LIVE_REVIEW config is on. Otherwise
                // "501" is dropped.
                if (ObjectStore.getValue(LiveConfigKeys.LIVE_REVIEW).booleanValue()) {
                    handleReviewNotice(serviceEntry.serviceInfo);
                }
                break;
            case "10013":
                {
                    LinkMicConnectMsgBean msgBean = LinkMicConnectMsgBean.parseMsgBean(serviceEntry.serviceInfo.getJson());
                    // Only a consult_cancel with canecl_type 1 and order_type 0 is forwarded to
                    // the link-mic IM manager. Every other 10013 payload is ignored.
                    if (msgBean != null && "consult_cancel".equals(msgBean.content_type)
                            && msgBean.canecl_type == 1
                            && msgBean.order_type == 0) {
                        LinkMicIMManager.getInstance().handleMsg(msgBean);
                    }
                    break;
                }
            case "471":
                handleQaAskMessage(data, serviceEntry.serviceInfo);
                break;
            case "1020":
                handleBroadcastMessage(data, serviceEntry.serviceInfo);
                break;
            case "705":
                // The auction view can refresh only after showQaEntrance has created the goods
                // dialog. Until then "705" does nothing.
                if(caseHelper != null) {
                    caseHelper.refreshAuctionView();
                }
                break;
            default:
                break;
        }
    }

    private void handleQaAskMessage(ImRoomData imRoomData, ImRoomData.LiveActivityInfo info) {
        if (info != null) {
            if (LiveSession.getInstance().isConsultLive()) {
                String askid = info.getString("ask_id");
                String uid = info.getString("uid");
                String orderId = info.getString("order_id");
                String status = info.getString("status");
                String bContent = info.getString("b_content");
                // Status "2" shows the reject dialog. The single instance is reused and is not
                // shown again while it is already visible.
                if (TextUtils.equals(status, "2")) {
                    if (rejectDialog == null) {
                        rejectDialog = new ConfirmDialog(getActivity());
                    }
                    if (!rejectDialog.isShowing()) {
                        rejectDialog.setPositiveButtonTextColor(getLiveContext().pageContext.getPageActivity().getResources()
                                .getColor(com.baidu.live.resources.consult.R.color.sdk_bjh_primary));
                        rejectDialog.setTitle(getLiveContext().pageContext.getPageActivity().getResources()
                                .getString(com.baidu.live.resources.consult.R.string.live_qa_serviceing_reject_dialog_title));
                        rejectDialog.setTitleShowCenter(true);
                        rejectDialog.setCanceledOnTouchOutside(true);
                        rejectDialog.setMessageShowCenter(true);
                        rejectDialog.setMessage(getLiveContext().pageContext.getPageActivity().getResources()
                                .getString(com.baidu.live.resources.consult.R.string.live_qa_serviceing_reject_dialog_content));
                        rejectDialog.setPositiveButton(getLiveContext().pageContext.getPageActivity().getResources()
                                .getString(com.baidu.live.resources.consult.R.string.live_qa_serviceing_reject_dialog_confirm),
                                new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                rejectDialog.dismiss();
                            }
                        });
                        rejectDialog.create(getLiveContext().pageContext);
                        rejectDialog.show();
                        // The dialog closes itself after 5000 ms if the user has not closed it.
                        // The null and isShowing checks cover a dialog that was already dismissed.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rejectDialog != null && rejectDialog.isShowing()) {
                                    rejectDialog.dismiss();
                                }
                            }
                        }, 5000L);
                    }
                }
                // The ask event is dispatched for every status, including the rejection handled
                // above.
                consultDialogHelper.dispatchEvent(new NoticeEvents.NoticeEvent.NoticeAskEvent(uid, askid, orderId, bContent, status));
            } else {
                //直播间提问
                QuestionDetail questionDetail = new QuestionDetail();
                // For a normal live room, status 1 means the question was closed automatically.
                // Any other status opens the question dialog through CMD_JUMP_TO_QUESTION_DIALOG.
                questionDetail.isIntercept = true;
                JSONObject userinfo = info.getJsonObject("userinfo");
                if (userinfo != null) {
                    questionDetail.nickName = userinfo.optString("nickname");
                }
                questionDetail.status = info.getInt("ask_status");
                questionDetail.deleteCountdown = info.getInt("delete_countdown");
                questionDetail.askId = info.getString("ask_id");

                if (questionDetail.status == 1) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(liveContext.pageContext.getPageActivity());
                    confirmDialog.setAutoNight(false);
                    confirmDialog.setTitle(R.string.question_auto_close);
                    confirmDialog.setMessage("当前问题为无效问题,已被审核自动关闭");
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setPositiveButton(R.string.question_i_see, new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog confirmDialog) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.create(liveContext.pageContext).show();
                    // The room id is null when the room data has no live info. The request is
                    // still sent with the current account as uid.
                    String roomId = getLiveContext().liveModel.getRoomData().mLiveInfo != null ? String.valueOf(getLiveContext().liveModel.getRoomData().mLiveInfo.room_id) : null;
                    HttpMessage msg = new HttpMessage(1021188);
                    msg.addParam("room_id", roomId);
                    msg.addParam("uid", TbadkCoreApplication.getCurrentAccount());
                    MessageManager.getInstance().sendMessage(msg);
                } else {
                    CustomResponsedMessage responsedMessage =
                            new CustomResponsedMessage<>(CmdConfigCustom.CMD_JUMP_TO_QUESTION_DIALOG, questionDetail);
                    MessageManager.getInstance().dispatchResponsedMessage(responsedMessage);
                }
            }
        }
    }

    /**
     * This does nothing until liveWrapper exists. The stored AR switch defaults to on when it was
     * never saved.
     */
    public void reloadBeauty() {
        if (liveWrapper != null) {
            BeautyEffectManager.getInstance().log("beauty type change load beauty");
            boolean arSwitchOn = AlaSettings.getInstance().getBoolean("ala_beauty_ar_switch", true);
            if (StreamConfigManager.getInstance().mBeautyConfigData.isArBeautyEnabled()) {
                // The jade beauty key is applied only when the stream config enables AR beauty,
                // the user switched AR off, and beautyJadeEnabled is set.
                if (!arSwitchOn && beautyJadeEnabled) {
                    BeautyEffectManager.getInstance().log("beauty close check jade ");
                    ArBeautyManager.applyBeautyIfNeeded(getLiveContext().liveRecorder, ArBeautyManager.getBeautyKey());
                }
            }
            // The video config is pushed to the wrapper before loadBeauty, so beauty loads against
            // the current recorder settings.
            liveWrapper.updateConfig(getLiveContext().liveRecorder.getVideoConfig(), false);
            liveWrapper.loadBeauty();
        }
    }

    private void handleGidMessage(JSONArray contentJson) {
        try {
            // Only the first element of the array is inspected. It is handled only for type 107
            // with service_type 426 and a non-empty gid array.
            if (contentJson != null && contentJson.length() > 0) {
                JSONObject jsonObj = contentJson.optJSONObject(0);
                if (jsonObj != null) {
                    int type = jsonObj.optInt("type");
                    if (type == 107) {
                        JSONObject dataObj = jsonObj.optJSONObject("data");
                        if (dataObj != null) {
                            int serviceType = dataObj.optInt("service_type");
                            JSONObject serviceInfoObj = dataObj.optJSONObject("service_info");
                            if (serviceType == 426 && serviceInfoObj != null) {
                                JSONArray gidArr = serviceInfoObj.optJSONArray("gid");
                                if (gidArr != null && gidArr.length() > 0) {
                                    List<String> gidList = new ArrayList<>();
                                    for (int i = 0; i < gidArr.length(); i++) {
                                        // optString never returns null, so missing entries are
                                        // added as strings, not skipped. Any parsing exception is
                                        // printed and swallowed.
                                        String gid = gidArr.optString(i);
                                        gidList.add(gid);
                                    }
                                    if (caseHelper != null && gidList.size() > 0) {
                                        caseHelper.showSelectedGoods(gidList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送礼物消息
     */
    private void sendGiftMessage(LiveRoomData roomData) {
        // No gift is sent when the room info or the sync data is missing. The gift id comes from
        // the sync data, with a count of 1.
        if(roomData != null && roomData.mLiveInfo != null
                && LiveSyncManager.getInstance().mSyncData != null) {
            GiftSendMessage giftSendMessage = new GiftSendMessage(getLiveContext().pageContext.getPageActivity(),
                    String.valueOf(roomData.mLiveInfo.live_id), String.valueOf(roomData.mLiveInfo.user_id),
                    LiveSyncManager.getInstance().mSyncData.mGiftId, 1, true);
            CustomMessage message = new CustomMessage(2002001, giftSendMessage);
            MessageManager.getInstance().sendMessage(message);
        }
    }

    private void showFeedbackDialog(String errorMessage) {
        final ConfirmDialog feedbackDialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        feedbackDialog.setAutoNight(false);
        feedbackDialog.setMessage(errorMessage);
        feedbackDialog.setNegativeButton(getLiveContext().pageContext.getString(R.string.sdk_dialog_cancel), new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
            }
        });

        // mSyncData must be non-null here. It is read without a check, unlike in sendGiftMessage.
        final String url = LiveSyncManager.getInstance().mSyncData.feedback_url;
        // The positive button reads "go to feedback" and opens the URL only when a feedback URL
        // exists. Otherwise it is a plain OK.
        final boolean openFeedbackUrl = !TextUtils.isEmpty(url);
        String ok = openFeedbackUrl ? getLiveContext().pageContext.getPageActivity().getString(R.string.ala_go_feedback_txt)
                : getLiveContext().pageContext.getPageActivity().getString(R.string.sdk_dialog_ok);
        feedbackDialog.setPositiveButton(ok, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                if (openFeedbackUrl) {
                    UrlRouter.getInstance().openUrl((TbPageContext) IScrollableHelper.getBbPageContext(getLiveContext().pageContext.getPageActivity()), new String[]{url}, true);
                }
            }
        });
        // The dialog cannot be cancelled by back or an outside touch, so the user must press one
        // of its buttons.
        feedbackDialog.setCancelable(false);
        feedbackDialog.setCanceledOnTouchOutside(false);
        feedbackDialog.isShowTitleAndMessage();
        feedbackDialog.create(getLiveContext().pageContext);
        feedbackDialog.show();
    }

    public void showQaEntrance(Context context, String type, String caseKey, String title) {
        // Room and feed ids default to empty strings when there is no live info. An empty feed id
        // falls back to the prepare controller's title.
        String roomId = "", feedId = "";
        LiveRoomData liveRoomData = getLiveContext().liveModel.getRoomData();
        if(liveRoomData != null && liveRoomData.mLiveInfo != null) {
            roomId = String.valueOf(liveRoomData.mLiveInfo.room_id);
            feedId = liveRoomData.mLiveInfo.feed_id;
        }
        if(TextUtils.isEmpty(feedId) && prepareController != null) {
            feedId = prepareController.getTitle();
        }
        // The dialog is built only once. Later calls reuse it with the context, type, room id and
        // feed id from the first call, and only the selection changes. type must be non-null.
        if(caseHelper == null) {
            caseHelper = new LiveGoodsDialog(context, isAssessDisabled, type.equals("live_room"), roomId, feedId, this);
        }
        caseHelper.setSelection(caseKey, title);
        caseHelper.show();
    }

    private void onVoiceChatClick() {
        // The apply manager must exist before its queue view is updated.
        ensureApplyManager();
        linkMicApplyManager.updateApplyQueueView(true);
        BIMRtcAssist.putLogMsg(10, "ClickVoiceChatEntrance");
        bottomBar.updateItemState(102, false);
    }

    private void ensureApplyManager() {
        // Built lazily and only once. This needs room data with non-null live info, and the room
        // id is fixed when the manager is created.
        if (linkMicApplyManager == null) {
            long rd = getLiveContext().liveModel.getRoomData().mLiveInfo.room_id;
            linkMicApplyManager = new LinkMicApplyManager(getLiveContext().pageContext.getPageActivity(), rd,
                    this, consultDialogHelper);
        }
    }

    public void setApplyCount(int applyCount) {
        if (consultController != null) {
            consultController.updateApplyCount(applyCount);
        }
    }

    private void saveQaFuncStatus(boolean func) {
        // The key is per account. The value is stored as the string "1" or "0" rather than a
        // boolean.
        AlaSettings.getInstance().putString("ala_live_sp_qa_func_status" +
                TbadkCoreApplication.getCurrentAccount(), func ? "1" : "0");
    }

    private void saveMicLinkStatus(boolean link) {
        AlaSettings.getInstance().putString("ala_live_sp_mic_link_status" +
                TbadkCoreApplication.getCurrentAccount(), link ? "1" : "0");
    }

    private void notifyStateController(LiveState state) {
        // Silently skipped when there is no live context or state controller.
        if (getLiveContext() != null && getLiveContext().stateController != null) {
            getLiveContext().stateController.updateState(state);
        }
    }

    protected AlaMasterLiveContext getLiveContext() {
        return liveContext;
    }

    @SuppressLint("ClickableViewAccessibility")
    public int setupRoomView(RoomConfig config) {
        liveConfigData = config;
        perfReceiver = new PerfBroadcastReceiver();
        // The receiver is registered on the application context, not on the activity.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        BdBaseApplication.getInst().registerReceiver(perfReceiver, intentFilter);
        if (muteTipPopup == null) {
            muteTipPopup = new PendantTipPopController(liveContext.pageContext, null);
        }
        registerListeners();
        Long[] times = new Long[1];
        startTime = times[0] == null ? 0L : times[0].longValue();
        endTime = times[0] != null ? times[0].longValue() : 0L;
        countDownView = new AlaLiveCountDownView(getLiveContext().pageContext.getPageActivity());
        // The start countdown runs from 3.
        countDownView.setCount(3);
        countDownView.setTextColor(getLiveContext().pageContext.getPageActivity().getResources().getColor(R.color.sdk_white_alpha60));
        countDownView.setTextSize(getLiveContext().pageContext.getPageActivity().getResources().getDimensionPixelSize(R.dimen.sdk_ds100));
        countDownView.setTypeface(Typeface.DEFAULT_BOLD);
        countDownView.setIncludeFontPadding(false);
        countDownView.setOnCountDownListener(new AlaLiveCountDownView.OnCountDownListener() {
            @Override
            public void onCountDownFinish() {
                // Once the container is gone, nothing below runs: no date-live start, no
                // onLiveStarted and no swipe guide.
                if (countDownContainer == null) {
                    return;
                }
                if (LiveSession.getInstance().isDateLive()) {
                    liveContext.renderContainer.getDateLiveOperate().startDateLive();
                }
                countDownContainer.removeView(countDownView);
                // consultController must be non-null by the time the countdown finishes.
                consultController.onLiveStarted();
                showImSwipeGuide();
            }
        });
        // Always returns 1.
        return 1;
    }
}
