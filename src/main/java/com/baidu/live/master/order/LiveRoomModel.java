/*
 * Runs the host side of a live room. startLive posts a create-room HTTP request, and
 * createRoomListener turns a successful reply into a fresh LiveRoomData: it hands that data to the
 * IM connection, broadcasts it as message 2913081, starts the IM watchdog and joins the IM group.
 * enterLiveRoom follows the same path from person data that is already loaded. Listeners
 * registered in the constructor receive server replies, and several of them ignore replies not
 * tagged with this model's unique_id. Results reach the single LiveDataListener through
 * notifyListener with one of its type codes. release must be called to stop the watchdog, drop the
 * listeners and close the IM connection.
 */
package com.baidu.live.master.order;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.listener.NetMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.ar.AlaFilterAndBeautyData;
import com.baidu.live.master.ar.ArFilterLoaderApi;
import com.baidu.live.master.bjh.LiveLoadingDialog;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.AlaLivePersonData;
import com.baidu.live.master.data.AlaLiveUserInfoData;
import com.baidu.live.master.data.LiveUpdateData;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.im.data.ImSendMsgData;
import com.baidu.live.master.liveroom.messages.AlaMGetLiveStatusHttpResponseMessage;
import com.baidu.live.master.messages.AlaCanCloseLiveResponseMessage;
import com.baidu.live.master.messages.AlaGetVerifyStrategyResponseHttpMessage;
import com.baidu.live.master.messages.AlaUpdateLiveTbResponseMessage;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.TiebaInitialize;
import com.baidu.live.master.tbadk.core.util.StatEventBuilder;
import com.baidu.live.master.tbadk.coreextra.message.UpdateAttentionMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;
import com.baidu.live.sdk.resources.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the IM callback so that the ImConnection built in the constructor reports its
 * messages and disconnects back to this model.
 */
public class LiveRoomModel extends BdBaseModel implements com.baidu.live.master.im.ImConnection.Callback {
    /**
     * The CLOSE_REASON_* codes are strings of the same form as the reason argument of
     * reportCloseReason, which sends that argument unchanged as close_reason.
     */
    public static final String CLOSE_REASON_CODEC_FAILED = "1";
    public static final String CLOSE_REASON_CONNECT_FILED = "2";
    public static final String CLOSE_REASON_NONE = "0";
    public static final String CLOSE_REASON_NOT_RECONNECT = "4";
    public static final String CLOSE_REASON_STREAM_EXCEPTION = "3";
    public static final String IM_DAEMON = "im_daemon";
    /**
     * Used in milliseconds as the watchdog's repost delay. The staleness test in startHeartbeat
     * compares against the literal 18000, so the two values must be changed together.
     */
    public static final int IM_DAEMON_CHECK_INTERVAL = 18000;
    private LiveDataListener callback;
    private com.baidu.live.master.rule.SignHttpRule messageRule;
    private BdPageContext<?> pageContext;
    private List<AlaLiveInfoData> liveInfoList;
    private ArFilterLoaderApi beautyManager;
    /**
     * When this is non-null, dismissVerifyDialog reopens the verify dialog right away;
     * onVerifyConfirmed clears it.
     */
    private AlaGetVerifyStrategyResponseHttpMessage pendingVerifyMessage;
    private Set<Long> pendingIds;
    private LiveLoadingDialog loadingDialog;
    private com.baidu.live.master.tbadk.core.dialog.ConfirmDialog verifyDialog;
    private AlaFilterAndBeautyData filterBeautyData;
    private LiveUpdateData updateData;
    private HttpMessage updateMessage;
    private Handler heartbeatHandler;
    private Runnable heartbeatRunnable;
    private com.baidu.live.master.im.ImConnection.Callback imListener;
    private final com.baidu.live.master.im.ImConnection imManager;
    private boolean isAudioLive;
    private boolean isLiveReady;
    /**
     * Set to 1 in the constructor; isLoadingEnabled reports true only while it is 1.
     */
    private int loadingFlag;
    private LiveRoomData liveRoomData;
    /**
     * Wall-clock time of the last IM activity. imHeartbeatListener updates it on every response,
     * and startHeartbeat resets it so that a newly started watchdog does not relink at once.
     */
    private long lastImMessageTime;
    private Handler mainHandler;
    private BdUniqueId uniqueId;
    /**
     * Position of the current live inside liveInfoList, kept by updateLiveInfoIndex. It keeps its
     * old value when the live is not found.
     */
    private int liveInfoIndex = 0;
    private boolean isEnabled = true;
    private int roomType = 1;
    /**
     * Stays at -1 until a successful follow update for the current anchor arrives, then becomes 1
     * when followed and 0 when unfollowed.
     */
    private int followStatus = -1;
    private int connectState = 0;
    private int roomStatus = 0;
    private String roomExtraInfo = "";
    private CustomMessageListener followListener = new CustomMessageListener(2001115) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            handleAttentionUpdate((CustomResponsedMessage) message);
        }

        public void handleAttentionUpdate(CustomResponsedMessage<?> message) {
            if (message == null || !(message instanceof UpdateAttentionMessage)) {
                return;
            }
            UpdateAttentionMessage updateAttentionMessage = (UpdateAttentionMessage) message;
            // Ignores updates that have no data, have no target uid, or arrive before any live
            // info exists. The target uid is compared as a string with the current live's user_id,
            // so follow changes for other users leave this room's state alone.
            if (updateAttentionMessage.getData() == null || ((UpdateAttentionMessage.UpdateAttentionData) updateAttentionMessage.getData()).toUid == null || LiveRoomModel.this.liveRoomData == null || LiveRoomModel.this.liveRoomData.mLiveInfo == null || !((UpdateAttentionMessage.UpdateAttentionData) updateAttentionMessage.getData()).toUid.equals(String.valueOf(LiveRoomModel.this.liveRoomData.mLiveInfo.user_id))) {
                return;
            }
            // A failed follow or unfollow request changes nothing here.
            if (((UpdateAttentionMessage.UpdateAttentionData) updateAttentionMessage.getData()).isSucc) {
                if (((UpdateAttentionMessage.UpdateAttentionData) updateAttentionMessage.getData()).isAttention) {
                    // The statistics event is logged only when the follow action succeeds, never
                    // on unfollow.
                    TiebaInitialize.log(new StatEventBuilder("c12835").param("obj_id", LiveRoomModel.this.liveRoomData.mLiveInfo.user_id).param("obj_param1", LiveRoomModel.this.liveRoomData.mLiveInfo.live_id).param("tid", LiveRoomModel.this.liveRoomData.mLiveInfo.thread_id));
                    LiveRoomModel.this.followStatus = 1;
                } else {
                    LiveRoomModel.this.followStatus = 0;
                }
                // Copies the new status into the room's relation info so that code reading
                // liveRoomData sees the same value as followStatus.
                if (LiveRoomModel.this.liveRoomData != null && LiveRoomModel.this.liveRoomData.mRelationInfo != null) {
                    LiveRoomModel.this.liveRoomData.mRelationInfo.follow_status = LiveRoomModel.this.followStatus;
                }
            }
        }
    };
    /**
     * Registered for this command pair, but every response it receives is discarded.
     */
    private NetMessageListener placeholderNetListener = new NetMessageListener(1021006, 602002) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
        }
    };
    /**
     * Handles live-status polling: it removes lives the server reports as closed, re-finds the
     * current live's index and reports type 4 with the next poll delay as extra.
     */
    private NetMessageListener liveStatusListener = new NetMessageListener(1021020, 602007) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            long checkInterval;
            if (message == null) {
                return;
            }
            // Only responses to requests tagged with this model's unique_id are handled, so
            // replies meant for other models are skipped.
            if (message.getOrginalMessage().getTag() != LiveRoomModel.this.unique_id) {
                return;
            }
            List<Long> closedIds = null;
            // The default delay of 5000 ms applies when the response is not the parsed live-status
            // type, since no interval or closed list can be read from it.
            long serverInterval = 5000;
            if (message instanceof AlaMGetLiveStatusHttpResponseMessage) {
                closedIds = ((AlaMGetLiveStatusHttpResponseMessage) message).getClosedIds();
                serverInterval = ((AlaMGetLiveStatusHttpResponseMessage) message).getInterval();
            }
            // Sets a floor of 5000 ms. A server interval of 3000 gives 5000, while 8000 is kept as
            // 8000.
            if (serverInterval < 5000) {
                checkInterval = 5000;
            } else {
                checkInterval = serverInterval;
            }
            if (closedIds != null && closedIds.size() > 0 && LiveRoomModel.this.liveInfoList != null && LiveRoomModel.this.liveInfoList.size() > 0) {
                // Walks the list backwards so that remove(i) only shifts entries already visited.
                // The current live is never removed, even when the server lists it as closed.
                for (int i = LiveRoomModel.this.liveInfoList.size() - 1; i >= 0; i--) {
                    if (((AlaLiveInfoData) LiveRoomModel.this.liveInfoList.get(i)).live_id != LiveRoomModel.this.liveRoomData.mLiveInfo.live_id && closedIds.contains(((AlaLiveInfoData) LiveRoomModel.this.liveInfoList.get(i)).getLiveID())) {
                        LiveRoomModel.this.liveInfoList.remove(i);
                    }
                }
            }
            // Removals can shift positions, so the index is recomputed. For example, with list
            // [A,B,C] and C current at index 2, closing B moves C to index 1.
            if (LiveRoomModel.this.liveRoomData != null) {
                LiveRoomModel.this.updateLiveInfoIndex(LiveRoomModel.this.liveRoomData.mLiveInfo);
            }
            // The delay is a long, so it reaches the listener boxed as a Long.
            LiveRoomModel.this.notifyListener(message.getError(), message.getErrorString(), 4, checkInterval);
        }
    };
    private HttpMessageListener canCloseListener = new HttpMessageListener(1021186) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            handleCanClose((HttpResponsedMessage) message);
        }

        public void handleCanClose(HttpResponsedMessage httpResponsedMessage) {
            if (httpResponsedMessage == null || !(httpResponsedMessage instanceof AlaCanCloseLiveResponseMessage)) {
                return;
            }
            if (httpResponsedMessage.getOrginalMessage().getTag() != LiveRoomModel.this.unique_id) {
                return;
            }
            // Passes the whole can-close response as extra under type 10, leaving the listener to
            // read the result from it.
            LiveRoomModel.this.notifyListener(httpResponsedMessage.getError(), httpResponsedMessage.getErrorString(), 10, httpResponsedMessage);
        }
    };
    private HttpMessageListener createRoomListener = new HttpMessageListener(1021033) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            handleCreateRoom((HttpResponsedMessage) message);
        }

        public void handleCreateRoom(HttpResponsedMessage httpResponsedMessage) {
            if (!(httpResponsedMessage instanceof AlaUpdateLiveTbResponseMessage)) {
                return;
            }
            if (httpResponsedMessage.getOrginalMessage().getTag() != LiveRoomModel.this.unique_id) {
                return;
            }
            // Closes the loading dialog that startLive opened for audio lives, before any outcome
            // is handled.
            if (LiveRoomModel.this.isAudioLive) {
                LiveRoomModel.this.hideLoading();
            }
            AlaUpdateLiveTbResponseMessage alaUpdateLiveTbResponseMessage = (AlaUpdateLiveTbResponseMessage) httpResponsedMessage;
            // Keeps the original request and the parsed update data; getUpdateData exposes the
            // latter to callers.
            LiveRoomModel.this.updateMessage = (HttpMessage) alaUpdateLiveTbResponseMessage.getOrginalMessage();
            LiveRoomModel.this.updateData = alaUpdateLiveTbResponseMessage.getUpdateData();
            if (LiveRoomModel.this.updateData != null) {
                // Any nonzero server error code is reported as type 6 with that code and message,
                // then handling stops. No room data is built and no IM group is joined, and the
                // extra is whatever liveRoomData was held before.
                if (LiveRoomModel.this.updateData.mErrorCode != 0) {
                    if (LiveRoomModel.this.updateData.mErrorCode == 220012 || LiveRoomModel.this.updateData.mErrorCode == 20050157) {
                        LiveRoomModel.this.notifyListener(LiveRoomModel.this.updateData.mErrorCode, LiveRoomModel.this.updateData.mErrorMsg, 6, LiveRoomModel.this.liveRoomData);
                        return;
                    } else {
                        LiveRoomModel.this.notifyListener(LiveRoomModel.this.updateData.mErrorCode, LiveRoomModel.this.updateData.mErrorMsg, 6, LiveRoomModel.this.liveRoomData);
                        return;
                    }
                }
                // When both the device cuid and the returned cuid are non-empty and differ, the
                // mismatch is reported as type 6 and handling stops. For example, device "a"
                // against reply "b" stops the start. If either value is empty, the two are treated
                // as matching.
                if (!(TbadkCoreApplication.getInst() == null || TextUtils.isEmpty(TbadkCoreApplication.getInst().getCuid()) || TextUtils.isEmpty(LiveRoomModel.this.updateData.mCuid) || TbadkCoreApplication.getInst().getCuid().equals(LiveRoomModel.this.updateData.mCuid))) {
                    LiveRoomModel.this.notifyListener(LiveRoomModel.this.updateData.mErrorCode, LiveRoomModel.this.updateData.mErrorMsg, 6, LiveRoomModel.this.liveRoomData);
                    return;
                } else if (LiveRoomModel.this.isAudioLive) {
                    BrowserLauncher.launch(LiveRoomModel.this.pageContext.getPageActivity(), LiveRoomModel.this.updateData.mLiveInfo.room_schema);
                    SafeHandler.getInst().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (LiveRoomModel.this.pageContext != null && LiveRoomModel.this.pageContext.getPageActivity() != null) {
                                LiveRoomModel.this.pageContext.getPageActivity().finish();
                            }
                        }
                    }, 1000L);
                    return;
                } else {
                    // Each successful create replaces the held room data with a new object. The IM
                    // manager receives the reference before the fields are filled, and because it
                    // holds the same object it sees the values assigned below.
                    LiveRoomModel.this.liveRoomData = new LiveRoomData();
                    // The template id is stored on the session only when it is positive.
                    if (LiveRoomModel.this.updateData.mLiveInfo != null && LiveRoomModel.this.updateData.mLiveInfo.getTemplateId() > 0) {
                        com.baidu.live.master.utils.LiveSession.getInstance().setLiveType(LiveRoomModel.this.updateData.mLiveInfo.getTemplateId());
                    }
                    LiveRoomModel.this.imManager.setLiveRoomData(LiveRoomModel.this.liveRoomData);
                    LiveRoomModel.this.liveRoomData.mLiveInfo = LiveRoomModel.this.updateData.mLiveInfo;
                    LiveRoomModel.this.liveRoomData.mUserInfo = LiveRoomModel.this.updateData.mUserInfo;
                    LiveRoomModel.this.liveRoomData.mLiveSdkInfo = LiveRoomModel.this.updateData.mLiveSdkInfo;
                    // Clearing before addAll makes the task list match the response exactly, even
                    // when the object was filled before.
                    LiveRoomModel.this.liveRoomData.mTaskList.clear();
                    LiveRoomModel.this.liveRoomData.mTaskList.addAll(LiveRoomModel.this.updateData.mTaskList);
                    LiveRoomModel.this.liveRoomData.mLevelInfoBean = LiveRoomModel.this.updateData.mLevelInfoBean;
                    if (LiveRoomModel.this.updateData.mUserInfo != null) {
                        LiveRoomModel.this.liveRoomData.mNewMarkDataList = LiveRoomModel.this.updateData.mUserInfo.live_mark_info_new;
                    }
                    // The account's live level is overwritten only with a positive level id.
                    if (!(LiveRoomModel.this.updateData.mUserInfo == null || LiveRoomModel.this.updateData.mUserInfo.levelId <= 0)) {
                        TbadkCoreApplication.getCurrentAccountInfo().setLiveLevel(LiveRoomModel.this.updateData.mUserInfo.levelId);
                    }
                    LiveRoomModel.this.liveRoomData.liveCloudIconInfos = LiveRoomModel.this.updateData.liveCloudIconInfos;
                    LiveRoomModel.this.liveRoomData.mFanBaseBean = LiveRoomModel.this.updateData.mFanBaseBean;
                    LiveRoomModel.this.liveRoomData.mNoticeBean = LiveRoomModel.this.updateData.mNoticeBean;
                    LiveRoomModel.this.liveRoomData.isHost = true;
                    // Broadcasts the new room data under 2913081. The watchdog re-sends this same
                    // message whenever IM goes quiet.
                    CustomResponsedMessage customResponsedMessage = new CustomResponsedMessage(2913081, LiveRoomModel.this.liveRoomData);
                    MessageManager.getInstance().dispatchResponsedMessage(customResponsedMessage);
                    LiveRoomModel.this.startHeartbeat();
                }
            }
            // This line is reached after a successful video start and also when the response had
            // no update data. In the second case the HTTP-layer error is reported with the
            // previous, possibly null, room data.
            LiveRoomModel.this.notifyListener(httpResponsedMessage.getError(), httpResponsedMessage.getErrorString(), 6, LiveRoomModel.this.liveRoomData);
            // Joins IM only when live info arrived. That condition holds only on the success path,
            // where liveRoomData.mLiveInfo was just set, so joinImGroup has the data it
            // dereferences.
            if (LiveRoomModel.this.updateData != null && LiveRoomModel.this.updateData.mLiveInfo != null) {
                LiveRoomModel.this.joinImGroup();
            }
        }
    };
    private CustomMessageListener messageSendListener = new CustomMessageListener(2913143) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            handleCustomMessage((CustomResponsedMessage) message);
        }

        public void handleCustomMessage(CustomResponsedMessage<?> message) {
            if (message == null) {
                return;
            }
            String content = (String) message.getData();
            // Sends the broadcast string over IM as message type 13, with no extra payload.
            LiveRoomModel.this.imManager.sendMsg(13, content, null);
        }
    };
    private HttpMessageListener extraSendListener = new HttpMessageListener(1021128) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            handleSendExtra((HttpResponsedMessage) message);
        }

        public void handleSendExtra(HttpResponsedMessage message) {
            // Finishes the notice callbacks that registerExtraSendTask attaches as the request's
            // extra. Error 0 means success; anything else is passed to onFail with the code and
            // text.
            if (message != null && message.getOrginalMessage() != null && (message.getOrginalMessage().getExtra() instanceof com.baidu.live.master.messages.LiveNoticeData)) {
                com.baidu.live.master.messages.LiveNoticeData data = (com.baidu.live.master.messages.LiveNoticeData) message.getOrginalMessage().getExtra();
                if (data.callback != null) {
                    if (message.getError() == 0) {
                        data.callback.onSuccess(data.contentType);
                    } else {
                        data.callback.onFail(data.contentType, message.getError(), message.getErrorString());
                    }
                }
            }
        }
    };
    /**
     * Any response to 1021012 counts as IM activity and resets the watchdog's timer. release
     * unregisters this listener by reference, separately from the unique_id listeners.
     */
    private final HttpMessageListener imHeartbeatListener = new HttpMessageListener(1021012) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            handleHeartbeat((HttpResponsedMessage) message);
        }

        public void handleHeartbeat(HttpResponsedMessage httpResponsedMessage) {
            LiveRoomModel.this.lastImMessageTime = System.currentTimeMillis();
            Log.d(LiveRoomModel.IM_DAEMON, "收到IM消息");
        }
    };

    /**
     * Type codes for onLiveDataLoaded. In the code here, notifyListener sends only types 4, 6 and
     * 10.
     */
    public interface LiveDataListener {
        public static final int LIVE_DATA_LOADED_TYPE_AUDIENCE = 2;
        public static final int LIVE_DATA_LOADED_TYPE_CAN_CLOSE_LIVE = 10;
        public static final int LIVE_DATA_LOADED_TYPE_CLOSED_STATUS = 4;
        public static final int LIVE_DATA_LOADED_TYPE_ENTER = 3;
        public static final int LIVE_DATA_LOADED_TYPE_FILTER_AND_BEAUTY = 9;
        public static final int LIVE_DATA_LOADED_TYPE_LIVEINFO = 1;
        public static final int LIVE_DATA_LOADED_TYPE_START_LIVE_STRATEGY = 7;
        public static final int LIVE_DATA_LOADED_TYPE_START_LIVE_VERIFY = 8;
        public static final int LIVE_DATA_LOADED_TYPE_SWITCH_PAGE = 5;
        public static final int LIVE_DATA_LOADED_TYPE_UPDATE_LIVE = 6;

        /**
         * The extra depends on the type: a Long poll delay for 4, LiveRoomData (possibly null) for
         * 6, and the raw response message for 10.
         */
        void onLiveDataLoaded(int error, String errorMsg, int type, Object extra);
    }

    public LiveRoomModel(BdPageContext<?> pageContext) {
        super(pageContext);
        this.loadingFlag = 1;
        this.mainHandler = new Handler();
        this.messageRule = new com.baidu.live.master.rule.SignHttpRule(0);
        this.pageContext = pageContext;
        // Passes this model as the IM callback, so IM events come back through onImMessage,
        // onImMessageList and onImDisconnected.
        this.imManager = new com.baidu.live.master.im.ImConnection(pageContext, false, this);
        this.liveInfoList = new ArrayList();
        this.pendingIds = new HashSet();
        // Registers the HTTP tasks before any listener or request, so that startLive, canCloseLive
        // and reportCloseReason have a task registered for their command ids.
        registerTasks();
        registerListener(this.placeholderNetListener);
        this.uniqueId = BdUniqueId.gen();
        registerListener(this.liveStatusListener);
        registerListener(this.createRoomListener);
        registerListener(this.canCloseListener);
        registerListener(this.followListener);
        registerListener(this.messageSendListener);
        registerListener(this.extraSendListener);
        registerListener(this.imHeartbeatListener);
        // The sign rule is added to the shared MessageManager and stays in place until release
        // removes it.
        MessageManager.getInstance().addMessageRule(this.messageRule);
        // The stream config decides whether the AR filter loader is fetched at all; when loading
        // is disabled, beautyManager stays null.
        if (com.baidu.live.master.manager.StreamConfigManager.getInstance().mBeautyConfigData.isArLoaderDisabled()) {
            initBeautyPlaceholder();
        } else {
            loadBeautyManager();
        }
    }

    private void registerTasks() {
        // Create-room and can-close both require login and tbs and use the current BDUSS. The
        // close task only sets an empty response class.
        TbHttpMessageTask createRoomTask = new TbHttpMessageTask(1021033, TbConfig.SERVER_ADDRESS + "live/create_room");
        createRoomTask.setIsNeedLogin(true);
        createRoomTask.setIsNeedTbs(true);
        createRoomTask.setIsUseCurrentBDUSS(true);
        createRoomTask.setResponsedClass(AlaUpdateLiveTbResponseMessage.class);
        MessageManager.getInstance().registerTask(createRoomTask);
        TbHttpMessageTask closeTask = new TbHttpMessageTask(com.baidu.live.master.command.LiveCommands.CMD_ALA_CLOSE_LIVE,
                TbConfig.SERVER_ADDRESS + com.baidu.live.master.command.LiveApiPaths.ALA_CLOSE_LIVE_URL);
        closeTask.setResponsedClass(com.baidu.live.master.message.AlaEmptyResponseMessage.class);
        MessageManager.getInstance().registerTask(closeTask);
        TbHttpMessageTask canCloseTask = new TbHttpMessageTask(1021186, TbConfig.SERVER_ADDRESS + "live/can_close_room");
        canCloseTask.setIsNeedLogin(true);
        canCloseTask.setIsNeedTbs(true);
        canCloseTask.setIsUseCurrentBDUSS(true);
        canCloseTask.setResponsedClass(AlaCanCloseLiveResponseMessage.class);
        MessageManager.getInstance().registerTask(canCloseTask);
    }

    /**
     * Fetches the loader once through custom task 2913168. It stays null when no task answers or
     * the answer is null.
     */
    private void loadBeautyManager() {
        if (this.beautyManager == null) {
            CustomResponsedMessage<?> response = MessageManager.getInstance().runTask(2913168, ArFilterLoaderApi.class);
            if (response != null) {
                this.beautyManager = (ArFilterLoaderApi) response.getData();
            }
        }
    }

    @Override
    protected boolean loadData() {
        return false;
    }

    public ArFilterLoaderApi getBeautyManager() {
        return this.beautyManager;
    }

    /**
     * Registers a synchronous task that routes ImSendMsgData to sendImMessage. It returns null, so
     * senders get no response message. Pair it with unregisterImSendTask.
     */
    public void registerImSendTask() {
        CustomMessageTask.CustomRunnable customRunnable = new CustomMessageTask.CustomRunnable<ImSendMsgData>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<ImSendMsgData> customMessage) {
                if (customMessage == null || customMessage.getData() == null) {
                    return null;
                }
                LiveRoomModel.this.sendImMessage(customMessage.getData());
                return null;
            }
        };
        CustomMessageTask imSendTask = new CustomMessageTask(2913043, customRunnable);
        imSendTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(imSendTask);
    }

    public void unregisterImSendTask() {
        MessageManager.getInstance().unRegisterTask(2913043);
    }

    /**
     * Turns a LiveNoticeData broadcast into HTTP request 1021128 carrying live_id, content_type
     * and optional ext_data. The data is stored as the request's extra so that extraSendListener
     * can reach its callback.
     */
    public void registerExtraSendTask() {
        CustomMessageTask.CustomRunnable customRunnable = new CustomMessageTask.CustomRunnable() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage customMessage) {
                // Without live info the notice is not sent at all, and its callback is never
                // invoked.
                if (customMessage != null && (customMessage.getData() instanceof com.baidu.live.master.messages.LiveNoticeData) && LiveRoomModel.this.liveRoomData != null && LiveRoomModel.this.liveRoomData.mLiveInfo != null) {
                    com.baidu.live.master.messages.LiveNoticeData data = (com.baidu.live.master.messages.LiveNoticeData) customMessage.getData();
                    HttpMessage message = new HttpMessage(1021128);
                    message.addParam("live_id", LiveRoomModel.this.liveRoomData.mLiveInfo.live_id);
                    message.addParam("content_type", data.contentType);
                    if (data.extData != null) {
                        message.addParam("ext_data", data.extData.toString());
                    }
                    message.setExtra(data);
                    LiveRoomModel.this.sendMessage(message);
                }
                return null;
            }
        };
        CustomMessageTask imSendTask = new CustomMessageTask(2913158, customRunnable);
        imSendTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(imSendTask);
    }

    public void unregisterExtraSendTask() {
        MessageManager.getInstance().unRegisterTask(2913158);
    }

    public void canCloseLive(long roomId) {
        // The answer comes back through canCloseListener as a type 10 callback.
        HttpMessage msg = new HttpMessage(1021186);
        msg.addParam("room_id", roomId);
        msg.addParam("uid", TbadkCoreApplication.getCurrentAccountId());
        sendMessage(msg);
    }

    /**
     * Closes the current verify dialog, then reopens it at once while a pending verify message is
     * still held.
     */
    public void dismissVerifyDialog() {
        if (this.verifyDialog != null) {
            this.verifyDialog.dismiss();
            this.verifyDialog = null;
        }
        if (this.pendingVerifyMessage != null) {
            showVerifyDialog(this.pendingVerifyMessage);
        }
    }

    private void showVerifyDialog(AlaGetVerifyStrategyResponseHttpMessage message) {
        // The dialog cannot be cancelled or dismissed by touching outside it, so its only way out
        // is the positive button, which leads to onVerifyConfirmed.
        this.verifyDialog = new com.baidu.live.master.tbadk.core.dialog.ConfirmDialog(this.pageContext.getPageActivity());
        this.verifyDialog.setAutoNight(false);
        String tips = this.pageContext.getString(R.string.ala_live_no_permission_tip);
        this.verifyDialog.setMessage(tips);
        this.verifyDialog.setPositiveButton(this.pageContext.getString(R.string.sdk_dialog_ok), new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(com.baidu.live.master.tbadk.core.dialog.ConfirmDialog dialog) {
                LiveRoomModel.this.onVerifyConfirmed(dialog);
            }
        });
        this.verifyDialog.setCancelable(false);
        this.verifyDialog.setCanceledOnTouchOutside(false);
        this.verifyDialog.isShowTitleAndMessage();
        this.verifyDialog.create(this.pageContext);
        this.verifyDialog.show();
    }

    /**
     * Broadcasts 2913086 before finishing the page. Afterwards it clears the pending message so
     * that later dismissals do not reopen the dialog.
     */
    private void onVerifyConfirmed(com.baidu.live.master.tbadk.core.dialog.ConfirmDialog dialog) {
        dialog.dismiss();
        CustomResponsedMessage customResponsedMessage = new CustomResponsedMessage(2913086);
        MessageManager.getInstance().dispatchResponsedMessage(customResponsedMessage);
        this.pageContext.getPageActivity().finish();
        this.pendingVerifyMessage = null;
        this.verifyDialog = null;
    }

    private void initBeautyPlaceholder() {
    }

    /**
     * With no callback set, results are dropped, so setCallback has to come before any request
     * whose outcome matters.
     */
    private void notifyListener(int error, String errorMsg, int type, Object extra) {
        if (this.callback != null) {
            this.callback.onLiveDataLoaded(error, errorMsg, type, extra);
        }
    }

    public LiveUpdateData getUpdateData() {
        return this.updateData;
    }

    public LiveRoomData getLiveRoomData() {
        return this.liveRoomData;
    }

    public void reconnectIm(String url, String sourID) {
        this.imManager.closeConnection();
    }

    /**
     * isLiveReady and isAudioLive are set before the duplicate check, so a repeated call still
     * changes which user info sendImMessage uses and whether the create response follows the audio
     * path.
     */
    public void startLive(HashMap<String, String> params, int screen, String roomId, String goodsId, String voteId, String personId, String label, String title, String coverSrc, String coverVerticalKey, boolean isPrediction, int resolution, int imVersion, boolean isAudioLive) {
        this.isLiveReady = true;
        this.isAudioLive = isAudioLive;
        // Nothing is sent while a create-room request is still pending for this model.
        if (isCreatingRoom()) {
            return;
        }
        HttpMessage msg = new HttpMessage(1021033);
        msg.addParam("uid", TbadkCoreApplication.getCurrentAccountId());
        msg.addParam("title", title);
        msg.addParam("cover", coverSrc);
        msg.addParam("cover_vertical", coverVerticalKey);
        msg.addParam("label", label);
        msg.addParam("has_speech_connect", "1");
        // Caller parameters are added after the fixed ones. Entries with a value that
        // StringUtils.isNull flags are skipped.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null) {
                    String value = entry.getValue();
                    if (!StringUtils.isNull(value)) {
                        msg.addParam(entry.getKey(), value);
                    }
                }
            }
        }
        msg.addParam("screen", screen);
        msg.addParam("ar_sdk_version", TbConfig.AR_SDK_VERSION);
        msg.addParam("resolution", resolution);
        msg.addParam("codec_id", imVersion);
        // room_id and goods_list are added only when non-empty, while vote_list and match_person
        // are always added, even when null.
        if (!TextUtils.isEmpty(roomId)) {
            msg.addParam("room_id", roomId);
        }
        msg.addParam("is_prediction", isPrediction ? 1 : 0);
        msg.addParam("vote_list", voteId);
        msg.addParam("match_person", personId);
        if (!TextUtils.isEmpty(goodsId)) {
            msg.addParam("goods_list", goodsId);
        }
        // Audio starts send a default connector app id unless the configured app id matches the
        // second known value. They also show the loading dialog that createRoomListener closes.
        if (isAudioLive) {
            String appId = "100001";
            if ("mobilebaidu".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
                appId = "100001";
            } else if ("bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
                appId = "100002";
            }
            msg.addParam("start_type", "media_audio");
            msg.addParam("connector_app_id", appId);
            msg.addParam("owner_nickname", TbadkCoreApplication.getCurrentAccountInfo().getAccountNameShow());
            msg.addParam("owner_avatar", TbadkCoreApplication.getCurrentAccountInfo().getPortrait());
            showLoading();
        }
        sendMessage(msg);
    }

    private boolean isCreatingRoom() {
        // Looks for a pending 1021033 request registered under this model's unique id.
        return !ListUtils.isEmpty(MessageManager.getInstance().findMessage(1021033, getUniqueId()));
    }

    public void loadFilterBeauty(BdUniqueId uniqueId) {
        String token;
        // With the local loader, filters load through beautyManager, and nothing happens when it
        // is null. Otherwise an HTTP request tagged with the caller's id carries the token stored
        // by saveFilterBeauty, which is empty when none was saved.
        if (com.baidu.live.master.manager.StreamConfigManager.getInstance().mBeautyConfigData.useLocalArLoader()) {
            if (this.beautyManager != null) {
                this.beautyManager.loadFilters(this.pageContext.getPageActivity());
                return;
            }
            return;
        }
        HttpMessage msg = new HttpMessage(1021163);
        msg.setTag(uniqueId);
        token = AlaSettings.getInstance().getString("sp_ar_filter_and_beauty_token", "");
        msg.addParam("ar_token", token);
        MessageManager.getInstance().sendMessage(msg);
    }

    /**
     * The argument and its mLiveInfo must be non-null because both are dereferenced. Existing room
     * data is reused rather than replaced, and tasks are appended without clearing, so a second
     * call adds the same tasks again.
     */
    public void enterLiveRoom(AlaLivePersonData liveRoomData) {
        this.isLiveReady = true;
        if (this.liveRoomData == null) {
            this.liveRoomData = new LiveRoomData();
        }
        com.baidu.live.master.utils.LiveSession.getInstance().setLiveType(liveRoomData.mLiveInfo.getTemplateId());
        com.baidu.live.master.utils.LiveSession.getInstance().setTitleName(liveRoomData.mLiveInfo.feed_id);
        this.liveRoomData.mLiveInfo = liveRoomData.mLiveInfo;
        this.liveRoomData.mUserInfo = liveRoomData.mUserData;
        this.liveRoomData.mLiveSdkInfo = liveRoomData.mLiveSdkInfo;
        if (this.liveRoomData.mUserInfo != null) {
            this.imManager.setMarkInfo(this.liveRoomData.mUserInfo.live_mark_info_new);
        }
        this.liveRoomData.isHost = true;
        this.liveRoomData.isFromCrash = true;
        this.liveRoomData.mTaskList.addAll(liveRoomData.mTaskList);
        this.liveRoomData.mLevelInfoBean = liveRoomData.mLevelInfoBean;
        this.liveRoomData.liveCloudIconInfos = liveRoomData.liveCloudIconInfos;
        this.liveRoomData.mFanBaseBean = liveRoomData.mFanBaseBean;
        this.liveRoomData.mNoticeBean = liveRoomData.mNoticeBean;
        // The IM manager gets the room data before joinImGroup, then the same broadcast and
        // watchdog start follow as on the create path.
        this.imManager.setLiveRoomData(this.liveRoomData);
        joinImGroup();
        CustomResponsedMessage customResponsedMessage = new CustomResponsedMessage(2913081, this.liveRoomData);
        MessageManager.getInstance().dispatchResponsedMessage(customResponsedMessage);
        startHeartbeat();
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return true;
    }

    // Watchdog: re-dispatches the room data (triggering an IM relink) when no IM message
    // arrived within IM_DAEMON_CHECK_INTERVAL.
    private void startHeartbeat() {
        // Stopping first means that only one watchdog chain is ever scheduled.
        stopHeartbeat();
        try {
            Log.d(IM_DAEMON, "start");
            this.heartbeatHandler = new Handler(Looper.getMainLooper());
            this.heartbeatRunnable = new Runnable() {
                @Override
                public void run() {
                    Handler handler = LiveRoomModel.this.heartbeatHandler;
                    // The identity check lets a runnable that was already running stop itself once
                    // stopHeartbeat or a restart has replaced or cleared heartbeatRunnable.
                    if (handler != null && LiveRoomModel.this.heartbeatRunnable == this && LiveRoomModel.this.liveRoomData != null) {
                        // For example, with the last IM activity at t, a check at t+20000 sees
                        // 20000 > 18000 and rebroadcasts the room data, while a check at t+10000
                        // logs safe.
                        if (System.currentTimeMillis() - LiveRoomModel.this.lastImMessageTime > 18000) {
                            CustomResponsedMessage customResponsedMessage = new CustomResponsedMessage(2913081, LiveRoomModel.this.liveRoomData);
                            MessageManager.getInstance().dispatchResponsedMessage(customResponsedMessage);
                            Log.d(LiveRoomModel.IM_DAEMON, "relink");
                        } else {
                            Log.d(LiveRoomModel.IM_DAEMON, "safe");
                        }
                        handler.postDelayed(this, LiveRoomModel.IM_DAEMON_CHECK_INTERVAL);
                        return;
                    }
                    Log.d(LiveRoomModel.IM_DAEMON, "invalid");
                }
            };
            this.lastImMessageTime = System.currentTimeMillis();
            // The first check runs synchronously on the calling thread. Later checks run on the
            // main looper every IM_DAEMON_CHECK_INTERVAL ms.
            this.heartbeatRunnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopHeartbeat() {
        try {
            Log.d(IM_DAEMON, "cancel");
            Handler handler = this.heartbeatHandler;
            Runnable runnable = this.heartbeatRunnable;
            // The fields are cleared before removeCallbacks, so a runnable that is running right
            // now fails its identity check and does not repost.
            this.heartbeatRunnable = null;
            this.heartbeatHandler = null;
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the watchdog and handler work, cancels requests, removes the rule, unregisters
     * listeners, drops pending notice requests and closes IM. pageContext becomes null, so methods
     * that use it must not be called after this.
     */
    public void release() {
        stopHeartbeat();
        this.mainHandler.removeCallbacksAndMessages(null);
        cancelLoadData();
        MessageManager.getInstance().removeMessageRule(this.messageRule);
        MessageManager.getInstance().unRegisterListener(this.unique_id);
        MessageManager.getInstance().unRegisterListener(this.imHeartbeatListener);
        MessageManager.getInstance().removeMessage(1021128, getUniqueId());
        this.imManager.closeConnection();
        this.imListener = null;
        this.pageContext = null;
    }

    /**
     * Searches by live_id in linear order and stores the first match. Index 0 is used when
     * liveInfoList is [X,Y] and the current live is X. A null argument, an empty list or no match
     * leaves the index unchanged.
     */
    public void updateLiveInfoIndex(AlaLiveInfoData liveInfo) {
        if (liveInfo != null && this.liveInfoList.size() != 0) {
            int i = 0;
            while (true) {
                if (i >= this.liveInfoList.size()) {
                    break;
                } else if (this.liveInfoList.get(i).live_id != liveInfo.live_id) {
                    i++;
                } else {
                    this.liveInfoIndex = i;
                    break;
                }
            }
        }
    }

    public int getRoomType() {
        return this.roomType;
    }

    /** A link-mic session of the room has started (connectState 1). */
    public void markLinkMicStarted() {
        this.connectState = 1;
    }

    /** Whether the room stays live while the anchor is away (roomStatus 1). */
    public boolean isLongLive() {
        return this.roomStatus == 1;
    }

    /**
     * Closes the room on the server, with the reason the anchor's side gives ("0" a plain close).
     */
    public void reportCloseReason(String roomId, String reason) {
        HttpMessage msg = new HttpMessage(com.baidu.live.master.command.LiveCommands.CMD_ALA_CLOSE_LIVE);
        msg.addParam("room_id", roomId);
        msg.addParam("close_reason", reason);
        msg.setTag(getUniqueId());
        sendMessage(msg);
    }

    public boolean isLoadingEnabled() {
        return this.loadingFlag == 1;
    }

    public void setCallback(LiveDataListener callback) {
        this.callback = callback;
    }

    /**
     * Each IM callback goes to imListener when one is set. Otherwise it is broadcast as 2913038
     * for message lists, 2913037 for single messages or 2913044 for disconnects.
     */
    @Override
    public void onImMessageList(List<ImRoomData> msgList, boolean online) {
        if (this.imListener != null) {
            this.imListener.onImMessageList(msgList, online);
        } else {
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2913038, msgList));
        }
    }

    @Override
    public void onImMessage(ImRoomData imMsg) {
        if (this.imListener != null) {
            this.imListener.onImMessage(imMsg);
        } else {
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2913037, imMsg));
        }
    }

    @Override
    public void onImDisconnected() {
        if (this.imListener != null) {
            this.imListener.onImDisconnected();
        } else {
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2913044));
        }
    }

    /**
     * Once isLiveReady is set by startLive or enterLiveRoom, messages go out as the host's
     * mUserInfo; before that they use mLoginUserInfo. Nothing is sent when the room data or the
     * chosen user info is null.
     */
    public void sendImMessage(ImSendMsgData data) {
        AlaLiveUserInfoData userInfo;
        if (this.liveRoomData != null) {
            if (this.isLiveReady) {
                userInfo = this.liveRoomData.mUserInfo;
            } else {
                userInfo = this.liveRoomData.mLoginUserInfo;
            }
            if (userInfo != null) {
                // customFlag starts as the live's own imEffect array. Writing slot 0 of an array
                // of length 2 therefore changes that array inside mLiveInfo as well.
                String[] customFlag = this.liveRoomData.mLiveInfo.imEffect;
                if (this.liveRoomData.mLoginUserInfo != null) {
                    String currentUid = TbadkCoreApplication.getCurrentAccount();
                    String throneUid = this.liveRoomData.mLoginUserInfo.throneUid;
                    if (!TextUtils.isEmpty(currentUid) && !TextUtils.isEmpty(throneUid) && currentUid.equals(throneUid)) {
                        // When the current account is the throne holder and imEffect is null or
                        // not of length 2, a fresh two-element array is used. For example, a
                        // three-element imEffect gives [guard_seat_effect, null].
                        if (customFlag == null || customFlag.length != 2) {
                            customFlag = new String[2];
                        }
                        customFlag[0] = "guard_seat_effect";
                    }
                }
                // isOfficial and isAdmin are sent as true only when equal to 1, together with the
                // level and the room extra info, which is an empty string by default.
                this.imManager.sendImMessage(data, userInfo.isOfficial == 1, userInfo.isAdmin == 1, userInfo.levelId, this.roomExtraInfo, customFlag);
            }
        }
    }

    public void joinImGroup() {
        // liveRoomData and its mLiveInfo must be non-null. Group, last message, user and live ids
        // are all sent as strings.
        this.imManager.joinGroup(String.valueOf(this.liveRoomData.mLiveInfo.getGroupID()), String.valueOf(this.liveRoomData.mLiveInfo.getLastMsgID()), String.valueOf(this.liveRoomData.mLiveInfo.getUserID()), String.valueOf(this.liveRoomData.mLiveInfo.getLiveID()), this.liveRoomData.mLiveInfo.appId);
    }

    public AlaFilterAndBeautyData getFilterBeautyData() {
        return this.filterBeautyData;
    }

    public void saveFilterBeauty(String token, int version) {
        // A token that StringUtils.isNULL flags, or a version of 0 or less, is not written, so the
        // previously stored values stay in place.
        if (!StringUtils.isNULL(token)) {
            AlaSettings.getInstance().putString("sp_ar_filter_and_beauty_token", token);
        }
        if (version > 0) {
            AlaSettings.getInstance().putInt("sp_ar_filter_and_beauty_version", version);
        }
    }

    public void showLoading() {
        // The dialog is created once and reused on later calls.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LiveLoadingDialog(this.pageContext.getPageActivity());
        }
        this.loadingDialog.show();
    }

    public void hideLoading() {
        // Dismisses only a dialog that is showing, and only while the activity is not finishing.
        if (this.loadingDialog != null && this.loadingDialog.isShowing() && !this.pageContext.getPageActivity().isFinishing()) {
            this.loadingDialog.dismiss();
        }
    }
}
