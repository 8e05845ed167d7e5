package com.baidu.live.master.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.master.active.banner.ActiveBannerController;
import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.bjhlive.model.LiveCouponBindHelper;
import com.baidu.live.master.business.controller.BusinessController;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.core.consult.controller.LinkMicWaitingController;
import com.baidu.live.master.core.pendant.LiveCoordinator;
import com.baidu.live.master.core.panel.LiveMasterOperationDialog;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.AlaLiveRecorderPerfData;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.LiveStatusData;
import com.baidu.live.master.data.PageParams;
import com.baidu.live.master.of.arguide.ArGuideController;
import com.baidu.live.master.of.wrapper.BeautyViewController;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImMessageHandler;
import com.baidu.live.master.pendant.share.LiveShareController;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicApplyManager;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.rtc.listener.BIMMixStreamSwitchListener;
import com.baidu.live.master.rtc.listener.BIMRtcPushQualityListener;
import com.baidu.live.master.rtc.listener.BIMRtcRoomStatusListener;
import com.baidu.live.master.rtc.type.LocalMixStreamPushType;
import com.baidu.live.master.rtc.type.StreamMixMode;
import com.baidu.live.master.stats.UbcStats;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.AlaLiveCountDownView;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.sdk.res.R;
import com.baidu.live.start.arch.Component;
import com.baidu.live.start.common.ubc.UbcService;
import com.baidu.live.start.common.ui.KeyedViewContainer;
import com.baidu.live.start.room.DefaultRoomAssemble;
import com.baidu.live.start.room.ExtendedRoomAssemble;
import com.baidu.live.start.room.RoomAssemble;
import com.baidu.live.start.room.RoomInfo;
import com.baidu.live.start.room.mikelink.MikeLinkEvents;
import com.baidu.live.start.room.preview.PreviewAssemble;
import com.baidu.live.start.room.switches.SwitchRules;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class AlaMasterLiveRoomOpearator implements LiveGoodsDialog.OnGoodsActionListener,
        LiveMasterOperationDialog.OperationListener, IBannerCardBuilder {
    private RoomAssemble roomPresenter;
    private PreviewAssemble previewAssemble;
    private ImageView bannerImage;
    private ImMessageHandler bimMessageHandler;
    private BeautyViewController beautyWrapper;
    private ImChatView chatController;
    private AlaLiveCountDownView countDownView;
    private ImItemView imManager;
    private boolean beautyJadeEnabled;
    protected BusinessController businessController;
    private boolean hasStreamStarted;
    private boolean isAudioOnly;
    private BdUniqueId uniqueId;
    private LiveCoordinator consultController;
    private int lastPushQualityLevel;
    private LiveMasterOperationDialog settingsPanel;
    private LiveStatusData liveStatusData;
    private boolean pendingFlag;
    private LinkMicApplyManager linkMicApplyManager;
    private ArGuideController beautyMonitor;
    private ActiveBannerController activeBannerController;
    private LinkMicWaitingController consultController2;
    private LiveShareController sharePendant;
    private LiveToolBar bottomBar;
    private boolean isCharging = false;
    private int batteryScale = 0;
    private int summaryCount = 0;
    private int batteryLevel = 0;
    private int defaultCloseType = 1;
    private int mode = 0;
    private boolean isAssessPending = false;
    int lostRateLowThreshold = 0;
    int lostRateHighThreshold = 5;
    private final int layoutWidth;
    private final int layoutHeight;
    private final CustomMessageListener customMessageListener;
    private boolean isPreviewShown;
    private final RoomStore consultDialogHelper;
    private final AlaMasterLiveContext liveContext;

    public void startCreateRoom() {
        BIMRtcAssist.log(" onLivePushStartCreateRoom ", "");
        ensureApplyManager();
        // One-element arrays let the listeners below read and later change these values;
        // pushMode[0] is switched to 1 when a fallback to RTMP happens.
        final String[] user_name = {""};
        if (getLiveContext().liveModel.getLiveRoomData() != null && getLiveContext().liveModel.getLiveRoomData().mLiveInfo != null) {
            user_name[0] = getLiveContext().liveModel.getLiveRoomData().mLiveInfo.user_name;
        }
        // Runs only once per RTC room, so repeated calls after the room has been created do
        // nothing.
        if (!linkMicApplyManager.hasDoCreateBIMRtcRoom()) {
            BIMRtcAssist.putLogMsg(24, "RtcAllStart");
            final int[] pushMode = {StreamConfigManager.getInstance().mConfigData.lmBaseLivePushMode};
            // Mode 0 (RTC) waits for the create/bind callback before pushing. Mode 1 (RTMP) starts
            // pushing immediately. Any other value sets no mix mode and starts no push here.
            switch (pushMode[0]) {
                case 0:
                    linkMicApplyManager.setStreamMixMode(StreamMixMode.RTC_MODE);
                    break;
                case 1:
                    linkMicApplyManager.setStreamMixMode(StreamMixMode.RTMP_MODE);
                    startPushStream(2, 1, null);
                    break;
            }

            // Only a successful sync changes the recorder: RTMP alone restores the plain capture
            // setup, and RTMP_AND_RTC routes capture through the RTC side.
            linkMicApplyManager.setBIMMixStreamSwitchListener(new BIMMixStreamSwitchListener() {
                @Override
                public void onSwitch(boolean isSyncSuccess, LocalMixStreamPushType localMixStreamPushType) {
                    if (isSyncSuccess) {
                        if (localMixStreamPushType == LocalMixStreamPushType.RTMP) {
                            switchRtmpRtcPush(false);
                        } else if (localMixStreamPushType == LocalMixStreamPushType.RTMP_AND_RTC) {
                            switchRtmpRtcPush(true);
                        }
                    }
                }
            });

            // Listeners are set before createJoinBindRoom is called, so the first result cannot
            // arrive before they are in place.
            linkMicApplyManager.setLinkMicCreateRoomListener(new BIMRtcRoomStatusListener() {
                @Override
                public void onCreateBindJoinRoom(String rtcRoomId, boolean isCreateRoomSuccess, boolean isBindSuccess) {
                    //create success
                    if (isCreateRoomSuccess && isBindSuccess) {
                        // In RTMP mode the push already started when the mode was chosen, so only
                        // RTC mode pushes here.
                        if (pushMode[0] == 0) {
                            PageParams pageParams = new PageParams();
                            pageParams.mRtcRoomId = rtcRoomId;
                            pageParams.createJoinSuccess = true;
                            pageParams.isInitRtcFailed = false;
                            pageParams.mUserName = user_name[0];
                            startPushStream(2, 0, pageParams);
                        }
                    } else {
                        //create fail, retry
                        if (!linkMicApplyManager.hasCreateRoomReachedLimit()) {
                            // Retries every 2000 ms until the manager reports the create limit is
                            // reached. The true argument marks the call as a retry.
                            SafeHandler.getInst().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BIMRtcAssist.putProcessLogMsg("create-bind-join create retry", "");
                                    linkMicApplyManager.createJoinBindRoom(true);
                                }
                            }, 2000);
                        } else {
                            //bind fail
                            if (!isBindSuccess) {
                                // Bind failure after the retry limit turns link mic off for this
                                // live. RTC mode then falls back to a plain RTMP push, since
                                // nothing has been pushed yet.
                                BIMRtcAssist.putProcessLogMsg("create-bind-join bind fail, hide link mic", "");
                                hideLinkMic();
                                showLinkMicFailDialog();
                                if (pushMode[0] == 0) {
                                    startPushStream(1, 1, null);
                                }
                            } else {
                                // Create failed but bind succeeded: RTC mode keeps the mixed path
                                // but pushes over RTMP. pushMode[0] is set to 1 so later callbacks
                                // treat the stream as RTMP.
                                BIMRtcAssist.putProcessLogMsg("create-bind-join create fail , mode = " + pushMode[0], "");
                                if (pushMode[0] == 0) {
                                    PageParams pageParams = new PageParams();
                                    pageParams.createJoinSuccess = false;
                                    pageParams.isInitRtcFailed = false;
                                    pageParams.mUserName = user_name[0];
                                    pushMode[0] = 1;
                                    linkMicApplyManager.setStreamMixMode(StreamMixMode.RTMP_MODE);
                                    startPushStream(2, 1, pageParams);
                                }
                            }
                        }
                    }
                }

                @Override
                public void initJoinEngineRoomFailed() {
                    // The engine join failed after the room was set up, so the recorder is
                    // switched back from external RTC to its own RTMP output before the fallback
                    // push. startPushStream runs only once, so this call has no effect if a push
                    // was already started.
                    BIMRtcAssist.putProcessLogMsg(" joinEngineRoomFailed ", "");
                    BIMRtcAssist.putLogMsg(23, "joinEngineRoomFailed");
                    PageParams pageParams = new PageParams();
                    pageParams.createJoinSuccess = true;
                    pageParams.isInitRtcFailed = true;
                    pageParams.mUserName = user_name[0];
                    pushMode[0] = 1;
                    linkMicApplyManager.setStreamMixMode(StreamMixMode.RTMP_MODE);
                    getLiveContext().liveRecorder.switchInternalRTMPToExternalRtc(false, linkMicApplyManager.getTextureReaderListener());
                    startPushStream(2, 1, pageParams);
                }

                @Override
                public void onRtcPublishSuccess() {
                    BIMRtcAssist.putLogMsg(22, "RtcStartLiveSuccess");
                }

                @Override
                public void onApplyUserNumUpdate(int i) {
                    // Forwards the pending apply count to the badge on every update.
                    updateBadgeCount(i);
                }

                @Override
                public void onError(int i, int i1, String s) {

                }
            });

            linkMicApplyManager.createJoinBindRoom(false);
        }
    }

    public void hideLinkMic() {
        BIMRtcAssist.putProcessLogMsg(" hide link mic ", "");
        long roomId = getRoomId();
        AlaLiveInfoData liveInfo = getLiveInfo();
        // The off request is sent only if link mic was possible, either enabled by config or
        // already turned on for this live.
        if (StreamConfigManager.getInstance().mConfigData.isLinkMicEnabled() || (liveInfo != null && liveInfo.hasSpeechConnect)) {
            sendLinkMicAttrRequest(false, roomId, false);
        }
        if (settingsPanel != null) {
            settingsPanel.resetHidden();
        }
        isAssessPending = true;
        if (liveInfo != null) {
            liveInfo.hasSpeechConnect = false;
            updateSpeechBar(false);
        }
    }

    private void showLinkMicFailDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        confirmDialog.setTitle(null);
        // The message wording depends on the live type.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            confirmDialog.setMessageId(R.string.bjh_link_mic_fail_alert_msg_consult_live);
        } else {
            confirmDialog.setMessageId(R.string.bjh_link_mic_fail_alert_msg);
        }
        confirmDialog.setPositiveButton(R.string.sdk_confirm, new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        confirmDialog.create(getLiveContext().pageContext).show();
    }


    private void startRtcPush(String rtcRoomId, boolean isRTCMode) {
        // Reads mLiveInfo without a null check; callers must ensure the room data and its live
        // info exist.
        BIMRtcAssist.log("rtc push create_room 接口返回的 roomm_id = " + getLiveContext().liveModel.getLiveRoomData().mLiveInfo.room_id + "  url = " + getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getPushUrl());
        BIMRtcAssist.putLogMsg(21, "RtcStartLiveStart");
        getLiveContext().liveRecorder.getVideoConfig();
        UbcStats.getInstance().setPushInfo("rtc", getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getPushUrl());
        getLiveContext().liveRecorder.getRecorderLog().setPushConfig("rtc", getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getPushUrl());
        UbcStats.getInstance().setRoomId(rtcRoomId);
        UbcStats.getInstance().setLiveType("1v1");
        // The texture reader is attached to the recorder before the stream is configured, so RTC
        // receives frames from the start.
        getLiveContext().liveRecorder.setPixelReadCallback(linkMicApplyManager.getTextureReaderListener());
        linkMicApplyManager.configLiveStream(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getPushUrl(), getLiveContext().liveRecorder.getVideoConfig().isLandscape(), isRTCMode);
    }

    private int startRtmpPush() {
        BIMRtcAssist.putProcessLogMsg("rtmp push", "");
        return getLiveContext().liveRecorder.startPush(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.getPushUrl());
    }


    /**
     * true hands video pixels and audio to the RTC side and turns off dummy capture. false
     * restores the internal capture, with dummy capture following the stream config.
     */
    private void switchRtmpRtcPush(boolean isLinkMic) {
        if (isLinkMic) {
            BIMRtcAssist.putProcessLogMsg("switch rtmp-rtc push", "");
            getLiveContext().liveRecorder.setEnablePixelOutput(true);
            getLiveContext().liveRecorder.setEnableExternalAudioCapture(true);
            getLiveContext().liveRecorder.setUseDummyVideoCapture(false);
            getLiveContext().liveRecorder.setUseDummyAudioCapture(false);
        } else {
            BIMRtcAssist.putProcessLogMsg("switch rtmp push", "");
            getLiveContext().liveRecorder.setEnablePixelOutput(false);
            getLiveContext().liveRecorder.setEnableExternalAudioCapture(false);
            getLiveContext().liveRecorder.setUseDummyAudioCapture(StreamConfigManager.getInstance().mConfigData.isDummyCapture());
            getLiveContext().liveRecorder.setUseDummyVideoCapture(StreamConfigManager.getInstance().mConfigData.isDummyCapture());
        }
    }

    private void setupRtcComponentMode(int pushMode, int pushStreamMixType, PageParams data) {
        // Only mode 3 is handled. It sets up external audio and real capture but starts no push
        // itself.
        if (3 == pushMode) {
            BIMRtcAssist.putProcessLogMsg("rtc component mode");
            //外接音频
            getLiveContext().liveRecorder.setEnableExternalAudioCapture(true);
            getLiveContext().liveRecorder.setUseDummyAudioCapture(false);
            getLiveContext().liveRecorder.setUseDummyVideoCapture(false);
        }
    }

    private void prepareLivePush(int pushMode, int pushStreamMixType, PageParams data) {
        BIMRtcAssist.putProcessLogMsg("onLivePushPrepare pushMode=" + pushMode + " |pushStreamMixType=" + pushStreamMixType, "");
        ensureApplyManager();

        int errorCode = 0;
        boolean createJoinOk = false;
        String rtcRoomId = "";
        boolean isInitRtcFailed = false;
        if (data != null) {
            createJoinOk = data.createJoinSuccess;
            rtcRoomId = data.mRtcRoomId;
            String user_name = data.mUserName;
            isInitRtcFailed = data.isInitRtcFailed;
        }
        // A create/join counts as successful only when a room id came with it. No data, or an
        // empty id, leads to the RTMP branch.
        createJoinOk = createJoinOk && !TextUtils.isEmpty(rtcRoomId);
        if (getLiveContext().liveModel.getLiveRoomData() != null && getLiveContext().liveModel.getLiveRoomData().mLiveInfo != null) {
            BIMRtcAssist.putProcessLogMsg("onLivePushPrepare live show data check ok", "");
            if (2 == pushMode) {
                BIMRtcAssist.putProcessLogMsg("onLivePushPrepare rtc-rtmp choose", "");
                // Mix type 1 sends over RTMP, but the RTC stream is still configured, and its
                // mixed PCM feeds the recorder's external audio input. Pixel output is off because
                // video stays on the recorder's RTMP path.
                if (pushStreamMixType == 1) {
                    BIMRtcAssist.putProcessLogMsg("rtmp mode, rtmp push", "");
                    startRtcPush(rtcRoomId, false);
                    linkMicApplyManager.setRtcMixedPcmDataListener(getLiveContext().liveRecorder.getExternalAudioInput());
                    getLiveContext().liveRecorder.setEnablePixelOutput(false);
                    errorCode = startRtmpPush();
                } else {
                    BIMRtcAssist.putProcessLogMsg("onLivePushPrepare " + "createJoinOk=" + createJoinOk + " |" + "isInitRtcFailed" + isInitRtcFailed, "");
                    // A real RTC push needs both a joined signal room and a successful RTC init.
                    // Otherwise the same call falls back to RTMP.
                    if (createJoinOk && !isInitRtcFailed) {
                        BIMRtcAssist.putProcessLogMsg("rtc mode，rtc push ", "");
                        startRtcPush(rtcRoomId, true);
                        getLiveContext().liveRecorder.switchInternalRTMPToExternalRtc(true, linkMicApplyManager.getTextureReaderListener());
                        linkMicApplyManager.setRtcPushQualityListener(new BIMRtcPushQualityListener() {
                            @Override
                            public void onLostRate(float rtcLostRate) {
                                // Maps the loss rate to a quality level with the thresholds 0 and
                                // 5. For example, 0 gives 0, 3.2 gives 30 and 7 gives 50.
                                int level = 0;
                                if (rtcLostRate <= lostRateLowThreshold) {
                                    level = 0;
                                } else if (rtcLostRate <= lostRateHighThreshold) {
                                    level = 30;
                                } else if (rtcLostRate > lostRateHighThreshold) {
                                    level = 50;
                                }

                                if (BIMRtcAssist.isIMRtcDebug) {
                                    BIMRtcAssist.log("rtcLostRate=" + rtcLostRate + " , lastLevel=" + lastPushQualityLevel);
                                }

                                // Only level changes are reported, so a steady loss rate does not
                                // refresh the UI on every callback.
                                if (lastPushQualityLevel == level) {
                                    return;
                                }

                                lastPushQualityLevel = level;

                                updatePushQualityLevel(lastPushQualityLevel);
                            }
                        });
                        linkMicApplyManager.joinEngineRoom();
                    } else {
                        BIMRtcAssist.putProcessLogMsg("rtc mode, init error.  rtmp mode push, join-signal-room =" + createJoinOk + " , !isInitRtcFailed=" + isInitRtcFailed, "");
                        // After an RTC init failure the RTC push info is cleared so stats do not
                        // report an RTC push that never happened.
                        if (isInitRtcFailed) {
                            UbcStats.getInstance().setPushInfo(null, null);
                            getLiveContext().liveRecorder.setEnablePixelOutput(false);
                        }
                        errorCode = startRtmpPush();
                    }
                }
            } else if (1 == pushMode) {
                BIMRtcAssist.putProcessLogMsg("rtmp mode, switch false");
                getLiveContext().liveRecorder.setEnablePixelOutput(false);
                getLiveContext().liveRecorder.setEnableExternalAudioCapture(false);
                errorCode = startRtmpPush();
            }
            // A non-zero result from startPush is recorded as error code 4, with the push error as
            // the sub-reason.
            if (errorCode != 0 && getLiveContext().perfData != null) {
                ((AlaLiveRecorderPerfData) getLiveContext().perfData).errCode = 4;
                getLiveContext().perfData.errSubReason = errorCode;
            }
        }
    }

    public void startPushStream(int pushMode, int pushStreamMixType, PageParams data) {
        // One-shot guard: only the first call runs. The fallback paths rely on this, because a
        // second call after a push has started does nothing. Nothing in this class resets the
        // flag.
        if (isPreviewShown)
            return;
        isPreviewShown = true;
        BIMRtcAssist.putProcessLogMsg("push stream pushMode " + pushMode + " mode " + pushStreamMixType + " data " + data, "");
        // The render indicator registered here is removed at the end of this method. The early
        // return when there is no activity skips that removal.
        IndicatorManager.getInstance().addListener("3960", "render_base_ui", new JSONObject());
        // Session ids are set before any push or controller setup, so the parts below can read
        // them.
        LiveSession.getInstance().setUserId(getUserId());
        LiveSession.getInstance().setRoomId(getRoomId());
        LiveSession.getInstance().setFeedId(getFeedId());
        if (pushMode == 3) {
            setupRtcComponentMode(pushMode, pushStreamMixType, data);
        } else {
            prepareLivePush(pushMode, pushStreamMixType, data);
        }
        consultController2 = new LinkMicWaitingController(getLiveContext().pageContext, getRoomId(), new LinkMicWaitingController.LinkMicCallback() {
            @Override
            public void onResult(int i) {
                // Result 1 also forwards a second click to the apply manager. Every result is
                // logged with its value as cancel_type.
                if (i == 1) {
                    linkMicApplyManager.onSecondClick();
                }

                Map<String, String> map = new HashMap<>();
                map.put("cancel_type", String.valueOf(i));
                consultDialogHelper.post(new UbcService.Post("3120", "click", "cancel_icon", null, map));
            }

            @Override
            public void onApplyCancelled(LinkMicApplyUserBean linkMicApplyUserBean) {
                if (consultDialogHelper != null) {
                    consultDialogHelper.post(new MikeLinkEvents.LinkMicEvents.LinkMicConnectCancelEvent());
                }
            }
        });

        // Live data must be set before start, which receives the same push arguments as the push
        // setup.
        consultController.setLiveData(getLiveData());
        EventParams params = new EventParams("staytime_masterlive_helper");
        params.addParam("KEY_HK_START_HELPER_START", "KEY_HK_START_HELPER_START");
        EventDispatcher.getInstance().dispatch(params);
        consultController.start(pushMode, pushStreamMixType, data);

        ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
        // Item 101 follows the consult config. Item 105 is hidden when videoEncodeArType is 0, and
        // it is enabled only when an AR guide controller exists and allows the guide.
        int interactionLiveVisible = consultConfig.isEnabled() ? View.VISIBLE : View.GONE;
        bottomBar.setItemVisibility(101, interactionLiveVisible);
        if (StreamConfigManager.getInstance().mConfigData.videoEncodeArType == 0) {
            bottomBar.setItemVisibility(105, View.GONE);
        }
        if (beautyMonitor != null) {
            bottomBar.setItemEnabled(105, beautyMonitor.shouldShowArGuide());
        } else {
            bottomBar.setItemEnabled(105, false);
        }

        if (consultConfig.isEnabled()) {
            LiveRoomData liveRoomData = getLiveContext().liveModel.getLiveRoomData();
            // If room data or live info is missing, the coupon is bound with an empty live id.
            String liveId = "";
            if (null != liveRoomData && null != liveRoomData.mLiveInfo) {
                liveId = String.valueOf(liveRoomData.mLiveInfo.room_id);
            }
            LiveCouponBindHelper.bindCoupon(liveId, liveContext.pageContext.getPageActivity());
        }

        updateVoteEntrance();
        initBusinessController();
        initMsgList();
        updateBarVisibility(true);
        updateSpeechBar(true);
        initLiveSwitch();

        if (bimMessageHandler != null) {
            bimMessageHandler.setLiveData(getLiveContext().liveModel.getLiveRoomData());
        }
        if (chatController != null) {
            // Unlike the checks elsewhere, this assumes room data, live info and user info are all
            // present.
            String groupId = String.valueOf(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.group_id);
            String lastMsgId = String.valueOf(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.last_msg_id);
            String userId = String.valueOf(getLiveContext().liveModel.getLiveRoomData().mUserInfo.userId);
            String liveId = String.valueOf(getLiveContext().liveModel.getLiveRoomData().mLiveInfo.live_id);
            String appType = getLiveContext().liveModel.getLiveRoomData().mUserInfo.appId;
            chatController.bindUserInfo(groupId, lastMsgId, userId, liveId, appType);
        }

        if (imManager != null) {
            imManager.bindData(getLiveContext().liveModel.getLiveRoomData(), true);
        }

        initBroadcastView();

        Activity activity = getActivity();
        // Without an activity the room components are not assembled, the preview is kept, and the
        // start-done event is not sent.
        if (activity == null) {
            return;
        }
        RoomInfo roomInfo = new RoomInfo() {
            @Override
            public String getRoomId() {
                return String.valueOf(AlaMasterLiveRoomOpearator.this.getRoomId());
            }

            @Override
            public RoomInfo.Extra getExtra() {
                return new RoomInfo.Extra() {
                    @Override
                    public String getValue() {
                        return String.valueOf(AlaMasterLiveRoomOpearator.this.getUserId());
                    }
                };
            }
        };
        // The live type picks the extended or default room assembly, and the same check later
        // decides whether the consult tips are shown.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            roomPresenter = new ExtendedRoomAssemble(activity, roomInfo);
        } else {
            roomPresenter = new DefaultRoomAssemble(activity, roomInfo);
        }

        // The store and view container are attached before initComponents so components can use
        // them during init. The switch value is put before the default rule is posted, so the rule
        // reads the configured value.
        roomPresenter.attachStore(consultDialogHelper);
        roomPresenter.attachViewContainer(new KeyedViewContainer<>(liveContext.liveView));
        roomPresenter.initComponents();
        roomPresenter.putValue((Component.ValueFallback) SwitchRules.Companion.getKey(), LiveSession.getInstance().getLiveConfig().getSwitchValue());
        roomPresenter.post(new SwitchRules.SwitchRule.DefaultSwitchRule());

        // The preview assembly is released only after the live room assembly has replaced it.
        if (previewAssemble != null) {
            previewAssemble.destroy();
            previewAssemble = null;
        }
        if (LiveSession.getInstance().isLiveTypeThree()) {
            showConsultTip();
            showEndLiveRemindTip();
        }
        restoreReviewTip();
        // Same event name as the start event above, with the done key, so the two form a
        // start/done pair.
        EventParams startDoneParams = new EventParams("staytime_masterlive_helper");
        startDoneParams.addParam("KEY_HK_START_HELPER_START_DONE", "KEY_HK_START_HELPER_START_DONE");
        EventDispatcher.getInstance().dispatch(startDoneParams);
        IndicatorManager.getInstance().removeListener("3960", "render_base_ui");
    }

}
