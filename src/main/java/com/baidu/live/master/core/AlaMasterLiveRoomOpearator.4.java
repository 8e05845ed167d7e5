package com.baidu.live.master.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.live.indicator.StatKit;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.apis.ApiLiveBQueryRights;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.business.controller.BusinessController;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.core.panel.LiveMasterOperationDialog;
import com.baidu.live.master.core.prepare.LiveBPrepareAddGuardianActivity;
import com.baidu.live.master.core.prepare.LivePrepareConsultView;
import com.baidu.live.master.core.prepare.LivePreparePanel;
import com.baidu.live.master.core.prepare.LiveRoomPrepareController;
import com.baidu.live.master.core.prepare.PrepareBasicView;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.LiveStartParams;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.debugtools.DebugController;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImVoidHandler;
import com.baidu.live.master.message.AlaSetPrivateRequestMessage;
import com.baidu.live.master.message.AlaSwitchEnterMsgRequestMessage;
import com.baidu.live.master.message.AlaSwitchForbidMsgRequestMessage;
import com.baidu.live.master.of.arguide.ArGuideController;
import com.baidu.live.master.of.arguide.ArGuideListener;
import com.baidu.live.master.of.manager.BeautyEffectManager;
import com.baidu.live.master.of.wrapper.BeautyViewController;
import com.baidu.live.master.pendant.share.LiveShareController;
import com.baidu.live.master.pendant.tippop.PendantTipPopController;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.redenvelope.LiveRedEnvelopeSendController;
import com.baidu.live.master.redenvelope.RedEnvelopePublishDialog;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicApplyManager;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.rtc.service.BLPAVService;
import com.baidu.live.master.tbadk.core.util.TiebaInitialize;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.LiveBImSwipeGuideView;
import com.baidu.live.resources.core.R;
import com.baidu.live.start.room.preview.PreviewAssemble;
import com.baidu.live.start.room.switches.SwitchRules;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coordinates the anchor side of a live room from preparation to start. It picks the prepare view,
 * handles reopen, rights, cert dialogs and beauty guide, and answers the goods and operation
 * dialog callbacks.
 */
@SuppressWarnings("unused")
public class AlaMasterLiveRoomOpearator implements
        LiveGoodsDialog.OnGoodsActionListener,
        LiveMasterOperationDialog.OperationListener ,IBannerCardBuilder {

    private final AlaMasterLiveContext liveContext;

    private RoomConfig liveConfigData;
    private boolean isPreviewReady = false;
    private boolean isFullScreen = false;
    private boolean isAudioOnly = false;

    private boolean isEnabledFlag = true;
    private boolean beautyLoaded = false;

    private LiveRoomPrepareController prepareController;
    private LiveRoomPrepareController.StateListener prepareCallback;
    private LiveRoomPrepareController.DataListener prepareListener;
    private BeautyViewController liveWrapper;
    protected BusinessController businessController;

    private boolean isAssessDisabled = false;
    private RedEnvelopePublishDialog redEnvelopeController;
    private LiveRedEnvelopeSendController redEnvelopeSendController;

    private BaiJiaHaoDialog baiJiaHaoDialog;
    private BaiJiaHaoDialog age18Dialog;

    private PendantTipPopController muteTipPopup;
    private LiveGoodsDialog caseHelper;
    private LiveMasterOperationDialog settingsPanel;

    private RelativeLayout bottomBarLayout;

    private ArGuideController beautyMonitor;
    private LinkMicApplyManager linkMicApplyManager;

    private ImVoidHandler imVoidHandler;
    private ImChatView chatController;
    private ImItemView imItemView;
    private LiveShareController shareController;
    private DebugController debugController;

    private boolean pendingFlag;
    private ImageView bannerImage;
    private RelativeLayout countDownContainer;

    private PreviewAssemble previewAssemble;
    private boolean beautyJadeEnabled;

    private PerfBroadcastReceiver perfReceiver = null;
    private boolean firstMirrorSync = true;
    private boolean isAssessPending = false;
    int frameCount = 0;
    int forCount = 5;

    private CustomMessageListener messageListener;
    private final CustomMessageListener customMessageListener;

    private void showImSwipeGuide() {
        final String guideKey = AlaSettings.getString("key_im_guide");
        // The guide is shown only while the stored flag under this key is true. The first touch
        // clears it, so it appears at most once until the flag is set again.
        if (!AlaSettings.getInstance().getBoolean(guideKey, false)) {
            return;
        }

        final LiveBImSwipeGuideView guideView = (LiveBImSwipeGuideView) ((ViewStub) getLiveContext().rootView.findViewById(R.id.live_b_stub_im_swipe_guide))
                .inflate();
        guideView.startAnimation();
        guideView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AlaSettings.getInstance().putBoolean(guideKey, false);
                guideView.dismiss();
                // Returning false lets the touch reach the views underneath, so the first swipe
                // still works.
                return false;
            }
        });
    }

    private void showSettingsPanel() {
        if (settingsPanel == null) {
            // The second argument is true only in live mode 2. The third is true only when the
            // stream config is enabled and no assess is pending.
            settingsPanel = new LiveMasterOperationDialog(getLiveContext().pageContext.getPageActivity(), getLiveContext().getLiveMode() == 2 ? true : false, StreamConfigManager.getInstance().mConfigData.isEnabled() && !isAssessPending);
            settingsPanel.setOperationListener(this);
            if (!LiveSession.getInstance().getLiveConfig().isAllowed()) {
                settingsPanel.refreshSnapshot();
            }
        }
        // This runs on every call, so a reused panel still reflects current camera, mirror, mute
        // and beauty state.
        refreshLiveState();
    }

    /**
     * 切换前后摄像头
     */
    @Override
    public void onRotateCameraChanged(boolean isLandscapeModel) {
        getLiveContext().liveRecorder.switchCamera();
    }

    @Override
    public void onImageChanged(boolean isImageModel) {
        String hint = isImageModel ? getLiveContext().pageContext.getResources().getString(R.string.ala_mirror_close)
                : getLiveContext().pageContext.getResources().getString(R.string.ala_mirror_open);
        getLiveContext().pageContext.showToast(hint);

        getLiveContext().liveRecorder.setPushMirror(isImageModel);
        saveMirrorStatus();
    }



    /**
     * 更多设置
     */
    public void onMoreSettingClick() {
        if (settingsPanel != null && settingsPanel.isShowing()) {
            settingsPanel.dismiss();
        }
        showVoteDialog("setting_more");
    }

    /**
     * 静音设置
     */
    @Override
    public void onTipsChanged(boolean isTipsEnabled) {
        // Private type 1 when tips are enabled, 2 otherwise. The request is sent before the local
        // mute changes.
        int privateType = isTipsEnabled ? 1 : 2;
        AlaSetPrivateRequestMessage setPrivateRequestMessage = new AlaSetPrivateRequestMessage(1, privateType);
        MessageManager.getInstance().sendMessage(setPrivateRequestMessage);
        // Live type seven mutes through the BLPAV chat service and does not touch the recorder.
        // Either way mute is the inverse of isTipsEnabled.
        if(LiveSession.getInstance().isLiveTypeSeven()){
            BLPAVService.Companion.get()
                .getBLPAVDateChatService().muteMicrophone(!isTipsEnabled);
        } else {
            getLiveContext().liveRecorder.setMute(!isTipsEnabled);
        }
        if (isTipsEnabled) {
            BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(), "关闭静音，观众可听到你的声音");
        } else {
            BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(), "开启静音，观众将听不到你的声音");
        }
    }

    @Override
    public void onEnterTipsChanged(boolean isEnterTipsEnabled) {
        if (getLiveContext() == null || getLiveContext().liveModel == null || getLiveContext().liveModel.getLiveData() == null) {
            return;
        }
        long uid = getLiveContext().liveModel.getLiveData().mUserInfo.userId;
        long roomId = getLiveContext().liveModel.getLiveData().mLiveInfo.room_id;
        // The request carries 1 for enabled and 0 for disabled. It is not sent at all if the live
        // data is missing.
        AlaSwitchEnterMsgRequestMessage switchEnterMsgRequestMessage = new AlaSwitchEnterMsgRequestMessage(uid, roomId, isEnterTipsEnabled ? 1 : 0);
        MessageManager.getInstance().sendMessage(switchEnterMsgRequestMessage);
    }

    @Override
    public void onSpeakChanged(boolean isSpeakEnabled) {
        if (getLiveContext() == null || getLiveContext().liveModel == null || getLiveContext().liveModel.getLiveData() == null) {
            return;
        }
        long uid = getLiveContext().liveModel.getLiveData().mUserInfo.userId;
        long roomId = getLiveContext().liveModel.getLiveData().mLiveInfo.room_id;
        AlaSwitchForbidMsgRequestMessage switchForbidMsgRequestMessage = new AlaSwitchForbidMsgRequestMessage(uid, roomId, isSpeakEnabled? 1: 0);
        MessageManager.getInstance().sendMessage(switchForbidMsgRequestMessage);
    }

    public void setLinkMicAllowed(boolean isAllowed) {
        // The dialog takes the inverse: allowed true opens it with false.
        showAskAnswerSwitchDialog(!isAllowed);
    }


    @Override
    public void onHiddenChanged(boolean isHiddenChanged) {
        // Hiding is refused with a toast while a link-mic call is active. Un-hiding, or hiding
        // with no call, opens the switch dialog with the inverted flag.
        if (isHiddenChanged && linkMicApplyManager != null && linkMicApplyManager.isInCall()) {
            BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(), R.string.switch_link_mic_not_allow);
        } else {
            showLinkMicSwitchDialog(!isHiddenChanged);
        }
    }



    private void refreshLiveState() {
        if (settingsPanel == null) {
            return;
        }

        boolean isBackCamera = getLiveContext().liveRecorder.isBackCamera();
        settingsPanel.setRotateCamera(getLiveContext().liveRecorder.isBackCamera());
        settingsPanel.onLayoutChanged(getLiveContext().liveRecorder.isFlashingLightOpen(), isBackCamera);

        boolean isPushMirror = getLiveContext().liveRecorder.isPushMirror();
        // Only the first sync after creation combines the stored mirror preference with the
        // recorder state: either one being on shows mirroring on. Later refreshes reflect the
        // recorder alone.
        if (firstMirrorSync) {
            if (isMirrorEnabled() || isPushMirror) {
                isPushMirror = true;
            } else {
                isPushMirror = false;
            }
            firstMirrorSync = false;
        }

        // The second argument is true for the front camera.
        settingsPanel.setImageMode(isPushMirror, !isBackCamera);
        settingsPanel.setLightEnabled(getLiveContext().liveRecorder.isMute());
        settingsPanel.setRefreshOnChange(isAskAnswerEnable());

        settingsPanel.setHidden(hasSpeechConnect());

        // True whenever any beauty type other than BEAUTY_NONE is active.
        settingsPanel.setAudienceLimit(getLiveContext().liveRecorder.getBeautyType() != VideoBeautyType.BEAUTY_NONE);
        settingsPanel.refreshGrid();
    }

    public void prepareLiveRoom() {
        if (liveConfigData == null || beautyJadeEnabled) {
            return;
        }

        if (LiveSession.getInstance().getLiveConfig() == null) {
            requestRights();
            return;
        }

        int status = 0;
        // status 0 means a reopen: the previous live's info is present. Status 1 means a new
        // start, with no reopen data or no mLiveInfo in it.
        if (liveConfigData.reopenData != null && liveConfigData.reopenData.mLiveInfo != null) {
            status = 0;
        } else {
            status = 1;
        }
        // 新开播时只解析预约参数，重开播时沿用上一场的模板与 feed
        if ((status == 0 || !checkReservation(liveConfigData)) && status == 0) {
            LiveSession.getInstance().setLiveType(liveConfigData.reopenData.mLiveInfo.getTemplateId());
            LiveSession.getInstance().setTitleName(liveConfigData.reopenData.mLiveInfo.feed_id);
        }

        if (status != 0) {
            // The prepare controller and preview are created once. Later calls only rebind
            // listeners, recorder and settings below.
            if (prepareController == null) {
                // add preview
                final Activity activity = getActivity();
                if (activity != null) {
                    previewAssemble = new PreviewAssemble(activity);
                    previewAssemble.setValue(SwitchRules.Companion.getDefault(), LiveSession.getInstance().getLiveConfig().isAllowed());
                    previewAssemble.post2(new SwitchRules.SwitchRule.DefaultSwitchRule());
                }

                if (LiveSession.getInstance().isLiveTypeThree()) {
                    prepareController = new LivePrepareConsultView(getLiveContext().pageContext,
                            getLiveContext().rootView);
                } else if (LiveSession.getInstance().isLiveTypeTwo()) {
                    prepareController = new LivePreparePanel(getLiveContext().pageContext,
                            getLiveContext().rootView);
                } else {
                    int liveCategory = LiveSession.getInstance().getLiveType();
                    // The basic prepare view supports only live types 0 and 1, so any other type
                    // is reset to 0.
                    if (liveCategory != 0
                            && liveCategory != 1){
                        LiveSession.getInstance().setLiveType(0);
                    }
                    prepareController = new PrepareBasicView(getLiveContext().pageContext,
                            getLiveContext().rootView);
                }

                // prepareTime is recorded only when the controller is first created.
                getLiveContext().perfData.prepareTime = System.currentTimeMillis();

                TiebaInitialize.log("c11856");
            }

            prepareController.setDataListener(prepareListener);
            prepareController.setStateListener(prepareCallback);
            prepareController.setRecorder(getLiveContext().liveRecorder);
            prepareController.setSettings(liveConfigData);
        } else {
            // screen_direction 1 marks a landscape reopen. The recorder preview is moved into
            // renderContainer and the screen is rotated, instead of going through releasePreview.
            isAssessDisabled = liveConfigData.reopenData.mLiveInfo.screen_direction == 1;
            if (isAssessDisabled) {
                View preview = getLiveContext().liveRecorder.getPreview();
                // A View can have only one parent, and addView throws if the preview is still
                // attached elsewhere. It must be detached first.
                if (preview.getParent() != null) {
                    ((ViewGroup) preview.getParent()).removeView(preview);
                }

                // add to live preview.
                getLiveContext().renderContainer.addView(preview);

                getLiveContext().screenOrientationSwitchUtil.switchOrientation();
                isAudioOnly = true;
            } else {
                releasePreview();
            }
        }

        // On a reopen that goes through releasePreview, liveWrapper is already built and reloaded,
        // so this block is skipped. A new start or a landscape reopen builds it here once.
        if (liveWrapper == null) {
            liveWrapper = new BeautyViewController(
                    getLiveContext().rootView,
                    getLiveContext(),
                    getLiveContext().liveRecorder);

            reloadBeauty();
        }

        // The AR guide is started only when beauty is enabled in the stream config and a page
        // context exists.
        if (StreamConfigManager.getInstance().mBeautyConfigData.isBeautyEnabled() && getLiveContext().pageContext != null) {
            initBeautyMonitor(getLiveContext().pageContext.getPageActivity());
        }

        if (LiveSession.getInstance().getLiveConfig().userCert != null) {
            // Cert status 1 only toasts and sets context cert status 2. Status 2 and 3 show the
            // age 16 or age 18 dialog when compType is "pop", and otherwise toast the same
            // message.
            switch (LiveSession.getInstance().getLiveConfig().userCertStatus) {
                case 1: {
                    getLiveContext().pageContext.showToast(LiveSession.getInstance().getLiveConfig().compMessage);
                    getLiveContext().setCertStatus((short) 2);
                    break;
                }
                case 2: {
                    if (LiveSession.getInstance().getLiveConfig().compType.equals("pop")) {
                        showAge16Dialog(LiveSession.getInstance().getLiveConfig().compMessage);
                    } else {
                        getLiveContext().pageContext.showToast(LiveSession.getInstance().getLiveConfig().compMessage);
                    }
                    break;
                }
                case 3:{
                    if (LiveSession.getInstance().getLiveConfig().compType.equals("pop")) {
                        showAge18Dialog(LiveSession.getInstance().getLiveConfig().compMessage);
                    } else {
                        getLiveContext().pageContext.showToast(LiveSession.getInstance().getLiveConfig().compMessage);
                    }
                    break;
                }
                default: break;
            }
        }
    }

    private void showAge16Dialog(String title){
        if (baiJiaHaoDialog == null) {
            baiJiaHaoDialog = new BaiJiaHaoDialog(getLiveContext().pageContext.getPageActivity());
            // The dialog is built once and cannot be dismissed by back or outside touch. Only its
            // button closes it.
            baiJiaHaoDialog.setCanceledOnTouchOutside(false);
            baiJiaHaoDialog.setCancelable(false);
            baiJiaHaoDialog.setButtonMode(0);
            baiJiaHaoDialog.setContentMode(2);
            baiJiaHaoDialog.setMessage(TextUtils.isEmpty(title) ? getLiveContext().pageContext.getString(R.string.live_age_16_check_hint) : title);
            baiJiaHaoDialog.setMessageGravity("center");
            baiJiaHaoDialog.setTitleText(getLiveContext().pageContext.getString(R.string.hint_title));
            baiJiaHaoDialog.setLeftButton(getLiveContext().pageContext.getString(R.string.live_age_16_done), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baiJiaHaoDialog.dismiss();

                    // Confirming the age 16 dialog sets cert status 2, the same value status 1
                    // sets directly.
                    getLiveContext().setCertStatus((short) 2);
                }
            });
        }

        baiJiaHaoDialog.setMessage(getLiveContext().pageContext.getString(R.string.live_age_16_check_hint));
        baiJiaHaoDialog.show();
    }

    private void showAge18Dialog(String title){
        if (age18Dialog == null) {
            age18Dialog = new BaiJiaHaoDialog(getLiveContext().pageContext.getPageActivity());
            age18Dialog.setCanceledOnTouchOutside(false);
            age18Dialog.setCancelable(false);
            age18Dialog.setButtonMode(0);
            age18Dialog.setContentMode(2);
            age18Dialog.setMessage(TextUtils.isEmpty(title) ? getLiveContext().pageContext.getString(R.string.live_age_18_check_hint) : title);
            age18Dialog.setMessageGravity("center");
            age18Dialog.setTitleText(getLiveContext().pageContext.getString(R.string.hint_title));
            age18Dialog.setLeftButton(getLiveContext().pageContext.getString(R.string.live_age_18_done), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    age18Dialog.dismiss();

                    // Closing the age 18 dialog opens the guardian activity with request code
                    // 12032.
                    LiveBPrepareAddGuardianActivity.startNewActivity(getLiveContext().pageContext.getPageActivity(), 12032);
                }
            });
        }
        age18Dialog.setMessage(getLiveContext().pageContext.getString(R.string.live_age_18_check_hint));
        age18Dialog.show();
    }

    private void initBeautyMonitor(Activity pageActivity) {
        // Only one guide controller is created. Later calls keep the existing listener and guide
        // state.
        if (beautyMonitor != null) {
            return;
        }

        beautyMonitor = new ArGuideController();
        beautyMonitor.setListener(new ArGuideListener() {
            @Override
            public void onGuideChoice(int state) {
                // State 100 marks beauty as loaded and starts streaming with false. If the effect
                // manager is not ready yet, the guide is marked shown and the prepare view jumps
                // to page 1. State 1 only jumps to page 1.
                if (state == 100) {
                    beautyLoaded = true;
                    startStreaming(false);

                    if (!BeautyEffectManager.getInstance().isReady()) {
                        beautyMonitor.markFullScreenGuideShown();
                        if (prepareController != null) {
                            prepareController.showPage(1);
                        }
                    }
                } else if (state == 1 && prepareController != null) {
                    prepareController.showPage(1);
                }
            }
        });

        beautyMonitor.setGuideState(
                StreamConfigManager.getInstance()
                        .mBeautyConfigData
                        .getGuideState());

        beautyMonitor.showArGuideIfNeeded(pageActivity);
    }

    private void releasePreview() {
        //静音提示
        if (liveConfigData.reopenData.mLiveInfo.isAudioOnPrivate == 1) {
            getLiveContext().liveRecorder.setMute(true);

            if (muteTipPopup == null) {
                muteTipPopup = new PendantTipPopController(liveContext.pageContext, null);
            }

            if (!muteTipPopup.isShowing(2)) {
                String muteText = getLiveContext().pageContext.getString(R.string.ala_master_live_mute_open_tip);
                muteTipPopup.show(getLiveContext().rootView, muteText, 2, true);
            }
        }

        liveWrapper = new BeautyViewController(getLiveContext().rootView,
                getLiveContext(),
                getLiveContext().liveRecorder);
        reloadBeauty();

        LiveStartParams params = new LiveStartParams();
        // Everything except isReopen is copied from the previous live, so the reopened room keeps
        // its forum, type, title, clarity and game.
        params.isReopen = true;
        params.forumId = String.valueOf(liveConfigData.reopenData.mLiveInfo.forum_id);
        params.forumName = liveConfigData.reopenData.mLiveInfo.forum_name;
        params.liveType = liveConfigData.reopenData.mLiveInfo.live_type;
        params.title = liveConfigData.reopenData.mLiveInfo.getLiveTitle();
        params.clarity = liveConfigData.reopenData.mLiveInfo.clarity;

        params.gameId = liveConfigData.reopenData.mLiveInfo.game_id;
        params.gameName = liveConfigData.reopenData.mLiveInfo.game_label;
        // releasePreview is only reached when screen_direction is not 1, so this is always false
        // on this path.
        params.isLandscapeMode = liveConfigData.reopenData.mLiveInfo.screen_direction == 1;

        notifyStateController(params);
    }

    /**
     * 解析扩展参数，判断是否为预约直播；是则使用预约的模板
     */
    private boolean checkReservation(RoomConfig liveData) {
        boolean needToShowConsultSetting = false;
        // Null data, an empty string or malformed JSON all yield false, and the live type is then
        // left unchanged.
        if (liveData != null && !TextUtils.isEmpty(liveData.extJsonParams)) {
            try {
                JSONObject extJsonObject = new JSONObject(liveData.extJsonParams);
                needToShowConsultSetting = extJsonObject.optBoolean("reservation_is_reservation");
                // optBoolean gives false when the key is absent. optInt gives 0 when
                // reservation_template_id is absent, so a reservation without it sets template 0.
                if (needToShowConsultSetting) {
                    LiveSession.getInstance().setLiveType(extJsonObject.optInt("reservation_template_id"));
                }
            } catch (JSONException e) {
                BdLog.e(e.getMessage());
            }
        }

        return needToShowConsultSetting;
    }

    private void requestRights() {
        // isPreviewReady acts as the in-flight guard: while it is true, repeated calls return
        // without a second request. It is set before the request, and onStart clears it again.
        if (isPreviewReady){
            return;
        }

        // 请求权限开始
        StatKit.IndicatorManager.getInstance().addListener("3960", "request_right_api", new JSONObject());
        isPreviewReady = true;
        ApiLiveBQueryRights.getInstance().requestRights(new DataListener<ConsultConfig>() {
            @Override
            public void onSuccess(ConsultConfig data) {
                // 请求权限结束
                StatKit.IndicatorManager.getInstance().removeListener("3960", "request_right_api");
                LiveSession.getInstance().setConsultConfig(data);
                AlaLivePrepareAudioChatConfig.getInstance().saveRenderAndExampleImages(data.getRenderImages(), data.getExampleImages());
                // This re-enters prepareLiveRoom now that the consult config is stored. Failure
                // only shows the message and does not retry. The StatKit listener is removed only
                // on success.
                prepareLiveRoom();
            }

            @Override
            public void onFailure(int code, String message) {
                getLiveContext().pageContext.showToast(message);
            }

            @Override
            public void onStart() {
                isPreviewReady = false;
            }
        });
    }

    public void onResume() {
        if(liveWrapper != null) {
            liveWrapper.updateConfig(getLiveContext().liveRecorder.getVideoConfig(), false);
            liveWrapper.destroy();
        }

        if (getLiveContext().liveRecorder.hasBeauty() >= 0) {
            // The stored beauty level defaults to 3. It is applied only when the recorder reports
            // a value of 0 or more.
            int liveBeautyLevel = AlaSettings.getInstance().getInt("live_beauty_level", 3);
            getLiveContext().liveRecorder.setBeauty(liveBeautyLevel);
        }

        if (prepareController != null) {
            prepareController.setVisible(true);
        }
    }

    public void onStartLiveRequested(LiveStartParams param) {
        // A landscape reopen that is not yet in landscape only rotates the screen here and marks
        // full screen. The start itself is not continued by this call. Any other case proceeds
        // straight to releaseCamera.
        if (isAssessDisabled && getLiveContext().pageContext.getPageActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ) {
            isFullScreen = true;

            getLiveContext().screenOrientationSwitchUtil.switchOrientation();

        } else {
            releaseCamera();
        }
    }

    private void releaseCamera() {
        // The stay-time event is dispatched before the live view is built.
        EventParams params = new EventParams("staytime_masterlive_begin");
        params.addParam("KEY_HK_START_HELPER_INIT_VIEW", "KEY_HK_START_HELPER_INIT_VIEW");
        EventDispatcher.getInstance().dispatch(params);
        initLiveView();
        showCountDown();

        if (chatController != null && chatController.getTabView() != null) {
            chatController.getTabView().setNeedTopAlphaShade(true);
        }

        // The stored mirror preference is applied at start, overriding any mirror toggled during
        // preparation.
        getLiveContext().liveRecorder.setPushMirror(isMirrorEnabled());

        if (bannerImage != null) {
            bannerImage.setVisibility(View.VISIBLE);
        }
    }

}
