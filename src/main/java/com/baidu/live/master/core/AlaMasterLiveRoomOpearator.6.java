package com.baidu.live.master.core;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.adp.lib.stats.BdStatisticsManager;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.core.prepare.LiveRoomPrepareController;
import com.baidu.live.master.core.panel.LiveMasterOperationDialog;
import com.baidu.live.master.core.pendant.LiveCoordinator;
import com.baidu.live.master.data.ActiveBannerInfo;
import com.baidu.live.master.data.AlaLiveRecorderPerfData;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.gift.BroadcastPanel;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImVoidHandler;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.redenvelope.LiveRedEnvelopeSendController;
import com.baidu.live.master.rtc.linkmic.controller.FeelingAssessController;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicApplyManager;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicBannerController;
import com.baidu.live.master.rtc.linkmic.holder.VoteBannerHolder;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCard;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.util.AlaTips;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.master.widget.LiveVoteDialog;
import com.baidu.live.master.business.controller.BusinessController;
import com.baidu.live.master.pendant.tippop.PendantTipPopController;
import com.baidu.live.master.of.wrapper.BeautyViewController;
import com.baidu.live.master.of.arguide.ArGuideController;
import com.baidu.live.master.active.card.ActiveBannerLoader;
import com.baidu.live.master.active.card.ActiveBannerCard;
import com.baidu.live.master.core.consult.controller.LinkMicWaitingController;
import com.baidu.live.master.core.shop.addgoods.LiveBAddGoodsController;
import com.baidu.live.resources.StringRes2;
import com.baidu.live.start.common.tip.TipDefinitions;
import com.baidu.live.start.common.ubc.UbcService;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Drives the master live room UI. It runs one-time guide tips, link-mic and active banners, the
 * assess pendant, float mode, recorder errors and activity results, and it supplies banner cards
 * to callers.
 */
public class AlaMasterLiveRoomOpearator implements LiveGoodsDialog.OnGoodsActionListener, LiveMasterOperationDialog.OperationListener, IBannerCardBuilder {
    private LiveRedEnvelopeSendController redEnvelopeSendController;
    private ImVoidHandler bimMessageHandler;
    private BeautyViewController liveWrapper;
    private ImChatView chatController;
    private ImItemView imManager;
    private boolean hasStreamStarted;
    private boolean isAssessDisabled;
    protected BusinessController businessController;
    private PendantTipPopController muteTipPopup;
    private LiveRoomPrepareController prepareController;
    private GiftArea giftPanel;
    private LiveCoordinator consultController;
    private boolean isFullScreen;
    private boolean isAudioOnly;
    private LinkMicApplyManager linkMicApplyManager;
    private ArGuideController beautyMonitor;
    private FeelingAssessController feelingAssessController;
    private BaiJiaHaoDialog baiJiaHaoDialog;
    private VoteBannerHolder voteBannerHolder;
    private ActiveBannerLoader activeCallback;
    private LinkMicWaitingController consultController2;
    private short pendingCloseType;
    private LiveBAddGoodsController addGoodsController;
    private BroadcastPanel broadcastPanel;
    private LiveToolBar bottomBar;
    private boolean isFloatEnabled = false;
    private final LinkMicBannerController linkMicBannerController = new LinkMicBannerController();
    private ActiveBannerCard activeBannerCard = new ActiveBannerCard();
    /**
     * Cleared after the first active-pendant message so that message is sent only once.
     */
    private boolean isEnabledFlag = true;
    private PerfBroadcastReceiver perfReceiver = null;
    private int abstractCount = 0;
    private int batteryLevel = 0;
    private long cachedRoomId = 0L;
    private long cachedUserId = 0L;
    private volatile boolean isBannerInitialized = false;
    private Intent pendingIntent = null;
    private int defaultCloseType = 1;
    private boolean isInstanceFlag = false;
    private boolean isAppForegroundInited = false;
    private boolean bigImRootContainer = false;
    int frameCount = 0;
    int forCount = 5;
    private CustomMessageListener firstCustomListener;
    private CustomMessageListener secondCustomListener;
    private final LinkMicActionHandler consultDialogHelper;
    private final AlaMasterLiveContext liveContext;

    // 首次展示咨询入口的引导气泡
    private void showConsultTip() {
        String tipId = AlaSettings.buildUserKey("key_consult_tip");
        boolean hasShow = AlaSettings.getInstance().getBoolean(tipId, false);
        if (!hasShow) {
            // The flag is saved before the anchor lookup, so if tool 103 is missing the guide is
            // skipped for good and not retried.
            AlaSettings.getInstance().putBoolean(tipId, true);
            View anchor = bottomBar.findToolView(103);
            if (anchor == null) {
                return;
            }
            consultDialogHelper.dispatch(new UbcService.Post(
                    "3120",
                    "show",
                    "consultation_guide",
                    null));
            consultDialogHelper.dispatch(new TipDefinitions.TipSpecs.TipConfig(anchor,
                    StringRes2.ResourceIds.Layout2.live_start_consult_bubble_tip, 5000L,
                    StringRes2.ResourceIds.Id.bubble_tip_arrow, StringRes2.ResourceIds.Id.bubble_tip_content,
                    true));
        }
    }

    private void showEndLiveRemindTip() {
        // The flag is read only when the 8 second delay ends, so bottomBar must still be usable at
        // that point.
        SafeHandler.getInst().postDelayed(new Runnable() {
            @Override
            public void run() {

                String tipId = AlaSettings.buildUserKey("key_sp_endlive_remind_tip");
                boolean hasShow = AlaSettings.getInstance().getBoolean(tipId, false);
                if (!hasShow) {
                    AlaSettings.getInstance().putBoolean(tipId, true);
                    View anchor2 = bottomBar.findToolView(106);
                    if (anchor2 == null) {
                        return;
                    }

                    consultDialogHelper.dispatch(new TipDefinitions.TipSpecs.TipConfig(anchor2,
                            StringRes2.ResourceIds.Layout2.live_consult_endlive_remind_tip, 5000L,
                            StringRes2.ResourceIds.Id.bubble_tip_arrow, StringRes2.ResourceIds.Id.bubble_tip_content,
                            false));
                }
            }
        }, 8000L);


    }

    private String formatVoteNum(int voteNum) {
        if (voteNum < 0) {
            voteNum = 0;
        }

        String numStr = null;
        // Counts of 10000 and above are shown in units of ten thousand with one decimal and a "w"
        // suffix. For example, 12345 gives 1.2345, which formats as "1.2w". Smaller counts stay as
        // plain digits, and negative counts show as 0.
        if (voteNum >= 10000) {
            DecimalFormat df = new DecimalFormat(".0");
            double f = voteNum / 10000.0;
            numStr = df.format(f) + "w";
        } else {
            numStr = String.valueOf(voteNum);
        }
        // The number is placed into the localized suffix string through String.format.
        String totalStr = String.format(getLiveContext().pageContext.getResources().getString(StringRes2.ResourceIds.StringIds.bjh_vote_num_suffix), numStr);
        return totalStr;
    }

    private void showAnswerVoteTip() {
        // 判断是否已经提示过
        String tipId = AlaSettings.buildUserKey("key_answer_vote_tip");
        boolean hasShow = AlaSettings.getInstance().getBoolean(tipId, false);
        // If there is no prepare controller the flag stays unset, so the tip can still appear on a
        // later call.
        if (hasShow || prepareController == null) {
            return;
        }

        // In this case the answer tip is skipped without setting its flag, and the chain goes
        // straight on to the ask-entry tip.
        if (prepareController.shouldSkipAnswerTip()) {
            refreshAskAnswerState();
            return;
        }
        int tip = StringRes2.ResourceIds.StringIds.bjh_answer_tip_txt;
        AlaSettings.getInstance().putBoolean(tipId, true);
        View anchor2 = bottomBar.getToolView(106);
        if (anchor2 == null) {
            return;
        }
        AlaTips.with(anchor2).setText(tip).setDuration(5000).setOnDismiss(new Runnable() {
            @Override
            public void run() {
                // The ask-entry tip follows only if tool 103 is visible when this tip is
                // dismissed.
                if (bottomBar.isToolVisible(103)) {
                    refreshAskAnswerState();
                }
            }
        }).show();
    }

    private void refreshAskAnswerState() {
        String askTipId = AlaSettings.buildUserKey("key_answer_enter_tip");
        boolean askHasShow = AlaSettings.getInstance().getBoolean(askTipId, false);

        if (!askHasShow) {
            AlaSettings.getInstance().putBoolean(askTipId, true);
            String askTip = "粉丝的提问在这里查看";
            View anchor2 = bottomBar.getToolView(103);
            if (anchor2 == null) {
                return;
            }
            AlaTips.with(anchor2).setText(askTip).setDuration(5000).setOnDismiss(new Runnable() {
                @Override
                public void run() {

                }
            }).show();
        }
    }

    /**
     * Tips run as a chain: link-mic tip, then answer/vote tip, then ask-entry tip. Each one waits
     * for the previous to be dismissed. When showAnswer is false the chain stops after the
     * link-mic tip.
     */
    private void showLinkMicTip(boolean showAnswer) {
        if (!hasSpeechConnect()) {
            // 如果无连麦入口就直接显示回答提醒
            if (showAnswer) {
                showAnswerVoteTip();
            }
            return;
        }
        String tipId = AlaSettings.buildUserKey("key_sp_link_mic_tip");
        boolean hasShow = AlaSettings.getInstance().getBoolean(tipId, false);
        if (hasShow) {
            if (showAnswer) {
                showAnswerVoteTip();
            }
            return;
        }
        int tip = StringRes2.ResourceIds.StringIds.bjh_link_mic_tip_txt;
        AlaSettings.getInstance().putBoolean(tipId, true);
        View anchor2 = bottomBar.getToolView(102);
        // The flag is already set, so if tool 102 has no view the answer tip is also skipped on
        // this call.
        if (anchor2 == null) {
            return;
        }
        AlaTips.with(anchor2).setText(tip).setDuration(5000)
                .setMaxWidth(getLiveContext().pageContext.getPageActivity().getResources().getDimensionPixelSize(StringRes2.ResourceIds.Dimen.sdk_ds330))
                .setOnDismiss(new Runnable() {
                    @Override
                    public void run() {
                        if (showAnswer) {
                            showAnswerVoteTip();
                        }
                    }
                }).show();
    }

    private void initBannerCard() {
        linkMicBannerController.init(consultController.getBannerContainer());
    }

    @Override
    public IBannerCard getBannerCard() {
        // The controller is initialised with the banner container on every call, not only the
        // first.
        initBannerCard();
        return linkMicBannerController;
    }

    private void ensureActiveBannerCard() {
        activeBannerCard.init(consultController.getActiveBannerView());
    }

    private void resetActiveBannerCard() {
        activeBannerCard = null;
        activeBannerCard = new ActiveBannerCard();
        activeBannerCard.init(consultController.getActiveBannerView());
    }

    @Override
    public IBannerCard getActiveBannerCard() {
        ensureActiveBannerCard();
        return activeBannerCard;
    }

    /**
     * This replaces the stored card with a fresh instance, so a card returned earlier by
     * getActiveBannerCard is no longer the one this class updates.
     */
    @Override
    public IBannerCard getNewActiveBannerCard() {
        resetActiveBannerCard();
        return activeBannerCard;
    }

    private void updateAssessPendant(ImRoomData.AssessInfo assessInfo) {
        // The pendant is shown only if assess is enabled in config, the live is type three, the
        // info reports an assess, and assess is not disabled. If any check fails, an existing
        // pendant is removed. The controller is created only when it is first needed.
        if (!LiveSession.getInstance().getLiveConfig().isAssessEnabled() || !LiveSession.getInstance().isLiveTypeThree() || assessInfo == null || !assessInfo.mHasAssess || isAssessDisabled) {
            // 不满足展示条件时移除评估挂件
            if (feelingAssessController != null) {
                feelingAssessController.removeAssessPendant();
            }
            return;
        }

        if (feelingAssessController == null) {
            feelingAssessController = new FeelingAssessController(this);
        }
        feelingAssessController.showAssessPendant(assessInfo);
    }

    private void updateActivePendant(List<ActiveBannerInfo> bannerInfos) {
        // A null or empty list only hides the banner view. The loader and card keep their state.
        if (bannerInfos == null || bannerInfos.isEmpty()) {
            consultController.getActiveBannerView().setVisibility(View.GONE);
            return;
        }

        // The active-pendant message is sent at most once per instance. If assess is disabled on
        // the first non-empty update, it is sent on a later update instead.
        if (!isAssessDisabled && isEnabledFlag) {
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<Boolean>(CommandIds.CMD_LIVE_ACTIVE_PENDANT, true));
            isEnabledFlag = false;
        }

        consultController.setActiveBannerShown(true);
        consultController.getActiveBannerView().setVisibility(View.VISIBLE);
        ensureActiveBannerCard();
        // The loader is created once and reused. Later updates only replace its banner list.
        if (activeCallback == null) {
            activeCallback = new ActiveBannerLoader(this, getLiveContext().rootView.getContext());
        }

        activeCallback.setBanners(bannerInfos);
    }

    private void updateVoteEntrance() {
        // The vote banner is shown only outside float mode and only when the room's live info
        // reports a vote. A missing model, room data or live info removes it.
        if (!isFloatEnabled && getLiveContext() != null && getLiveContext().liveModel != null && getLiveContext().liveModel.getRoomData() != null && getLiveContext().liveModel.getRoomData().mLiveInfo != null
                && getLiveContext().liveModel.getRoomData().mLiveInfo.isHasVote) {
            addVoteBanner(formatVoteNum(getLiveContext().liveModel.getRoomData().mLiveInfo.voteNum));

        } else {
            Log.e("D664422", "不展示快捷入口");
            removeVoteBanner();
        }
    }

    private void setPreviewSuspended(boolean pendingPause) {
        consultController.setToolsVisible(pendingPause);
    }

    private void addVoteBanner(String num) {
        initBannerCard();
        // One holder is created and reused, so add and remove always act on the same item.
        if (voteBannerHolder == null) {
            voteBannerHolder = new VoteBannerHolder(getLiveContext().rootView.getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVoteDialog("live_room");
                }
            });
        }
        // An empty string keeps the text the reused holder already shows.
        if (!TextUtils.isEmpty(num)) {
            voteBannerHolder.setText(num);
        }
        linkMicBannerController.addItem(voteBannerHolder);
    }

    private void removeVoteBanner() {
        if (linkMicBannerController != null && voteBannerHolder != null) {
            linkMicBannerController.removeItem(voteBannerHolder);
        }
    }

    public void stopPreviewIfReady() {
        // Unlike stopPreview, this stops recording only while a prepare controller exists.
        if (prepareController != null && getLiveContext().liveRecorder.getPreview() != null) {
            getLiveContext().liveRecorder.stopRecord();
        }
    }

    public void stopPreview() {
        if (getLiveContext().liveRecorder.getPreview() != null) {
            getLiveContext().liveRecorder.stopRecord();
        }
    }

    public void onVideoConfigChanged(int currentWidth, int currentHeight, int captureOrientation) {
        // The full-screen and audio-only releases are one-shot. Each flag is cleared once its
        // release has run.
        if (isFullScreen) {
            releaseCamera();
            isFullScreen = false;
        }

        if (isAudioOnly) {
            releasePreview();
            isAudioOnly = false;
        }

        if (defaultCloseType != captureOrientation) {
            if (liveWrapper != null) {
                liveWrapper.setVisible(false);
            }

            liveWrapper = new BeautyViewController(getLiveContext().rootView, getLiveContext(), getLiveContext().liveRecorder);

            liveWrapper.updateConfig(getLiveContext().liveRecorder.getVideoConfig(), false);
            liveWrapper.destroy();
        }

        if (muteTipPopup != null) {
            muteTipPopup.refresh();
        }
    }

    /**
     * 8 is View.GONE and 0 is View.VISIBLE. Float mode hides the bottom bar, content, tools and
     * broadcast panel, and isFloatEnabled also keeps the vote banner off.
     */
    public void onFloatModeChanged(boolean isFloating) {
        if (consultController != null && getLiveContext().liveView != null) {
            if (isFloating) {
                setBottomVisibility(8);
                setLiveViewVisibility(8);
                isFloatEnabled = true;
                setPreviewSuspended(false);
                if (broadcastPanel != null && broadcastPanel.getView() != null) {
                    broadcastPanel.getView().setVisibility(8);
                }
            } else {
                setBottomVisibility(0);
                setLiveViewVisibility(0);
                isFloatEnabled = false;
                setPreviewSuspended(true);
                if (broadcastPanel != null && broadcastPanel.getView() != null) {
                    broadcastPanel.getView().setVisibility(0);
                }
            }
            consultController.onFloatModeChanged(isFloating);
        }
        // These listeners are told about float changes even when there is no consult controller or
        // live view.
        if (prepareController != null) {
            prepareController.onFloatModeChanged(false, isFloating);
        }
        if (imManager != null) {
            imManager.refresh();
        }
        if (giftPanel != null) {
            giftPanel.onFloatModeChanged(isFloating);
        }
    }

    private void setLiveViewVisibility(int visibility) {
        if (consultController != null) {
            consultController.setContentVisibility(visibility);
        }
    }

    public void onRecorderError(int code, String msg) {
        if (code == -1) {
            ((AlaLiveRecorderPerfData) getLiveContext().perfData).errCode = 1;
            showErrorDialog(StringRes2.ResourceIds.StringIds.camera_open_failed_dialog_msg);
        } else if (code == -5) {
            showErrorDialog(StringRes2.ResourceIds.StringIds.audio_open_failed_dialog_msg);
        } else if (code == -6) {
            showErrorDialog(StringRes2.ResourceIds.StringIds.stream_upload_exception);
        } else if (code == -2) {
            showErrorDialog(getLiveContext().pageContext.getResources().getString(StringRes2.ResourceIds.StringIds.preview_init_failed_dialog_msg));
            // A preview init failure also stops recording after the dialog is shown.
            getLiveContext().liveRecorder.stopRecord();
        } else if (code == -3) {
            if (prepareController != null) {
                prepareController.setVisible(false);
            }
        }
        // Code -4 always returns, so unlike the other codes it never reaches the debug statistics
        // below. With no prepare controller it closes the live with close type 1. Otherwise it
        // keeps the page open, sets tool 105 visible, makes the live view transparent and hides
        // the room controls.
        if (code == -4) {
            if (prepareController == null) {
                getLiveContext().setCloseType((short) 1);
                getLiveContext().closeLive(AlaMasterLiveContext.CloseReason.NOT_SUPPORT_PERMISSION, getLiveData());
                return;
            } else {
                bottomBar.setToolVisibility(105, 0);
                getLiveContext().liveView.setBackgroundColor(getLiveContext().pageContext.getResources().getColor(android.R.color.transparent));
                hideRoomControls();
                return;
            }
        }
        // Any code other than -4 is logged here, known or not, but only in the main process.
        if (TbadkCoreApplication.getInst().isMainProcess(true)) {
            BdStatisticsManager.getInstance().newDebug("liverecorder", 0L, (String) null, "msg", "code " + code + " --- " + msg);
        }
    }

    public void onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        prepareActivityResult();

        // Only RESULT_OK (-1) from request 12001 is used. 12001 is also the code the single-choose
        // path below gives the image chooser, so a picked image comes back through this branch
        // with the same "cut_model".
        if (requestCode == 12001) {
            if (resultCode == -1) {
                String videoPath = getAlbumImagePath(data);
                onVideoCropped(videoPath, data.getIntExtra("cut_model", 0));
            }
        } else if (requestCode != 12009 && requestCode != 12030) {
            if (requestCode == 24009) {
                if (resultCode == -1) {
                    handleSettingsResult();
                }
            } else if (requestCode == 12032) {
                if (resultCode == -1 && data.getBooleanExtra("needClose", false)) {
                    getLiveContext().setCloseType((short) 2);
                }
            }
        } else if (resultCode == -1) {
            if (data.getBooleanExtra("is_single_choose", false)) {
                int cutModel = data.getIntExtra("cut_model", 0);
                ImageChooseConfig config = new ImageChooseConfig(getActivity(), "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}", true, true);
                config.setRequestCode(12001);
                config.setCutModel(cutModel);
                config.setNeedClip(true);
                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
            } else {
                handleCropResult(data);
            }
        }

        // The prepare controller sees every result, including codes handled above, and always
        // after the local handling.
        if (prepareController != null) {
            prepareController.onActivityResult(data, requestCode, resultCode);
        }
    }

    public void onLiveRoomClosed() {
        if (prepareController != null) {
            prepareController.refreshPreview();
        }

        if (consultController != null) {
            consultController.onRoomClosed();
        }
    }

    public void onLiveEnd(short closeType) {
        if (bimMessageHandler != null) {
            bimMessageHandler.release();
        }

        // The callback is cleared before release here, while the broadcast panel below clears it
        // after release.
        if (chatController != null) {
            chatController.setCallback(null);
            chatController.release();
        }

        if (imManager != null) {
            imManager.release();
        }

        if (broadcastPanel != null) {
            broadcastPanel.release();
            broadcastPanel.setCallback(null);
        }
    }

    public void onLiveResume() {
        refreshLiveState();
    }

    public void onAppBackground() {
        if (liveWrapper != null) {
            liveWrapper.onBackground();
        }

        if (linkMicApplyManager != null) {
            linkMicApplyManager.onPreEnterBackground();
        }
    }

    public void onAppForeground() {
        if (prepareController != null) {
            // Status 2 hides the room controls and any other status shows them. Only status 1 also
            // refreshes the preview. All of this requires a prepare controller.
            if (getLiveContext().getLiveStatus() == 2) {
                hideRoomControls();
            } else {
                showRoomControls();
            }
            if (getLiveContext().getLiveStatus() == 1) {
                prepareController.refreshPreview();
            }
            prepareController.onForeground();
        }
        if (businessController != null) {
            businessController.onForeground();
        }

        if (linkMicApplyManager != null) {
            linkMicApplyManager.onPreEnterForeground();
        }
    }

    public void onViewDetach() {
        if (businessController != null) {
            businessController.onDetach();
        }

        if (prepareController != null) {
            prepareController.onDetach();
        }

        if (consultController != null) {
            consultController.onViewDetached();
        }
    }

    private View createCloseContainerView() {
        // Inflated with no parent, so the root's layout params from XML apply only once the view
        // is added to a container.
        View container = LayoutInflater.from(liveContext.pageContext.getPageActivity()).inflate(StringRes2.ResourceIds.Layout2.ala_live_master_close_right_container_layout, null);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveContext.liveView.onCloseClick();
            }
        });
        return container;
    }

    private void showVoteDialog(String tag) {
        String roomId = "";
        String feedId = "";
        LiveRoomData roomData = getLiveContext().liveModel.getRoomData();
        // Without room data or live info, the dialog opens with empty room and feed ids.
        if (roomData != null && roomData.mLiveInfo != null) {
            roomId = String.valueOf(roomData.mLiveInfo.room_id);
            feedId = roomData.mLiveInfo.feed_id;
        }
        LiveVoteDialog voteDialog = LiveVoteDialog.newInstance(liveContext.pageContext, isAssessDisabled, roomId, feedId);
        voteDialog.show();
    }
}
