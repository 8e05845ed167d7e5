package com.baidu.live.master.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.live.indicator.StatKit;
import com.baidu.live.master.active.card.ActiveBannerCard;
import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.adp.framework.task.MessageTask;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.ar.AlaFilterAndBeautyData;
import com.baidu.live.master.ar.AlaFilterBeautyDataMessage;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.business.controller.BusinessController;
import com.baidu.live.master.cmd.CmdConfigCustom;
import com.baidu.live.master.core.consult.settings.ConsultSettingsPanel;
import com.baidu.live.master.core.pendant.LiveCoordinator;
import com.baidu.live.master.core.panel.LiveMasterOperationDialog;
import com.baidu.live.master.core.prepare.LiveRoomPrepareController;
import com.baidu.live.master.core.shop.widget.LiveShopPreparePlayIdeaDialog;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.H5PageParams;
import com.baidu.live.master.data.StartLiveParams;
import com.baidu.live.master.debugtools.DebugController;
import com.baidu.live.master.debugtools.DebugRequestController;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.gift.BroadcastPanel;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImVoidHandler;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.liveroom.callback.ClearModeListener;
import com.baidu.live.master.message.AlaExceptionHttpResMessage;
import com.baidu.live.master.message.AlaLiveInteractSetRoomAttrRequestMessage;
import com.baidu.live.master.message.AlaLiveInteractSetRoomLinkMicAttrRequestMessage;
import com.baidu.live.master.message.AlaLiveInteractSetRoomLinkMicAttrResponseMessage;
import com.baidu.live.master.message.AlaSetPrivateResponseMessage;
import com.baidu.live.master.message.AlaSwitchEnterMsgResponseMessage;
import com.baidu.live.master.message.AlaSwitchForbidMsgResponseMessage;
import com.baidu.live.master.message.LiveUpdateTopGoodsResp;
import com.baidu.live.master.of.arguide.ArGuideController;
import com.baidu.live.master.of.manager.BeautyEffectManager;
import com.baidu.live.master.of.storage.ArBeautyManager;
import com.baidu.live.master.of.wrapper.BeautyViewController;
import com.baidu.live.master.pendant.share.LiveShareController;
import com.baidu.live.master.pendant.tippop.PendantTipPopController;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.redenvelope.RedEnvelopePublishDialog;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.rtc.linkmic.controller.FeelingAssessController;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicBannerController;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.message.BackgroundSwitchMessage;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.LoginJumper;
import com.baidu.live.master.tbadk.core.util.StatEventBuilder;
import com.baidu.live.master.tbadk.core.util.TiebaInitialize;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.tbadk.ext.callback.LiveCallbackManager;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.AlaLiveCountDownView;
import com.baidu.live.master.views.dialog.PlayIdeaDialog;
import com.baidu.live.master.views.dialog.playidea.PlayIdeaBoolProvider;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.sdk.res.R;
import com.baidu.live.start.common.im.ImCommandTypes;
import com.baidu.live.start.common.ubc.UbcService;
import com.baidu.live.start.room.RoomAssemble;
import com.baidu.live.start.room.consult.ConsultContract;
import com.baidu.live.start.room.preview.PreviewAssemble;
import com.baidu.live.start.room.preview.decoration.ShortcutContract;
import com.baidu.live.start.room.preview.notice.PreviewNotice;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operates the host's live room. It builds the message listeners, tasks and UI callbacks for IM,
 * beauty, switches, layout modes and the tool bar. It also serves as the goods, operation-dialog
 * and banner-card listener.
 */
public class AlaMasterLiveRoomOpearator implements LiveGoodsDialog.OnGoodsActionListener,
        LiveMasterOperationDialog.OperationListener, IBannerCardBuilder {
    private RoomAssemble roomPresenter;
    private PreviewAssemble previewAssemble;
    private AlaMasterInteractiveConfigDialog interactiveConfigDialog;
    private ImageView bannerImage;
    private ImVoidHandler bimMessageHandler;
    private BeautyViewController liveWrapper;
    private ImChatView chatController;
    private AlaLiveCountDownView countDownView;
    private ImItemView imManager;
    private RelativeLayout countDownContainer;
    private RelativeLayout bottomBarLayout;
    /**
     * Stays false until beauty data has been applied once. It is passed to initBeautyData.
     */
    private boolean beautyDataApplied;
    private boolean isAssessDisabled;
    protected BusinessController businessController;
    /**
     * Set when the user asked for beauty, so a missing-data response shows a toast. Every beauty
     * response resets it.
     */
    private boolean beautyRequestedByUser;
    private PendantTipPopController muteTipPopup;
    private boolean beautyJadeEnabled;
    /**
     * Id of the beauty request whose response may be applied. It is cleared once that response is
     * used.
     */
    private BdUniqueId uniqueId;
    private LiveRoomPrepareController prepareController;
    private boolean beautyLoaded;
    private GiftArea giftPanel;
    private LiveCoordinator consultController;
    private boolean pendingFlag;
    private LiveMasterOperationDialog settingsPanel;
    /**
     * Cached play-idea dialog, reused across taps until item 104 clears it.
     */
    private SlideDialog currentDialog;
    private ArGuideController beautyMonitor;
    private FeelingAssessController feelingAssessController;
    private BaiJiaHaoDialog baiJiaHaoDialog;
    private LiveGoodsDialog caseHelper;
    private RedEnvelopePublishDialog redEnvelopeController;
    private LiveShareController shareController;
    private DebugController debugController;
    private BroadcastPanel broadcastPanel;
    private LiveToolBar bottomBar;
    private final LinkMicBannerController linkMicBannerController = new LinkMicBannerController();
    private ActiveBannerCard activeBannerCard = new ActiveBannerCard();
    /**
     * Written by the background-switch listener and holds whether the app is in the background.
     */
    private volatile boolean isBannerInitialized = false;
    /**
     * A value of 2 gives the broadcast view the half-screen right margin in both layout modes.
     */
    private int defaultCloseType = 1;
    private boolean bigImRootContainer = false;
    private boolean isAssessPending = false;
    int frameCount = 0;
    int forCount = 5;
    private final int noOffset;
    private final int smallOffset;
    private final int largeOffset;
    private CustomMessageListener roomStateListener;
    private CustomMessageListener chatMessageListenerForSpecial;
    private CustomRule messageRule;
    private final CustomMessageListener imMessageListener;
    private final CustomMessageListener jsonMessageListener;
    private CustomMessageListener consultMessageListener;
    private CustomMessageListener forbidSendMsgListener;
    private CustomMessageListener loginCheckListener;
    private CustomMessageListener redPacketAlertListener;
    private CustomMessageListener keyboardHideListener;
    private CustomMessageListener liveStopListener;
    private final CustomMessageListener openH5Listener;
    private CustomMessageListener qaAnsweringListener;
    private CustomMessageListener effectInitListener;
    private CustomMessageListener beautyListener;
    private final CustomMessageListener voiceChatListener;
    private final CustomMessageListener perfSampleListener;
    private final CustomMessageTask ubcEventTask;
    private final CustomMessageListener backgroundSwitchListener;
    private final CustomMessageListener networkListener;
    private final CustomMessageListener assessConfigListener;
    public final HttpMessageListener mSetPrivateListener;
    private final HttpMessageListener enterMsgSwitchListener;
    private final HttpMessageListener askAnswerSwitchListener;
    private HttpMessageListener linkMicSwitchListener;
    private HttpMessageListener exceptionListener;
    private HttpMessageListener forbidMsgSwitchListener;
    private LiveRoomPrepareController.PrepareStateListener prepareCallback;
    private final View.OnTouchListener liveViewTouchListener;
    private LiveRoomPrepareController.PrepareDataListener prepareListener;
    private boolean startHandled;
    private final RoomAssembleHolder roomAssembleHolder;
    private ClearModeListener liveRoomCallback;
    private final LiveToolBar.OnBarClickListener barClickListener;
    private boolean layoutHandled;
    private CustomMessageListener firstListener;
    private CustomMessageListener consultSettingsListener;
    private final CustomMessageListener debugListener;
    private final AlaMasterLiveContext liveContext;
    private ConsultSettingsPanel consultSettings;

    public AlaMasterLiveRoomOpearator(AlaMasterLiveContext context) {
        noOffset = 0;
        smallOffset = 30;
        largeOffset = 50;
        roomStateListener = new CustomMessageListener(2913146) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message == null) {
                    return;
                }
                // The payload is expected to be a List of ImRoomData. The cast is unchecked and is
                // enforced only when the loop reads each element.
                List callGroup = (List) message.getData();
                if (liveContext.masterMiddleWareController != null && !ListUtils.isEmpty(callGroup)) {
                    // The whole list goes to the middleware with false before each item is checked
                    // for a close-live command. Null entries are skipped below.
                    liveContext.masterMiddleWareController.dispatchMessages(callGroup, false);
                }
                for (ImRoomData data : (List<ImRoomData>) callGroup) {
                    if (data == null) {
                        continue;
                    }
                    handleCloseLiveIm(data);
                }
            }
        };
        chatMessageListenerForSpecial = new CustomMessageListener(2913167) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message == null) {
                    return;
                }
                List callGroup = (List) message.getData();
                if (liveContext.masterMiddleWareController != null && !ListUtils.isEmpty(callGroup)) {
                    // Same as the room-state path, but the list is dispatched with true and no
                    // item is checked for close-live.
                    liveContext.masterMiddleWareController.dispatchMessages(callGroup, true);
                }
            }
        };
        // Drops repeated person-card jumps fired by fast clicks
        messageRule = new CustomRule(2002001) {
            private CustomMessage<?> lastMessage;

            @Override
            public Message process(Message message, MessageTask messageTask) {
                return filterMessage((CustomMessage) message, (CustomMessageTask) messageTask);
            }

            public CustomMessage<?> filterMessage(CustomMessage<?> message, CustomMessageTask messageTask) {
                // An older instance stops filtering once messageRule points to another rule, so
                // only the rule held in the field can drop a message. Any instance that has been
                // replaced passes every message through unchanged.
                if (messageRule != this) {
                    return message;
                }
                // Messages whose data is not UserInfoData are never filtered and never update
                // lastMessage.
                if (message.getData() instanceof UserInfoData) {
                    // Only a new UserInfoData message that arrives inside the fast-click window is
                    // dropped. The same message object seen again passes, so a message is never
                    // blocked by its own earlier check. Returning null drops the message.
                    if (lastMessage != message && UtilHelper.isFastClick1200()) {
                        BdLog.e("AlaPersonCardActivityConfig >> isFastClick1200, ignored!!! ");
                        lastMessage = message;
                        return null;
                    }
                    // The last passed message is remembered so a repeat of the same object is
                    // recognised next time.
                    lastMessage = message;
                }
                return message;
            }
        };
        imMessageListener = new CustomMessageListener(2913037) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                // Nothing is handled, not even the room event, until the consult controller exists
                // and the data is ImRoomData.
                if (message != null && message.getData() != null && consultController != null
                        && message.getData() instanceof ImRoomData) {
                    ImRoomData data = (ImRoomData) message.getData();
                    onImMessageReceived(data);
                    if (roomPresenter != null) {
                        roomPresenter.sendEvent(new ImCommandTypes.ImMessageEvent(data));
                    }
                    int msgType = data.getMsgType();
                    // Type 101 is added to the consult IM list and type 107 goes to the QA
                    // handling. Every other type only reaches onImMessageReceived and the room
                    // event.
                    if (msgType != 101) {
                        if (msgType == 107) {
                            consultController.handleQaMessage(data);
                            handleAnswerMessage(data);
                        }
                    } else {
                        consultController.addImMessage(data);
                    }
                }
            }
        };
        jsonMessageListener = new CustomMessageListener(2913194) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message != null && message.getData() instanceof JSONArray) {
                    JSONArray data = (JSONArray) message.getData();
                    if (data != null) {
                        // The whole array is handled first. Then every entry that is a JSON object
                        // is sent as its own command event, and other entries are skipped.
                        handleJsonMessages(data);
                        int length = data.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = data.optJSONObject(i);
                            if (item != null && roomPresenter != null) {
                                roomPresenter.sendEvent(new ImCommandTypes.JsonCommand.CommandEvent(item));
                            }
                        }
                    }
                }
            }
        };
        consultMessageListener = new CustomMessageListener(2913170) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                // Live type three opens consult through the room assemble whatever the payload.
                // Other types need a String payload and a consult controller.
                if (LiveSession.getInstance().isLiveTypeThree()) {
                    roomAssembleHolder.sendEvent(new ConsultContract.ConsultAction.OpenEvent());
                } else if (message.getData() instanceof String && consultController != null) {
                    consultController.openMessagePanel((String) message.getData());
                }
            }
        };
        forbidSendMsgListener = new CustomMessageListener(2913070) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message != null && message.getData() instanceof String) {
                    String data = (String) message.getData();
                    // An empty or null string falls back to the default forbid text.
                    String text = TextUtils.isEmpty(data)
                            ? liveContext.pageContext.getPageActivity().getResources()
                            .getString(R.string.ala_forbid_send_msg_txt) : data;
                    showForbidMessage(text);
                }
            }
        };
        loginCheckListener = new CustomMessageListener(2913062) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (!TbadkCoreApplication.isLogin()) {
                    LoginJumper.jumpToLogin(getLiveContext().pageContext.getPageActivity());
                }
                // onLoginChecked runs whether or not the login page was opened.
                onLoginChecked();
            }
        };
        redPacketAlertListener = new CustomMessageListener(2913134) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                        R.string.sdk_redpacket_snatch_host_alert);
            }
        };
        keyboardHideListener = new CustomMessageListener(2913147) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                BdUtilHelper.hideSoftKeyPad(getLiveContext().pageContext.getPageActivity(),
                        getLiveContext().liveView);
                if (consultController != null) {
                    // Hiding the keyboard restores the banner, bottom bar, tools, chat tab and
                    // prepare view, in that order. Visibility 0 is VISIBLE.
                    setBannerVisibility(0);
                    consultController.setBottomBarVisible(true);
                    consultController.setToolsVisible(true);
                }
                if (chatController != null) {
                    chatController.getTabView().getView().setVisibility(0);
                }
                if (prepareController != null) {
                    prepareController.setPrepareViewVisible(true);
                }
            }
        };
        liveStopListener = new CustomMessageListener(2913153) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                handleLiveStop(getLiveContext().liveModel.getLiveResult());
            }
        };
        openH5Listener = new CustomMessageListener(CmdConfigCustom.CMD_LIVE_OPEN_H5_DETAIL) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message != null && message.getData() instanceof H5PageParams) {
                    H5PageParams data = (H5PageParams) message.getData();
                    new LiveSchemeWebView.Builder()
                            .setActivityContext(getLiveContext().pageContext.getPageActivity())
                            .isShowTitle(false).setFullScreen(data.fullScreen).setH5Url(data.url).build().show();
                }
            }
        };
        qaAnsweringListener = new CustomMessageListener(CmdConfigCustom.CMD_ADD_QA_IM_LIST) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (chatController != null) {
                    MessageView messageView = chatController.getTabView();
                    if (messageView != null) {
                        // A null message or a payload of another type clears the answering message
                        // instead of keeping the old one.
                        if (message != null && message.getData() instanceof ImRoomData) {
                            messageView.setQaAnsweringMessage((ImRoomData) message.getData());
                        } else {
                            messageView.setQaAnsweringMessage(null);
                        }
                    }
                }
            }
        };
        effectInitListener = new CustomMessageListener(CmdConfigCustom.CMD_INIT_OF_EFFECT_SUCCESS) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                BeautyEffectManager.getInstance().log("receive data manager notify\uff0cload default");
                if (getLiveContext() != null) {
                    AlaLiveRecorder liveRecorder = getLiveContext().liveRecorder;
                    if (liveRecorder != null) {
                        // The type is switched from none to the OF beauty before the default
                        // effects load. A type already set is kept.
                        if (liveRecorder.getBeautyType() == VideoBeautyType.BEAUTY_NONE) {
                            liveRecorder.onBeautyTypeChanged(VideoBeautyType.BEAUTY_OF);
                        }
                        BeautyEffectManager.getInstance().loadDefaultEffects(liveRecorder);
                    }
                }
            }
        };
        beautyListener = new CustomMessageListener(2913150) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (!(message instanceof AlaFilterBeautyDataMessage)) {
                    return;
                }
                AlaFilterAndBeautyData data = ((AlaFilterBeautyDataMessage) message).getData();
                if (data != null) {
                    liveWrapper.onBeautyDataReady();
                    // Only the response to the request recorded in uniqueId is applied. The ids
                    // are compared by reference, so an equal but different BdUniqueId is ignored.
                    if (liveWrapper != null && uniqueId != null && uniqueId == data.mReqId) {
                        // The panel opens when beauty has not been marked loaded, or whenever a
                        // prepare controller exists. onCancel sets beautyLoaded to true and bar
                        // type 105 sets it back to false.
                        if (!beautyLoaded || prepareController != null) {
                            liveWrapper.showBeautyPanel(getLiveContext().liveRecorder.getVideoConfig(), beautyLoaded);
                            if (prepareController != null) {
                                prepareController.setPrepareViewVisible(false);
                            }
                        }
                        // uniqueId is cleared before the data is applied, so a second response
                        // carrying the same id finds no match and does nothing.
                        uniqueId = null;
                        // On the first apply beautyDataApplied is still false, and it is then set
                        // to true. Every later apply passes true.
                        liveWrapper.initBeautyData(getLiveContext().liveRecorder.getVideoConfig(), beautyDataApplied);
                        if (!beautyDataApplied) {
                            beautyDataApplied = true;
                        }
                    }
                } else if (beautyRequestedByUser) {
                    getLiveContext().pageContext.showToast(R.string.sdk_filter_beauty_no_data);
                }
                // The user-request flag is reset by every filter-beauty message, including
                // responses for other request ids.
                beautyRequestedByUser = false;
            }
        };
        voiceChatListener = new CustomMessageListener(2913193) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                // The command is checked again, so only this command opens voice chat.
                if (message != null && message.getCmd() == 2913193) {
                    onVoiceChatClick();
                }
            }
        };
        perfSampleListener = new CustomMessageListener(2913019) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (getLiveContext() != null && getLiveContext().perfData != null) {
                    getLiveContext().perfData.sampleMemAndCPU();
                }
            }
        };
        ubcEventTask = new CustomMessageTask(CmdConfigCustom.CMD_UBC_EVENT,
                new CustomMessageTask.CustomRunnable<QueryParams>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<QueryParams> message) {
                if (message.getData() != null) {
                    StatisticsHelper.sendEvent(message.getData(), getLiveData());
                }
                // The task never produces a response message. Null query data is ignored.
                return null;
            }
        });
        backgroundSwitchListener = new CustomMessageListener(2001011) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message instanceof BackgroundSwitchMessage) {
                    // The message data is true while the app is in the background. The value is
                    // kept in isBannerInitialized.
                    isBannerInitialized = ((BackgroundSwitchMessage) message).getData().booleanValue();
                    // Returning to the foreground is handled before the recorder and consult
                    // controller are told about the switch.
                    if (!isBannerInitialized) {
                        onReturnToForeground();
                    }
                    if (getLiveContext().liveRecorder != null) {
                        getLiveContext().liveRecorder.notifyBackGroundSwitch(isBannerInitialized);
                    }
                    if (consultController != null) {
                        consultController.onBackgroundSwitch(isBannerInitialized);
                    }
                }
            }
        };
        networkListener = new CustomMessageListener(2000994) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                onNetworkChanged();
            }
        };
        assessConfigListener = new CustomMessageListener(2913188) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                if (message instanceof AlaLiveFuncConfigMsg) {
                    AlaLiveFuncConfigMsg configMessage = (AlaLiveFuncConfigMsg) message;
                    // Only config type 10 carries assess data. Other config types are ignored.
                    if (configMessage.getConfigType() == 10) {
                        LiveSession.getInstance().getLiveConfig().setAssessData(configMessage.getAssessData());
                    }
                }
            }
        };
        mSetPrivateListener = new HttpMessageListener(1021047) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                if (!(message instanceof AlaSetPrivateResponseMessage)) {
                    return;
                }
                AlaSetPrivateResponseMessage info = (AlaSetPrivateResponseMessage) message;
                // Only audio operations are handled. Other private-setting responses are ignored.
                if (info.isAudioOperation()) {
                    if (info.hasError()) {
                        if (settingsPanel != null) {
                            // isSwitchOpen is the requested state. On error the light switch is
                            // set to its opposite and the grid is redrawn, undoing the optimistic
                            // toggle.
                            settingsPanel.setLightEnabled(!info.isSwitchOpen());
                            settingsPanel.refreshGrid();
                        }
                    } else {
                        // The recorder is muted only after the server accepts the change.
                        getLiveContext().liveRecorder.setMute(info.isSwitchOpen());
                        if (muteTipPopup != null) {
                            if (info.isSwitchOpen()) {
                                String muteTip = getLiveContext().pageContext
                                        .getString(R.string.ala_master_live_mute_open_tip);
                                muteTipPopup.showTip(getLiveContext().rootView, muteTip, 2, true);
                            } else {
                                String muteTip = getLiveContext().pageContext
                                        .getString(R.string.ala_master_live_mute_close_tip);
                                // Closing removes tip 2, which the open branch shows, before
                                // showing the shorter close tip.
                                muteTipPopup.dismissTip(2);
                                muteTipPopup.showSimpleTip(getLiveContext().rootView, muteTip, 3);
                            }
                        }
                    }
                }
            }
        };
        enterMsgSwitchListener = new HttpMessageListener(1021182) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                if (!(message instanceof AlaSwitchEnterMsgResponseMessage)) {
                    return;
                }
                boolean switchOn = ((AlaSwitchEnterMsgResponseMessage) message).switchOn();
                // Success needs both no error flag and an error code of 0.
                if (!message.hasError() && message.getError() == 0) {
                    if (switchOn) {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.enter_msg_on_tip);
                    } else {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.enter_msg_off_tip);
                    }
                } else if (settingsPanel != null) {
                    settingsPanel.setEnterMsgChecked(!switchOn);
                    settingsPanel.refreshGrid();
                    BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                            R.string.operation_fail_tip);
                }
            }
        };
        askAnswerSwitchListener = new HttpMessageListener(1021187) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                Message orginalMessage = message.getOrginalMessage();
                if (!(orginalMessage instanceof AlaLiveInteractSetRoomAttrRequestMessage)) {
                    return;
                }
                boolean isOpen;
                // The target state is read from the original request, where status 1 means open.
                // Responses to any other request type are ignored.
                if (((AlaLiveInteractSetRoomAttrRequestMessage) orginalMessage).getStatus() == 1) {
                    isOpen = true;
                } else {
                    isOpen = false;
                }
                if (!message.hasError() && message.getError() == 0) {
                    updateAskAnswerState(isOpen);
                    BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                            isOpen ? R.string.switch_ask_answer_on_success
                            : R.string.switch_ask_answer_off_success);
                    if (consultController != null) {
                        consultController.setAskAnswerEnabled(isOpen);
                    }
                    if (settingsPanel != null) {
                        settingsPanel.setAskAnswerChecked(isOpen);
                    }
                    if (interactiveConfigDialog != null) {
                        interactiveConfigDialog.setAskAnswerChecked(isOpen);
                    }
                    // The cached live info is updated before the entry is refreshed, so the
                    // refresh reads the new flag.
                    AlaLiveInfoData liveInfo = getLiveInfo();
                    if (liveInfo != null) {
                        liveInfo.isAskAnswerEnable = isOpen;
                        refreshAskAnswerEntry(false);
                    }
                } else {
                    // The failure toast is shown even when neither panel exists. Only the switch
                    // rollback depends on them.
                    if (isOpen) {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_ask_answer_on_failure);
                    } else {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_ask_answer_off_failure);
                    }
                    // Both views are set back to the opposite of the requested state, so the UI
                    // matches the server again after a failed change.
                    if (settingsPanel != null) {
                        settingsPanel.setAskAnswerChecked(!isOpen);
                    }
                    if (interactiveConfigDialog != null) {
                        interactiveConfigDialog.setAskAnswerChecked(!isOpen);
                    }
                }
            }
        };
        linkMicSwitchListener = new HttpMessageListener(1021191) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                Message orginalMessage = message.getOrginalMessage();
                if (!(orginalMessage instanceof AlaLiveInteractSetRoomLinkMicAttrRequestMessage)) {
                    return;
                }
                AlaLiveInteractSetRoomLinkMicAttrRequestMessage requestMessage = (AlaLiveInteractSetRoomLinkMicAttrRequestMessage) orginalMessage;
                int status = requestMessage.getStatus();
                // Switches not started by the user only log the result and return. They never
                // touch toasts, panels or the live info.
                if (!requestMessage.isRequstByUser()) {
                    if (!message.hasError() && message.getError() == 0) {
                        BIMRtcAssist.putLogMsg(3002, "SwtichSucceed");
                    } else {
                        BIMRtcAssist.putLogMsg(3003, "SwtichFailed");
                    }
                    return;
                }
                boolean isOpen;
                // The requested state comes from the original request's status, where 1 means
                // open, not from the response.
                if (status == 1) {
                    isOpen = true;
                } else {
                    isOpen = false;
                }
                if (!message.hasError() && message.getError() == 0) {
                    BIMRtcAssist.putLogMsg(3002, "SwtichSucceed");
                    updateLinkMicState(isOpen);
                    if (isOpen) {
                        BIMRtcAssist.putLogMsg(17, "VoiceChatOpenSucceed");
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_link_mic_on_success);
                    } else {
                        BIMRtcAssist.putLogMsg(19, "VoiceChatCloseSucceed");
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_link_mic_off_success);
                    }
                    if (settingsPanel != null) {
                        settingsPanel.setLinkMicChecked(isOpen);
                        settingsPanel.refreshGrid();
                    }
                    if (interactiveConfigDialog != null) {
                        interactiveConfigDialog.setMicLinkChecked(isOpen);
                    }
                    AlaLiveInfoData liveInfo = getLiveInfo();
                    if (liveInfo != null) {
                        liveInfo.hasSpeechConnect = isOpen;
                        refreshLinkMicEntry(false);
                    }
                } else {
                    BIMRtcAssist.putLogMsg(3003, "SwtichFailed");
                    if (isOpen) {
                        BIMRtcAssist.putLogMsg(18, "VoiceChatOpenFailed");
                    } else {
                        BIMRtcAssist.putLogMsg(20, "VoiceChatCloseFailed");
                    }
                    // For error 220005 only the server's own message is shown, and only when it is
                    // non-empty. The generic failure toast is never added in that case.
                    if (message.getError() == 220005) {
                        if (message instanceof AlaLiveInteractSetRoomLinkMicAttrResponseMessage) {
                            AlaLiveInteractSetRoomLinkMicAttrResponseMessage responseMessage = (AlaLiveInteractSetRoomLinkMicAttrResponseMessage) message;
                            if (!TextUtils.isEmpty(responseMessage.getErrMsg())) {
                                BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                        responseMessage.getErrMsg());
                            }
                        }
                    } else if (isOpen) {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_link_mic_on_failure);
                    } else {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.switch_link_mic_off_failure);
                    }
                    // On failure the panel and dialog are set back to the state before the
                    // request. For example, a failed open leaves both unchecked.
                    if (settingsPanel != null) {
                        settingsPanel.setLinkMicChecked(!isOpen);
                        settingsPanel.refreshGrid();
                    }
                    if (interactiveConfigDialog != null) {
                        interactiveConfigDialog.setMicLinkChecked(!isOpen);
                    }
                }
            }
        };
        exceptionListener = new HttpMessageListener(1021049) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                if (!(message instanceof AlaExceptionHttpResMessage)) {
                    return;
                }
                AlaExceptionHttpResMessage exceptionMessage = (AlaExceptionHttpResMessage) message;
                // The live is closed before the end page opens, so the end page gets the result of
                // an already closed live.
                if (exceptionMessage.isLiveClosed()) {
                    ImRoomData.LiveCloseData liveCloseData = exceptionMessage.getLiveCloseData();
                    getLiveContext().closeLive(AlaMasterLiveContext.CloseReason.UPLOAD_RES_CLOSE, getLiveData());
                    showLiveEndPage(getLiveContext().liveModel.getLiveResult(), 1, "", liveCloseData);
                }
            }
        };
        forbidMsgSwitchListener = new HttpMessageListener(1021184) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((HttpResponsedMessage) message);
            }

            public void handleResponse(HttpResponsedMessage message) {
                if (!(message instanceof AlaSwitchForbidMsgResponseMessage)) {
                    return;
                }
                int status = ((AlaSwitchForbidMsgResponseMessage) message).getStatus();
                boolean isForbidden = true;
                // A status of 1 means forbidden. Any other value counts as allowed.
                if (status != 1) {
                    isForbidden = false;
                }
                if (!message.hasError() && message.getError() == 0) {
                    if (isForbidden) {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.forbid_msg_tip);
                    } else {
                        BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                                R.string.unforbid_msg_tip);
                    }
                } else if (settingsPanel != null) {
                    settingsPanel.setForbidMsgChecked(isForbidden);
                    settingsPanel.refreshGrid();
                    BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(),
                            R.string.operation_fail_tip);
                }
            }
        };
        prepareCallback = new LiveRoomPrepareController.PrepareStateListener() {
            @Override
            public void onStart() {
                // onStart reports a camera open failure and onFinish an audio open failure.
                showErrorDialog(R.string.camera_open_failed_dialog_msg);
            }

            @Override
            public void onFinish() {
                showErrorDialog(R.string.audio_open_failed_dialog_msg);
            }
        };
        liveViewTouchListener = new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                getLiveContext().perfData.sampleMemAndCPU();
                BdUtilHelper.hideSoftKeyPad(getLiveContext().pageContext.getPageActivity(), getLiveContext().liveView);
                setBannerVisibility(0);
                if (chatController != null) {
                    chatController.getTabView().getView().setVisibility(0);
                }
                // Returning false leaves the touch event to the view. The listener only samples
                // stats, hides the keyboard and restores the banner and chat tab.
                return false;
            }
        };
        prepareListener = new LiveRoomPrepareController.PrepareDataListener() {
            @Override
            public void onItemSelected(StartLiveParams data) {
                StatKit.IndicatorManager.getInstance()
                        .startRecord(new StatKit.ReportData("3960", "media_live_business_flow", "author_liveroom",
                        "start_room_render_time"));
                // The start is refused with a toast when the state controller cannot operate,
                // before the codec config is locked or anything else changes.
                if (!getLiveContext().stateController.canOperate()) {
                    String failTip = getLiveContext().pageContext.getResources()
                            .getString(R.string.operation_fail_tip);
                    getLiveContext().pageContext.showToast(failTip);
                    return;
                }
                // The codec config is locked as the start begins, after the operate check has
                // passed.
                StreamConfigManager.getInstance().lockCodecConfig();
                if (data != null && data.mCommonParamsMap != null && !data.mCommonParamsMap.isEmpty()) {
                    // The beauty key joins the two feed values with an underscore. For example,
                    // "a" and "b" give "a_b". A missing value becomes the text "null" through
                    // string concatenation.
                    String feed = (String) data.mCommonParamsMap.get("feed_cat") + "_"
                            + (String) data.mCommonParamsMap.get("feed_sub_cat");
                    ArBeautyManager.applyBeautyIfNeeded(getLiveContext().liveRecorder, feed);
                }
                beautyJadeEnabled = true;
                // isAssessDisabled is later used to pick landscape over portrait stats, vote
                // config and the "screen" value 3 instead of 1.
                isAssessDisabled = prepareController.isRecording();
                getLiveContext().perfData.startTime = System.currentTimeMillis();
                getLiveContext().perfData.liveTotalTime = System.currentTimeMillis();
                getLiveContext().perfData.sampleMemAndCPU();
                if (previewAssemble != null) {
                    PreviewNotice.NoticeData noticeData = previewAssemble.findData(PreviewNotice.Companion.getKey());
                    if (noticeData != null) {
                        // Any failure while building the notice is caught, including a null
                        // parameter map, and the start goes on without the notice.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("notice_id", noticeData.getPreviewType());
                            jsonObject.put("notice_title", noticeData.getTitle());
                            jsonObject.put("notice_content", new JSONArray(noticeData.getNoticeLines()));
                            // The notice is stored as a JSON string in the common parameter map,
                            // so it has to be added before notifyStateController sends those
                            // parameters on.
                            data.mCommonParamsMap.put("notice_list", jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                notifyStateController(data);
                if (LiveCallbackManager.getInstance().getLiveCallback() != null) {
                    LiveCallbackManager.getInstance().getLiveCallback().onStartLive();
                }
                EventParams staytimeOpenstartLiveEvent = new EventParams("staytime_openstartlive_page_end");
                staytimeOpenstartLiveEvent.addParam("end_time", "" + System.currentTimeMillis());
                EventDispatcher.getInstance().dispatch(staytimeOpenstartLiveEvent);
            }

            @Override
            public void onClear() {
                // The close state is set before closeLive, so the close is handled as state 2.
                getLiveContext().setCloseState((short) 2);
                getLiveContext().closeLive(AlaMasterLiveContext.CloseReason.USER_CLICK, getLiveData());
            }

            @Override
            public void onCancel() {
                // beautyLoaded is marked true before streaming starts. The next beauty response
                // then opens the panel only if a prepare controller exists.
                beautyLoaded = true;
                startStreaming(false);
                if (beautyMonitor != null) {
                    beautyMonitor.markCloseGuideShown();
                }
                if (prepareController != null) {
                    prepareController.showPage(0);
                }
            }

            @Override
            public void onRefresh() {
                if (previewAssemble != null) {
                    previewAssemble.sendEvent(new ShortcutContract.ShortcutAction.ShowEvent());
                    previewAssemble.sendEvent(new UbcService.Post("3247", "click", "morenoticefun", "livemanage"));
                }
            }
        };
        startHandled = false;
        roomAssembleHolder = new RoomAssembleHolder();
        liveRoomCallback = new ClearModeListener() {
            boolean clearMode = true;

            @Override
            public void onClearModeChanged(boolean clearMode) {
                // Only a real change of mode rebuilds the layout. The stored mode starts as true,
                // so a first call with true does nothing.
                if (this.clearMode != clearMode) {
                    liveContext.renderContainer.setClearMode(clearMode);
                    consultController.setClearMode(clearMode);
                    if (giftPanel != null) {
                        giftPanel.setClearMode(clearMode);
                    }
                    this.clearMode = clearMode;
                    if (chatController != null && chatController.getTabView() != null) {
                        MessageView messageView = chatController.getTabView();
                        Activity activity = liveContext.pageContext.getPageActivity();
                        if (clearMode) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            // In clear mode the message view moves out of the live view and into
                            // the consult controller. The gift panel is re-attached at full size
                            // with details mode off.
                            liveContext.liveView.detachView(messageView.getView());
                            consultController.attachMessageView(messageView);
                            reattachGiftView();
                            liveContext.liveView.attachView(giftPanel.getView(), layoutParams);
                            giftPanel.setDetailsMode(false);
                            messageView.setDetailsMode(false);
                            if (broadcastPanel != null && broadcastPanel.getView() != null) {
                                liveContext.liveView.detachView(broadcastPanel.getView());
                                consultController.attachBroadcastView(broadcastPanel.getView());
                                // In landscape, or when defaultCloseType is 2, the broadcast view
                                // gets a right margin of half the longer screen side. For example,
                                // 1920x1080 gives 960.
                                if ((isAssessDisabled || defaultCloseType == 2)
                                        && broadcastPanel.getView().getLayoutParams() != null
                                        && broadcastPanel.getView().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                                    int max = Math.max(ScreenUtils2.getScreenWidth(activity),
                                            ScreenUtils2.getScreenHeight(activity));
                                    ((RelativeLayout.LayoutParams) broadcastPanel.getView().getLayoutParams()).rightMargin = max / 2;
                                }
                                // The broadcast type is set in both modes, so the panel always
                                // reflects defaultCloseType after a mode change.
                                broadcastPanel.setBroadcastType(defaultCloseType);
                            }
                        } else {
                            // These are Android's MATCH_PARENT (-1) and WRAP_CONTENT (-2). Rule 12
                            // is ALIGN_PARENT_BOTTOM, so the big IM container and the message view
                            // sit at the bottom.
                            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -2);
                            layoutParams3.addRule(12);
                            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-2, -2);
                            layoutParams4.addRule(12);
                            // Orientation 2 is landscape. The IM container is then aligned right
                            // (rule 11) and the message view is a fixed 414dp wide. In portrait it
                            // is centred (rule 14) with side margins instead.
                            if (UtilHelper.getRealScreenOrientation(getLiveContext().pageContext.getPageActivity()) == 2) {
                                layoutParams4.addRule(11);
                                layoutParams4.leftMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 10.0f);
                                layoutParams4.rightMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 20.0f);
                                layoutParams3.width = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 414.0f);
                                layoutParams3.bottomMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 20.0f);
                            } else {
                                layoutParams4.addRule(14);
                                layoutParams3.rightMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 32.0f);
                                layoutParams3.leftMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 10.0f);
                                layoutParams3.bottomMargin = ScreenUtils2.dpToPx(getLiveContext().pageContext.getPageActivity(), 50.0f);
                            }
                            // The container has to be added before addToContainer places the
                            // message, gift and broadcast views inside it.
                            liveContext.liveView.addContainer(getImRootView(), R.id.ala_live_big_im_root, layoutParams4);
                            liveContext.liveView.addToContainer(messageView.getView(), layoutParams3);
                            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-1, -1);
                            liveContext.liveView.addToContainer(giftPanel.getView(), layoutParams5);
                            giftPanel.setDetailsMode(true);
                            messageView.setDetailsMode(true);
                            if (broadcastPanel != null && broadcastPanel.getView() != null) {
                                RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, -2);
                                // Rule 10 is ALIGN_PARENT_TOP. The top margin is 42dp plus the
                                // status bar height. For example, with 3x density and a 72px
                                // status bar it is 126 + 72 = 198px.
                                layoutParams6.addRule(10);
                                int statusBarHeight = UtilHelper.getStatusBarHeight(activity);
                                layoutParams6.topMargin = ScreenUtils2.dpToPx(activity, 42.0f) + statusBarHeight;
                                layoutParams6.leftMargin = BdUtilHelper.dip2px(activity, 10.0f);
                                layoutParams6.rightMargin = BdUtilHelper.dip2px(activity, 10.0f);
                                liveContext.liveView.addToContainer(broadcastPanel.getView(), layoutParams6);
                                // The same half-of-the-longer-side margin as in clear mode, here
                                // set on the params after they were added.
                                if (isAssessDisabled || defaultCloseType == 2) {
                                    layoutParams6.rightMargin = Math.max(ScreenUtils2.getScreenWidth(activity),
                                            ScreenUtils2.getScreenHeight(activity)) / 2;
                                }
                                broadcastPanel.setBroadcastType(defaultCloseType);
                            }
                        }
                    }
                }
            }

            @Override
            public void onReset() {
            }
        };
        barClickListener = new LiveToolBar.OnBarClickListener() {
            @Override
            public void onBarClick(int type) {
                switch (type) {
                    case 101:
                        showQaEntrance(liveContext.pageContext.getPageActivity(), "live_room", null, null);
                        StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_goods_click",
                                "\u76f4\u64ad\u4e2d-\u5e26\u8d27\u5165\u53e3-\u70b9\u51fb");
                        // The landscape or portrait stat follows isAssessDisabled, which is set
                        // when the live starts.
                        if (isAssessDisabled) {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_horiz_goods_click",
                                    "\u76f4\u64ad\u4e2d-\u6a2a\u5c4f\u76f4\u64ad-\u5e26\u8d27\u5165\u53e3-\u70b9\u51fb");
                        } else {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_vert_goods_click",
                                    "\u76f4\u64ad\u4e2d-\u7ad6\u5c4f\u76f4\u64ad-\u5e26\u8d27\u5165\u53e3-\u70b9\u51fb");
                        }
                        break;
                    case 102:
                        onVoiceChatClick();
                        break;
                    case 103:
                        consultController.openMessagePanel(null);
                        break;
                    case 104:
                        onMoreSettingClick();
                        break;
                    case 105:
                        TiebaInitialize.log(new StatEventBuilder("c11984"));
                        // beautyLoaded is reset so that the matching beauty response opens the
                        // panel again.
                        beautyLoaded = false;
                        StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "live_beauty_click",
                                "\u76f4\u64ad\u4e2d-\u7f8e\u989c\u6309\u94ae-\u70b9\u51fb");
                        if (UtilHelper.getRealScreenOrientation(getLiveContext().pageContext.getPageActivity()) == 2) {
                            StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "horiz_beauty_click",
                                    "\u6a2a\u5c4f\u76f4\u64ad\u4e2d-\u7f8e\u989c\u6309\u94ae-\u70b9\u51fb");
                        } else {
                            StatLogger.logEvent(getLiveContext().pageContext.getPageActivity(), "vert_beauty_click",
                                    "\u7ad6\u5c4f\u76f4\u64ad\u4e2d-\u7f8e\u989c\u6309\u94ae-\u70b9\u51fb");
                        }
                        startStreaming(true);
                        if (beautyMonitor != null) {
                            beautyMonitor.markCloseGuideShown();
                        }
                        // The beauty tip on the bar is hidden once the button has been used.
                        bottomBar.setTipVisible(105, false);
                        if (prepareController != null) {
                            prepareController.showPage(0);
                        }
                        break;
                    case 106:
                        // The panel is prepared first so that show() works on an existing
                        // settingsPanel.
                        showSettingsPanel();
                        settingsPanel.show();
                        StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_set",
                                "\u76f4\u64ad\u4e2d-\u76f4\u64ad\u8bbe\u7f6e");
                        if (UtilHelper.getRealScreenOrientation(liveContext.pageContext.getPageActivity()) == 2) {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "horiz_set",
                                    "\u6a2a\u5c4f\u76f4\u64ad\u4e2d-\u76f4\u64ad\u8bbe\u7f6e");
                        } else {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "vert_set",
                                    "\u7ad6\u5c4f\u76f4\u64ad\u4e2d-\u76f4\u64ad\u8bbe\u7f6e");
                        }
                        break;
                    case 107:
                        consultController.showCasePanel();
                        break;
                    case 108:
                        AlaLiveInfoData liveInfo = getLiveInfo();
                        // With no live info the feed id becomes "0".
                        String feedId = (liveInfo == null ? (Object) 0 : (Object) liveInfo.feed_id) + "";
                        // The play-idea dialog is built once and reused. Only item 104 clears it,
                        // so the next tap builds a new one.
                        if (currentDialog == null) {
                            boolean voteEnable;
                            if (isAssessDisabled) {
                                voteEnable = LiveSession.getInstance().getLiveConfig().isLandscapeVoteEnabled();
                            } else {
                                voteEnable = LiveSession.getInstance().getLiveConfig().isPortraitVoteEnabled();
                            }
                            // Live type two gets the shop dialog with its own click callbacks.
                            // Every other type gets the generic play-idea dialog.
                            if (LiveSession.getInstance().isLiveTypeTwo()) {
                                currentDialog = new LiveShopPreparePlayIdeaDialog(getLiveContext().pageContext.getPageActivity(),
                                        "" + getRoomId(), feedId, voteEnable);
                                ((LiveShopPreparePlayIdeaDialog) currentDialog).setRoomOperator(AlaMasterLiveRoomOpearator.this);
                                ((LiveShopPreparePlayIdeaDialog) currentDialog).setListener4(new LiveShopPreparePlayIdeaDialog.PlayIdeaActionListener() {
                                    @Override
                                    public void onSetupClick() {
                                        onMoreSettingClick();
                                    }

                                    @Override
                                    public void onRedPacketClick() {
                                        showRedEnvelopeDialog();
                                    }

                                    @Override
                                    public void onAuctionClick() {
                                    }

                                    @Override
                                    public void onFlashSaleClick() {
                                    }
                                });
                            } else {
                                currentDialog = new PlayIdeaDialog(getLiveContext().pageContext.getPageActivity(),
                                        new PlayIdeaBoolProvider(voteEnable, isAssessDisabled));
                                ((PlayIdeaDialog) currentDialog).setOnPlayIdeaSelectedListener(new PlayIdeaDialog.OnPlayIdeaSelectedListener() {
                                    @Override
                                    public void onIdeaSelected(int itemId) {
                                        if (itemId == 100) {
                                            onMoreSettingClick();
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("screen", isAssessDisabled ? 3 : 1);
                                                jsonObject.put("clk_info", "vote");
                                                jsonObject.put("roomid", LiveSession.getInstance().getStartTime());
                                            } catch (JSONException e) {
                                            }
                                            StatKit.IndicatorManager.getInstance().report(new StatKit.ReportData("3765",
                                                    "click", "author_live", "interact_panel_clk").setExt(jsonObject));
                                        } else if (itemId == 104) {
                                            // The dialog is dismissed and dropped before the test
                                            // page opens. An empty test URL opens nothing but is
                                            // still reported.
                                            if (currentDialog != null && currentDialog.isShowing()) {
                                                currentDialog.dismiss();
                                                currentDialog = null;
                                            }
                                            String testUrl = LiveSession.getInstance().getLiveConfig().getTestPublishUrl();
                                            if (!TextUtils.isEmpty(testUrl)) {
                                                new LiveSchemeWebView.Builder()
                                                        .setActivityContext(getLiveContext().pageContext.getPageActivity())
                                                        .setFullScreen(false).isShowTitle(false)
                                                        .setH5Url(testUrl).build().show();
                                            }
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("screen", isAssessDisabled ? 3 : 1);
                                                jsonObject.put("clk_info", "test");
                                                jsonObject.put("roomid", LiveSession.getInstance().getStartTime());
                                            } catch (JSONException e) {
                                            }
                                            StatKit.IndicatorManager.getInstance().report(new StatKit.ReportData("3765",
                                                    "click", "author_live", "interact_panel_clk").setExt(jsonObject));
                                        } else if (itemId == 103) {
                                            showRedEnvelopeDialog();
                                            String s = String.valueOf(getRoomId());
                                            if (!TextUtils.isEmpty(s)) {
                                                // The red-packet event is sent only for a non-empty
                                                // room id string.
                                                StatisticsHelper.sendLiveEvent(new QueryParams("3622_click_hongbao"), s, feedId);
                                            }
                                            if (LiveSession.getInstance().isLiveTypeThree()) {
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    jsonObject.put("screen", isAssessDisabled ? 3 : 1);
                                                    jsonObject.put("clk_info", "red_bag");
                                                    jsonObject.put("roomid", LiveSession.getInstance().getStartTime());
                                                } catch (JSONException e) {
                                                }
                                                StatKit.IndicatorManager.getInstance().report(new StatKit.ReportData("3765",
                                                        "click", "author_live", "interact_panel_clk").setExt(jsonObject));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        currentDialog.show();
                        if (LiveSession.getInstance().isLiveTypeThree()) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("roomid", LiveSession.getInstance().getStartTime());
                            } catch (JSONException e) {
                            }
                            StatKit.IndicatorManager.getInstance().report(new StatKit.ReportData("3765", "click",
                                    "author_live", "interact_icon_clk").setExt(jsonObject));
                        }
                        StatisticsHelper.sendLiveEvent(new QueryParams("3621_click"), "" + getRoomId(), feedId);
                        break;
                    default:
                        break;
                }
            }
        };
        layoutHandled = false;
        firstListener = new CustomMessageListener(2913192) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                Object data = message.getData();
                if (data instanceof Integer && bottomBar != null) {
                    Integer count = (Integer) data;
                    // A positive count shows the tip with that number, for example 3 shows "3".
                    // Zero or a negative count hides the tip and clears its text.
                    bottomBar.setTipVisible(101, count.intValue() > 0);
                    bottomBar.setTipText(101, count.intValue() > 0 ? String.valueOf(count) : "");
                }
            }
        };
        consultSettingsListener = new CustomMessageListener(2913195) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                Object data = message.getData();
                if (data instanceof LiveUpdateTopGoodsResp && getLiveContext() != null
                        && getLiveContext().liveRecorder != null) {
                    LiveUpdateTopGoodsResp resp = (LiveUpdateTopGoodsResp) data;
                    if (resp == null) {
                        return;
                    }
                    // Status 1 sends the goods body with 6. Any other status sends it with 4. Both
                    // use 16.
                    if (resp.status == 1) {
                        getLiveContext().liveRecorder.sendAppMessage(resp.msgBody, 6, 16);
                    } else {
                        getLiveContext().liveRecorder.sendAppMessage(resp.msgBody, 4, 16);
                    }
                }
            }
        };
        debugListener = new CustomMessageListener(CmdConfigCustom.CMD_DEBUG_REQUEST) {
            @Override
            public void onMessage(ResponsedMessage message) {
                handleResponse((CustomResponsedMessage) message);
            }

            public void handleResponse(CustomResponsedMessage<?> message) {
                // The debug controller is created on the first request and reused for every later
                // one.
                if (debugController == null) {
                    debugController = new DebugRequestController(getLiveContext().pageContext.getPageActivity());
                }
                debugController.startRequest();
            }
        };
        // liveContext is assigned only after every listener exists. The listeners read it when a
        // message arrives, not while being built, so no handler may run inside this constructor.
        this.liveContext = context;
        // This must follow the liveContext assignment because it reads the page context from it.
        consultSettings = new ConsultSettingsPanel(getLiveContext().pageContext);
    }
}
