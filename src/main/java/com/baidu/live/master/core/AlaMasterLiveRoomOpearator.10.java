package com.baidu.live.master.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.active.card.ActiveBannerCard;
import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.business.controller.BusinessController;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.core.consult.controller.LinkMicWaitingController;
import com.baidu.live.master.core.consult.settings.ConsultSettingsPanel;
import com.baidu.live.master.core.panel.LiveMasterOperationDialog;
import com.baidu.live.master.core.shop.addgoods.LiveBAddGoodsController;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.gift.BroadcastPanel;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImVoidHandler;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.pendant.share.LiveShareController;
import com.baidu.live.master.pendant.tippop.PendantTipPopController;
import com.baidu.live.master.prepare.helper.LiveOrderHelper;
import com.baidu.live.master.redenvelope.LiveRedEnvelopeSendController;
import com.baidu.live.master.redenvelope.RedEnvelopeListener;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicUserStatus;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicApplyManager;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicBannerController;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.start.arch.AbstractComponent;
import com.baidu.live.start.arch.Component;
import com.baidu.live.start.common.ui.UiContract;
import com.baidu.live.start.room.RoomAssemble;
import com.baidu.live.start.room.consult.ConsultContract;
import com.baidu.live.start.room.mikelink.MikeLinkEvents;
import com.baidu.live.start.room.remind.RemindEvents;
import com.baidu.searchbox.live.broadcast.LiveBroadcastData;

import java.io.Serializable;

/**
 * Handles the host-side settings panel clicks, goods actions and red envelope sending, and shows
 * broadcast messages. LinkMicActionHandler reacts to room link-mic and pendant events, and
 * PerfBroadcastReceiver tracks battery state.
 */
public class AlaMasterLiveRoomOpearator implements LiveGoodsDialog.OnGoodsActionListener, LiveMasterOperationDialog.OperationListener, IBannerCardBuilder {

    private BdUniqueId uniqueId;
    private GiftArea giftPanel;
    private BroadcastPanel broadcastPanel;
    private RoomConfig liveConfigData;
    private LiveToolBar bottomBar;
    private ImChatView chatController;
    private RelativeLayout countDownContainer;
    private ImItemView imManager;
    private ImVoidHandler bimMessageHandler;
    private PendantTipPopController muteTipPopup;
    private boolean pendingFlag;
    private boolean statusFlag;
    private boolean modeFlag;
    private ConsultSettingsPanel consultSettings;
    private AlaMasterInteractiveConfigDialog interactiveConfigDialog;
    private LinkMicApplyManager linkMicApplyManager;
    private final LinkMicBannerController linkMicBannerController = new LinkMicBannerController();
    private BaiJiaHaoDialog baiJiaHaoDialog;
    private LiveShareController sharePendant;
    private LiveMasterOperationDialog settingsPanel;
    private ActiveBannerCard activeBannerCard = new ActiveBannerCard();
    private CustomMessageListener noticeListener;
    private CustomMessageListener stateListener;
    private Handler mainHandler = new Handler();
    private boolean isCharging = false;
    private int batteryScale = 0;
    private int abstractCount = 0;
    private int batteryLevel = 0;

    protected BusinessController businessController;

    //连麦的UI操作
    private LinkMicWaitingController linkMicWaitingController;

    //room的控制器
    private RoomAssemble roomPresenter;
    private boolean isAssessPending = false;
    private boolean isAssessDisabled;
    private final CustomMessageListener finishListener;
    private final AlaMasterLiveContext liveContext;
    private LiveBAddGoodsController addGoodsController;

    @Override
    public void onRemindSwitchClick() {//点亮一对一
        // The panel is closed first. The current one-to-one flag is then read from the session and
        // posted to the room.
        if (settingsPanel != null)
            settingsPanel.dismiss();

        if (roomPresenter != null){
            boolean oneToOne = LiveSession.getInstance().getLiveConfig().isOneToOne();
            roomPresenter.post(new RemindEvents.RemindEvent.OneToOne(oneToOne));
        }
    }

    @Override
    public void onRoomManagerClick() {
        // Taps within 500 ms of the last one are ignored, so the dialog is not opened twice.
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (getLiveContext().liveModel == null || getActivity() == null) {
            return;
        }
        if (settingsPanel != null)
            settingsPanel.dismiss();
        MessageManager.getInstance().dispatchResponsedMessage(
                new CustomResponsedMessage<>(
                        CommandIds.CMD_ALA_ROOM_MANAGER_DIALOG, getLiveContext().pageContext));
        settingsPanel.setRoomManageRedDotVisible(false);
        // The read flag is saved under this key, so it persists past this page.
        AlaSettings.getInstance().putBoolean("ROOM_MANAGE_UNREAD_HAS_READ", true);
    }

    @Override
    public void onFanBaseShareClick() {//点亮粉丝分享
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (getLiveContext().liveModel == null) {
            return;
        }
        if (settingsPanel != null)
            settingsPanel.dismiss();
        showFanBaseShareDialog();

        if (settingsPanel != null) {
            settingsPanel.setFanBaseShareRedDotVisible(false);
        }

        // The reminder flag is saved, so it persists past this page.
        AlaSettings.getInstance().putBoolean("fan_base_share_remind", true);
    }

    private void showFanBaseShareDialog() {
        MessageManager.getInstance().dispatchResponsedMessage(
                new CustomResponsedMessage<>(CommandIds.CMD_LIVE_ROOM_SHOW_FAN_BASE_SHARE_DIALOG, getLiveContext()));
    }

    @Override
    public void onConsultSettingsClick() {
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (getLiveContext().liveModel == null || getActivity() == null) {
            return;
        }

        // Concatenating with "" turns the room id into its string form.
        String roomId = "" + getRoomId();
        // The consult menu opens only for live type three. Other types leave the click without
        // effect.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            consultSettings.showConsultMenu(roomId, getLiveData());
        }
    }

    @Override
    public void onInteractiveConfigClick() {
        if (settingsPanel != null)
            settingsPanel.dismiss();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        this.interactiveConfigDialog = new AlaMasterInteractiveConfigDialog(activity)
                .setListener(new AlaMasterInteractiveConfigDialog.Listener() {
                    @Override
                    public void onAskAnswerChanged(AlaMasterInteractiveConfigDialog dialog, boolean checked) {
                        // The reported value is negated before use, and the same negated value
                        // goes to both the switch and the setting, so the two never disagree.
                        dialog.setAskAnswerChecked(!checked);
                        setLinkMicAllowed(!checked);
                    }

                    @Override
                    public void onMicLinkChanged(AlaMasterInteractiveConfigDialog dialog, boolean checked) {
                        dialog.setMicLinkChecked(!checked);
                        setMicLinkEnabled(!checked);
                    }
                })
                .setMicLinkChecked(hasSpeechConnect())
                .setMicLinkVisible(LiveSession.getInstance().getLiveConfig().isMicLinkEnabled()
                        && StreamConfigManager.getInstance().mConfigData.isLinkMicSupported()
                        && !isAssessPending)
                .setAskAnswerChecked(isAskAnswerEnable())
                .setSearchMode(LiveSession.getInstance().getLiveConfig().isSearchEnabled());
        this.interactiveConfigDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field on dismiss lets a later click build a fresh dialog, and the
                // dismissed one is not held.
                AlaMasterLiveRoomOpearator.this.interactiveConfigDialog = null;
            }
        });
        this.interactiveConfigDialog.show();
    }

    private LiveRedEnvelopeSendController redEnvelopeSendController;
    private SlideDialog currentDialog;
    private void showRedEnvelopeDialog() {
        // An open slide dialog is closed first, so it never sits under the send panel.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        // The controller is built once and reused. The callback and params are set again on every
        // show, so each opening uses the current room and user.
        if (redEnvelopeSendController == null) {
            redEnvelopeSendController = new LiveRedEnvelopeSendController(getLiveContext().pageContext.getPageActivity());
        }

        redEnvelopeSendController.setSendCallback(new RedEnvelopeListener.SendCallback() {
            @Override
            public void onSendSuccess() {
                if (redEnvelopeSendController != null) {
                    redEnvelopeSendController.dismissSendPanel(true);
                }
                BdUtilHelper.showToast(TbadkCoreApplication.getInst(), "红包发送成功");
            }
        });

        redEnvelopeSendController.setParams(String.valueOf(LiveSession.getInstance().getLiveType()),
                String.valueOf(getRoomId()), String.valueOf(getUserId()));
        // The type value can be chosen only while isAssessDisabled is false.
        redEnvelopeSendController.enableTypeValue(!isAssessDisabled);
        redEnvelopeSendController.showSendPanel();

        ReportData reportData = new ReportData("3765", "click", "author_live", "hudong_hb");
        IndicatorManager.getInstance().report(reportData);
    }

    private void handleBroadcastMessage(ImRoomData message, ImRoomData.LiveActivityInfo liveActivityInfo) {
        // No panel, no session config, or broadcastSupport of 0 drops the message unshown.
        if (broadcastPanel == null) return; // 未初始化
        ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
        if (liveConfig == null || liveConfig.broadcastSupport == 0) {
            return;
        }
        LiveBroadcastData data = new LiveBroadcastData();
        data.parseJson(liveActivityInfo.getJson());
        // The message's create time serves as the broadcast's message id.
        data.msgId = message.getCreateTime();

        // optBoolean yields false when the key is absent. Without the flag, or outside the Baidu
        // app, display falls to the check below.
        if (liveActivityInfo.getJson() != null && liveActivityInfo.getJson().optBoolean("skip_display_times_limit")
                && LiveOrderHelper.isBaiduApp()) {
            broadcastPanel.showBroadcast(data);
        } else {
            if (LiveSession.getInstance().getStartTime() == data.roomId) {
                broadcastPanel.showBroadcast(data);
            }
        }
    }


    /**
     * Created lazily on first use and kept after that. Not synchronized, so it is meant for one
     * thread. The container passed is the one held at first call.
     */
    public LiveBAddGoodsController getAddGoodsController() {
        if (this.addGoodsController == null) {
            this.addGoodsController = new LiveBAddGoodsController(this, getLiveContext(), countDownContainer);
        }

        return this.addGoodsController;
    }

    /**
     * Config updates are accepted and ignored.
     */
    public void onConfigUpdate(RoomConfig config) {
    }

    @Override
    public void onAction(SlideDialog dialog, String commodityId) {
        // Goes through the getter so the controller exists even if nothing created it before.
        getAddGoodsController().onAuctionConfirmed(dialog, commodityId);
    }

    //处理直播间的连麦与挂件事件
    public final class LinkMicActionHandler extends AbstractComponent<RoomAssemble> {

        LinkMicApplyUserBean pendingApplyUser;

        @Override
        public void dispatch(Component<?> sender, Component.Event<?> action) {
            super.dispatch(sender, action);
            if (action instanceof ConsultContract.ConsultEvents.ConsultOrderEvent) {
                // Long.parseLong throws NumberFormatException on a non-numeric id string. The
                // catch then drops this order, and onItemActionButtonClick is not called for it.
                try {
                    ConsultContract.ConsultEvents.ConsultOrderEvent orderAction = (ConsultContract.ConsultEvents.ConsultOrderEvent) action;
                    LinkMicApplyUserBean data = new LinkMicApplyUserBean();
                    // The bean is stored before its fields are filled. If a later parse throws,
                    // the partly filled bean stays pending, and an ImMessageTag event will still
                    // forward it.
                    pendingApplyUser = data;
                    data.mAwaitDuration = orderAction.getAwaitDuration() + "";
                    if (!TextUtils.isEmpty(orderAction.getImUk())) {
                        data.mImUK = Long.parseLong(orderAction.getImUk()); // im号
                    }
                    data.mUk = orderAction.getUk();
                    data.mCuid = orderAction.getCuid();
                    if (!TextUtils.isEmpty(orderAction.getUserId())) {
                        data.mUserId = Long.parseLong(orderAction.getUserId());
                    }
                    if (!TextUtils.isEmpty(orderAction.getAppId())) {
                        data.mAppId = Long.parseLong(orderAction.getAppId());
                    }
                    data.mAppVersion = orderAction.getAppVersion();
                    data.mpayOrderId = orderAction.getPayOrderId();

                    data.mRtcType = orderAction.getRtcType();
                    // Every order built here enters the apply list in the APPLY_WAITING state.
                    data.mConnectStatus = LinkMicUserStatus.APPLY_WAITING.value();
                    if (orderAction.getOrder() != null) {
                        data.mUserName = orderAction.getOrder().getUserName();
                    }
                    if (orderAction.getOrder() != null) {
                        // mDuration is set only when the duration is positive, narrowed to int.
                        // Otherwise the bean's own default stays. mOrderTime below always takes
                        // the raw value: a duration of 0 leaves mDuration untouched but gives
                        // mOrderTime "0".
                        if(orderAction.getOrder().getDuration() > 0){
                            data.mDuration = (int) orderAction.getOrder().getDuration();
                        }
                        data.mAnonymous = orderAction.getOrder().isAnonymous();
                        data.mPortraitPath = orderAction.getOrder().getPortraitPath();

                        data.mOrderTime = orderAction.getOrder().getDuration() + "";
                        data.mIncome = orderAction.getOrder().getIncome();
                    }
                    // New orders are always handed over at position 0.
                    linkMicApplyManager.onItemActionButtonClick(0, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action instanceof MikeLinkEvents.ImMessageEvent.ImMessageTag) {
                linkMicApplyManager.onItemActionButtonClick(0, pendingApplyUser);
            }
            else if ((action instanceof MikeLinkEvents.LinkMicEvents.LinkMicApplyEvent)) {
                linkMicWaitingController.cancelLinkMic();
            } else if ((action instanceof MikeLinkEvents.LinkMicEvents.LinkMicCancelEvent)) {
                MikeLinkEvents.LinkMicEvents.LinkMicCancelEvent cancelAction = (MikeLinkEvents.LinkMicEvents.LinkMicCancelEvent) action;
                if (!TextUtils.isEmpty(cancelAction.getLinkMicApplyUserJson())) {
                    LinkMicApplyUserBean message = new LinkMicApplyUserBean();
                    message.parse(cancelAction.getLinkMicApplyUserJson());
                    // Cancel and accept events take the same path: mark link-mic as started on the
                    // live model, then show the waiting view. An empty user JSON skips both steps.
                    getLiveContext().liveModel.markLinkMicStarted();
                    linkMicWaitingController.showWaiting(message, 15);
                }
            } else if (action instanceof MikeLinkEvents.LinkMicEvents.LinkMicAcceptEvent) {
                MikeLinkEvents.LinkMicEvents.LinkMicAcceptEvent acceptAction = (MikeLinkEvents.LinkMicEvents.LinkMicAcceptEvent) action;
                if (!TextUtils.isEmpty(acceptAction.getLinkMicApplyUserJson())) {
                    LinkMicApplyUserBean message = new LinkMicApplyUserBean();
                    message.parse(acceptAction.getLinkMicApplyUserJson());
                    getLiveContext().liveModel.markLinkMicStarted();
                    linkMicWaitingController.showWaiting(message, 15);
                }
            } else if (action instanceof MikeLinkEvents.LinkMicEvents.LinkMicRejectEvent) {
                linkMicWaitingController.cancelLinkMic();
            }

            //更新倒计时
            else if ((action instanceof MikeLinkEvents.LinkMicEvents.LinkMicCountdownEvent)) {
                MikeLinkEvents.LinkMicEvents.LinkMicCountdownEvent countdownEvent =
                        (MikeLinkEvents.LinkMicEvents.LinkMicCountdownEvent) action;
                // The waiting view shows the countdown value carried by the event.
                linkMicWaitingController.updateCountdown(countdownEvent.getCountdown());
            }
            //连麦结束
            else if ((action instanceof MikeLinkEvents.LinkMicEvents.LinkMicEndEvent)) {
                linkMicWaitingController.dismissDialog();
            } else if (action instanceof RemindEvents.RemindEvent.Success) {
                RemindEvents.RemindEvent.Success success = (RemindEvents.RemindEvent.Success) action;
                if (settingsPanel != null) {
                    settingsPanel.setRemindEnabled(!success.getSuccess());
                }
            }
            else if (action instanceof UiContract.UiAction.Fold) {
                UiContract.UiAction.Fold fold = (UiContract.UiAction.Fold) action;

                // The fold state is forwarded as-is in a pendant state message.
                MessageManager.getInstance().dispatchResponsedMessage(
                        new CustomResponsedMessage<>(CommandIds.CMD_LIVE_NOTICE_PENDANT_STATE, fold.isFold()));
            } else if (action instanceof UiContract.UiAction.Add) {
                // Add and Remove map to pendant showing true and false.
                MessageManager.getInstance().dispatchResponsedMessage(
                        new CustomResponsedMessage<>(CommandIds.CMD_LIVE_NOTICE_PENDANT_SHOWING, true));
            } else if (action instanceof UiContract.UiAction.Remove) {
                MessageManager.getInstance().dispatchResponsedMessage(
                        new CustomResponsedMessage<>(CommandIds.CMD_LIVE_NOTICE_PENDANT_SHOWING, false));
            }
        }
    }

    int frameCount = 0;

    int forCount = 5;

    private class PerfBroadcastReceiver extends BroadcastReceiver implements Serializable {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only battery-changed intents update state. Other actions are ignored.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                        BatteryManager.BATTERY_STATUS_UNKNOWN);
                // Both CHARGING and FULL count as charging. Any other status, including unknown,
                // counts as not charging.
                if (state == BatteryManager.BATTERY_STATUS_CHARGING
                        || state == BatteryManager.BATTERY_STATUS_FULL) {
                    isCharging = true;
                } else {
                    isCharging = false;
                }

                // The scale is read only while it is still 0, so the first broadcast fixes it. If
                // the extra is absent it defaults to 100. A broadcast that reports 0 leaves it to
                // be read again next time.
                if (batteryScale == 0) {
                    batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                }

                // Holds the first non-zero level as a baseline, while batteryLevel tracks every
                // broadcast. For example, levels of 80 and then 75 give abstractCount 80 and
                // batteryLevel 75.
                if (abstractCount == 0) {
                    abstractCount = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                }

                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            }
        }
    }
}
