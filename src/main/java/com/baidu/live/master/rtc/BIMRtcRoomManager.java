/*
 * Runs one real-time-communication (RTC) room session for link-mic: it builds a BLMRtcEngine from
 * stream config, creates a signal room, binds it to the live room, joins, invites, cancels or
 * kicks users, and relays engine events to the registered listeners through a posted handler. The
 * constructor reads the RTC type from the cloud config and, for YYRTC, waits until the plugin is
 * loaded before building the engine. createJoinBindRoom drives the sequence create, then
 * bindRoomId, then bindRoomIdResponse. Each attempt is tagged with mCreateBindJoinId so that, in
 * link-mic mode, callbacks from superseded attempts are dropped. IM broadcast messages, mixed
 * audio frames, video pixels and token requests reach the engine or listeners through callbacks
 * held in fields. onRelease tears everything down and clears the singleton so the next getInstance
 * builds a fresh manager.
 */
package com.baidu.live.master.rtc;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ala.dumixar.EGLTextureReader;
import com.baidu.ala.recorder.audio.AudioSamplesInfo;
import com.baidu.ala.recorder.audio.RtcMixedPcmDataListener;
import com.baidu.android.imrtc.BIMRtcClient;
import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.account.LoginManager;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatuser.IGetUsersProfileBatchListener;
import com.baidu.android.imsdk.mcast.ILiveMsgReceiveListener;
import com.baidu.live.blmsdk.BLMRtcEngine;
import com.baidu.live.blmsdk.config.BLMLiveConfig;
import com.baidu.live.blmsdk.config.enums.BLMCpuArchMode;
import com.baidu.live.blmsdk.config.enums.BLMLiveTransferMode;
import com.baidu.live.blmsdk.config.enums.BLMMediaType;
import com.baidu.live.blmsdk.config.enums.BLMRoomMode;
import com.baidu.live.blmsdk.config.enums.BLMRtcType;
import com.baidu.live.blmsdk.listener.BLMCreateRoomStatusListener;
import com.baidu.live.blmsdk.listener.BLMEngineEventListener;
import com.baidu.live.blmsdk.listener.BLMJoinRoomListener;
import com.baidu.live.blmsdk.listener.BLMStatusListener;
import com.baidu.live.blmsdk.listener.capturer.BLMAudioFrameObserver;
import com.baidu.live.blmsdk.listener.rtc.GenTokenCallback;
import com.baidu.live.blmsdk.listener.rtc.IYYRtcGenTokenService;
import com.baidu.live.blmsdk.module.BLMUser;
import com.baidu.live.blmsdk.module.common.BLMError;
import com.baidu.live.blmsdk.module.rtc.BLMJoinRoomStage;
import com.baidu.live.blmsdk.module.rtc.BLMMessageInfo;
import com.baidu.live.blmsdk.module.rtc.BLMStream;
import com.baidu.live.blmsdk.module.rtc.BLMStreamState;
import com.baidu.live.blmsdk.rtc.bean.BLMAudioSamplesInfo;
import com.baidu.live.master.adp.lib.safe.JavaTypesHelper;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.data.stream.StreamMediaConfig2;
import com.baidu.live.master.stats.UbcStats;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicConnectMsgBean;
import com.baidu.live.master.rtc.listener.BIMRtcLinkMicListener;
import com.baidu.live.master.rtc.listener.BIMRtcRoomStatusListener;
import com.baidu.live.master.rtc.listener.BIMUkChangeListener;
import com.baidu.live.master.rtc.listener.YYRTCPluginLoadListener;
import com.baidu.live.master.rtc.state.LinkMicStateSyncSignalManager;
import com.baidu.live.master.rtc.type.StreamMixMode;
import com.baidu.live.master.rtc.yytoken.LiveYYRtcTokenGenerator;
import com.baidu.live.master.rtc.yytoken.LiveYYRtcTokenGeneratorCallback;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.util.UkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is the engine's event listener and audio-frame observer, both registered in
 * setConfig, and the join-room listener passed to joinRoom in joinEngineRoom.
 */
public class BIMRtcRoomManager implements BLMEngineEventListener, BLMJoinRoomListener, BLMAudioFrameObserver {
    /**
     * Same value as the literal 3 that hasCreateRoomReachedLimit compares the create counter
     * against.
     */
    public static final int MAX_TRY_NUM = 3;
    /**
     * This value and the next one equal the 5 and 15 second entries that setConfig passes under
     * the stream-leave listen-seconds key.
     */
    public static final int LEAVE_FOR_SECOND_TOAST_S = 5;
    public static final int LEAVE_FOR_SECOND_MAX_S = 15;
    /**
     * Created lazily by getInstance and set back to null by onRelease.
     */
    private static BIMRtcRoomManager mInstance = null;
    private BLMRtcEngine mBLMRtcEngine;
    private BIMRtcRoomStatusListener mLinkMicCreateRoomListener;
    /**
     * Becomes true once createRoom returns status 0 with a non-empty room id. It is cleared before
     * each new create and in resetRoomInfo.
     */
    private boolean mIsCreateSignalRoomSuccess = false;
    /**
     * Set by any successful bind response, including a bind with the "-1" placeholder when no
     * signal room exists. It lets enter-live-room mode report bound without binding again.
     */
    private boolean mIsFakeBindRoomSuccess = false;
    /**
     * True only when a bind succeeds after a real signal room was created. Together with
     * mIsCreateSignalRoomSuccess it makes hasCreateBindSignalRoomSuccess true.
     */
    private boolean mIsBindRoomSuccess = false;
    /**
     * Starts true and is switched to false only by setLinkMicJoinSignalType. While true, create
     * and bind callbacks skip the stale-attempt check and a fake bind is reported as bound.
     */
    private boolean isEnterLiveRoomType = true;
    /**
     * Incremented by every createJoinBindRoom call and compared with 3 by
     * hasCreateRoomReachedLimit; resetCreateSignalRoomCount and resetRoomInfo set it back to 0.
     */
    private int mCurrentCreateRoomNum = 0;
    /**
     * Signal room id returned by createRoom. Join, invite, cancel, kick, leave and close all
     * target it, and it stays null until a create succeeds.
     */
    private String mRoomId = null;
    /**
     * Application context, used for IM registration, login checks, profile lookups and the
     * orientation read in setConfig.
     */
    private Context mContext = TbadkCoreApplication.getInst();
    private BIMRtcLinkMicListener mBIMRtcLinkMicListener = null;
    /**
     * Live room id, passed to the IM message filter and used as the bind target. bindRoomId
     * reports a bind failure while it is empty.
     */
    private String mLiveRoomId = null;
    private boolean mHasDoCreateBIMRtcRoom = false;
    /**
     * In RTMP_MODE, mixed audio frames are forwarded and a failed join is reported only for the
     * JOIN or PUBLISH stage. In RTC_MODE, every failed join result is reported.
     */
    private StreamMixMode mStreamMixMode = StreamMixMode.RTMP_MODE;
    /**
     * Created on the UI thread by the first bindRoomId call and destroyed in onRelease. Later
     * binds reuse it, along with the listener it was built with.
     */
    private LiveSignalBindModule mBIMRtcModule = null;
    /**
     * Attempt id set by callers through setCreateBindJoinId. Create and bind callbacks compare
     * their own id with it to spot superseded attempts.
     */
    private long mCreateBindJoinId = 0;
    /**
     * Forwarding of mixed PCM in onAudioFrame needs this flag, a non-null listener and RTMP_MODE.
     */
    private boolean needCallbackMixedPcmData = false;
    private RtcMixedPcmDataListener mRtcMixedPcmDataListener = null;
    /**
     * Read and written under the instance lock in initRtcEngine and checkInitialized. It is
     * cleared whenever the engine is released or rebuilt.
     */
    private boolean isBLMRtcEngineInitialized = false;
    private EngineReconstructListener mEngineReconstructListener = null;
    /**
     * This flag and the next two are set true together by businessStatusStart. Only the join and
     * publish flags have reset methods, and a failed PUBLISH result outside RTC_MODE clears the
     * publish flag.
     */
    private boolean isBusinessJoinRtc = false;
    private boolean isBusinessPublishMedia = false;
    private boolean isBusinessTrans = false;
    public long mRoomDuration = 0;
    /**
     * Set by configLiveStream before it asks getVideoTp for a template, so the 16_9 or 9_16 suffix
     * follows the latest call.
     */
    public boolean mIsLandscape = false;
    /**
     * Raw cloud RTC config JSON. The constructor parses it for the RTC type, and setConfig passes
     * it unchanged to the engine when it is non-empty.
     */
    private String mRtcTypeConfig = "";
    /**
     * Defaults to BDRTC and is replaced only in the constructor. Only YYRTC makes the engine build
     * wait for the plugin.
     */
    private BLMRtcType mBLMRtcType = BLMRtcType.BDRTC;
    /**
     * Registered with BIMManager in the constructor and unregistered in onRelease. It receives the
     * IM message batches pushed for the studio.
     */
    private ILiveMsgReceiveListener mB2CIMMessageListener = new ILiveMsgReceiveListener() {
        @Override
        public void onReceiveMessage(int errorCode, JSONArray jsonArray) {
            BIMRtcAssist.log(" IM b2c :" + errorCode + "," + jsonArray.toString());
            BIMRtcAssist.putProcessLogMsg("IM b2c", "");
            // The current live room id is handed to the parser's filter, so the beans kept depend
            // on setLiveRoomId having been called.
            final List<LinkMicConnectMsgBean> msgList = LinkMicConnectMsgBean.parseJSONArrayWithFilter(jsonArray, BIMRtcRoomManager.this.mLiveRoomId);
            // Only the first bean's num updates the shared link-mic state counter.
            if (msgList != null && msgList.size() > 0) {
                LinkMicConnectMsgBean bean0 = msgList.get(0);
                if (bean0 != null) {
                    LinkMicStateSyncSignalManager.updateNum(bean0.num);
                }
            }
            // Handed over even when the list is null or empty. The apply-user count read at the
            // end of this method is taken from the same manager after it has handled the batch.
            LinkMicIMManager.getInstance().handleMsg(msgList);
            if (msgList != null && BIMRtcRoomManager.this.mBIMRtcLinkMicListener != null) {
                // The final list lets the posted runnable deliver exactly the messages parsed
                // here.
                BIMRtcRoomManager.this.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        BIMRtcRoomManager.this.mBIMRtcLinkMicListener.imRtcB2cRoomCallerConnectStatus(msgList);
                    }
                });
            }
            // Runs for every batch, so the apply count is pushed even when no link-mic listener is
            // set.
            BIMRtcRoomManager.this.notifyApplyUserNumUpdate(LinkMicIMManager.getInstance().getApplyUserNum());
        }
    };
    /**
     * Attached to each engine by setConfig. When the engine asks for a YY token, the result is
     * applied to the current engine and also passed back through the engine's callback.
     */
    IYYRtcGenTokenService mGenTokenServiceImpl = new IYYRtcGenTokenService() {
        @Override
        public void genToken(String roomId, String userId, final GenTokenCallback callback) {
            LiveYYRtcTokenGenerator.getInstance().requestGenToken(roomId, userId, new LiveYYRtcTokenGeneratorCallback() {
                @Override
                public void onGenTokenResult(String token, String userId2) {
                    // The field is read when the token arrives, so after a rebuild in onStart the
                    // token goes to the newest engine.
                    if (BIMRtcRoomManager.this.mBLMRtcEngine != null) {
                        BIMRtcRoomManager.this.mBLMRtcEngine.updateYYRtcToken(token);
                    }
                    if (callback != null) {
                        callback.onGenTokenResult(token, userId2);
                    }
                }
            });
        }
    };
    /**
     * Handed out by getTextureReaderListener. Each read frame has its size reported for stats and
     * is then fed to the engine's external capturer, which setConfig enables with
     * external_video_capture.
     */
    EGLTextureReader.OnPixelReadCallback mTextureReaderListener = new EGLTextureReader.OnPixelReadCallback() {
        @Override
        public void onPixelRead(byte[] data, int width, int height) {
            UbcStats.getInstance().reportFrameSize(width, height);
            if (BIMRtcRoomManager.this.mBLMRtcEngine != null) {
                BIMRtcRoomManager.this.mBLMRtcEngine.getExternalMediaDevice().getExternalCapturer().onPixelRead(data, width, height);
            }
        }
    };

    /**
     * Notified by onStart just before an engine with an invalid YY app id is released and
     * replaced.
     */
    public interface EngineReconstructListener {
        void onReconstruct();
    }

    /**
     * Double-checked lazy creation. The first call runs the constructor, which registers the IM
     * listener and creates the engine.
     */
    public static BIMRtcRoomManager getInstance() {
        if (mInstance == null) {
            synchronized (BIMRtcRoomManager.class) {
                if (mInstance == null) {
                    mInstance = new BIMRtcRoomManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Order matters: the RTC type is parsed before the build decision, and setConfig needs the
     * engine created just before it.
     */
    private BIMRtcRoomManager() {
        // The debug switch turns RTC debug and logging on or off together.
        if (BIMRtcAssist.isIMRtcDebug) {
            BIMRtcClient.setRtcDebugAndLogEnable(this.mContext, true, true);
        } else {
            BIMRtcClient.setRtcDebugAndLogEnable(this.mContext, false, false);
        }
        // With no stream config, or with a null lmRtcConfig, mBLMRtcType stays BDRTC and the
        // engine is built at once.
        StreamMediaConfig2 config = StreamConfigManager.getInstance().mConfigData;
        if (config != null) {
            this.mRtcTypeConfig = config.lmRtcConfig;
            BIMRtcAssist.putProcessLogMsg("mRtcTypeConfig has data ", "mRtcTypeConfig" + this.mRtcTypeConfig);
            if (this.mRtcTypeConfig != null) {
                this.mBLMRtcType = parseRtcTypeConfig(this.mRtcTypeConfig);
            }
        }
        // The IM listener is registered before the engine exists, so message batches can be
        // handled even while the engine is unbuilt or failed to build.
        BIMManager.registerStudioUsePaReceiveMsg(this.mContext, this.mB2CIMMessageListener);
        this.mBLMRtcEngine = new BLMRtcEngine(TbadkCoreApplication.getInst());
        setConfig();
        // A YYRTC engine is built now only if its plugin is already loaded. Otherwise the build
        // happens in the plugin-load callback; if loading fails, only a later checkInitialized
        // builds it.
        if (BLMRtcType.YYRTC == this.mBLMRtcType) {
            if (isYYRTCPluginLoaded()) {
                initRtcEngine();
            } else {
                loadYYRRTCPlugin();
            }
        } else {
            initRtcEngine();
        }
    }

    /**
     * Rebuilds the engine only when it is a built YYRTC engine whose app id check fails. Unbuilt
     * engines and BDRTC engines are left as they are.
     */
    public void onStart() {
        BIMRtcAssist.putProcessLogMsg("bim m start Initialized" + this.isBLMRtcEngineInitialized, "");
        if (this.mBLMRtcEngine != null) {
            BLMRtcType type = this.mBLMRtcEngine.getRtcType();
            BIMRtcAssist.putProcessLogMsg("rtc type " + type, "");
            // An invalid YY app id requires rebuilding the engine from scratch
            if (BLMRtcType.YYRTC == type && this.isBLMRtcEngineInitialized && !this.mBLMRtcEngine.isRtcAppIdValid()) {
                BIMRtcAssist.putProcessLogMsg("yy app id invalid", "");
                if (this.mEngineReconstructListener != null) {
                    // The reconstruct listener is told before the old engine is released.
                    this.mEngineReconstructListener.onReconstruct();
                }
                this.mBLMRtcEngine.onRelease();
                this.isBLMRtcEngineInitialized = false;
                // The new engine gets a fresh setConfig, so the settings, audio observer, event
                // listener and token service are attached to it before any build.
                this.mBLMRtcEngine = new BLMRtcEngine(TbadkCoreApplication.getInst());
                setConfig();
                // Builds straight away only if the plugin is present; otherwise the build waits
                // for the load callback.
                if (isYYRTCPluginLoaded()) {
                    initRtcEngine();
                } else {
                    loadYYRRTCPlugin();
                }
            }
        }
    }

    public void onStop() {
        BIMRtcAssist.putProcessLogMsg("bim m stop", "");
    }

    public boolean isYYRTCPluginLoaded() {
        boolean yyLoaded = BIMLoadPluginManager.getInstance().isYYRTCPluginLoaded();
        BIMRtcAssist.putProcessLogMsg("yyLoaded " + yyLoaded, "");
        return yyLoaded;
    }

    /**
     * The load result arrives through the callback. Failure is only logged and leaves the engine
     * unbuilt.
     */
    public void loadYYRRTCPlugin() {
        BIMRtcAssist.putProcessLogMsg("load YY RRTC Plugin", "");
        BIMLoadPluginManager.getInstance().loadYYRRTCPlugin(new YYRTCPluginLoadListener() {
            @Override
            public void onYYRtcPluginLoadResult(boolean isSuccess) {
                BIMRtcAssist.putProcessLogMsg("load YY isSuccess" + isSuccess, "");
                if (isSuccess) {
                    BIMRtcRoomManager.this.initRtcEngine();
                }
            }
        });
    }

    /**
     * Lets callers retry a build that failed or was deferred. It shares the instance lock with
     * initRtcEngine, so two callers cannot both build.
     */
    public synchronized void checkInitialized() {
        BIMRtcAssist.putProcessLogMsg("checkInitialized " + this.isBLMRtcEngineInitialized, "");
        if (!this.isBLMRtcEngineInitialized) {
            initRtcEngine();
        }
    }

    /**
     * Expects an object holding an rtc_type array of {source, type} entries. Only entries whose
     * source is media_consult count, and a later matching entry overrides an earlier one. A type
     * matching neither BDRTC nor YYRTC keeps the value chosen so far. An empty string returns
     * BDRTC. A JSON error stops the loop and returns whatever was chosen before it, or BDRTC if
     * nothing was.
     */
    private BLMRtcType parseRtcTypeConfig(String rtcTypeConfig) {
        BIMRtcAssist.putProcessLogMsg("parse rtc config", "");
        BLMRtcType rtcType = BLMRtcType.BDRTC;
        if (!TextUtils.isEmpty(rtcTypeConfig)) {
            try {
                JSONObject jsObj = new JSONObject(rtcTypeConfig);
                JSONArray jsonArray = jsObj.optJSONArray("rtc_type");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws for an element that is not an object; the catch
                        // below ends parsing at that element.
                        JSONObject tmpJsonObject = jsonArray.getJSONObject(i);
                        String source = tmpJsonObject.optString("source");
                        String type = tmpJsonObject.optString("type");
                        if (!TextUtils.isEmpty(source) && "media_consult".equals(source)) {
                            if (BLMRtcType.BDRTC.getRtcType().equals(type)) {
                                rtcType = BLMRtcType.BDRTC;
                            } else if (BLMRtcType.YYRTC.getRtcType().equals(type)) {
                                rtcType = BLMRtcType.YYRTC;
                            }
                            BIMRtcAssist.putProcessLogMsg("parse rtc config " + rtcType, "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rtcType;
    }

    /**
     * Returns without work if the engine is already built or has been released. A failed buildRtc
     * leaves the flag false so checkInitialized or a plugin load can try again.
     */
    private synchronized void initRtcEngine() {
        if (this.isBLMRtcEngineInitialized) {
            BIMRtcAssist.putProcessLogMsg("RtcEngine Initialized return", "");
        } else if (this.mBLMRtcEngine == null) {
            BIMRtcAssist.putProcessLogMsg("initRtcEngine null , return");
        } else {
            BIMRtcAssist.putProcessLogMsg("initRtcEngine", "");
            if (!this.mBLMRtcEngine.buildRtc()) {
                BIMRtcAssist.putProcessLogMsg("initRtcEngine fail", "");
                return;
            }
            this.isBLMRtcEngineInitialized = true;
            BIMRtcAssist.putProcessLogMsg("initRtcEngine suc", "");
        }
    }

    /**
     * Runs on each new engine before it is built, from the constructor and from onStart. It builds
     * one settings map, adds the cloud config, and attaches this manager as audio observer and
     * event listener plus the token service.
     */
    public void setConfig() {
        BIMRtcAssist.putProcessLogMsg("setConfig", "");
        StreamMediaConfig2 streamMediaConfig = StreamConfigManager.getInstance().mConfigData;
        HashMap<String, Object> baseSetting = new HashMap<>();
        // Fixed base settings: a 1v1 audio room, auto publish and subscribe, mixed PCM callback
        // on, and video captured externally through mTextureReaderListener.
        baseSetting.put("room_mode", BLMRoomMode.BLMROOMMODE_1V1);
        baseSetting.put("rtc_room_source_key", "liveshow_streamer");
        baseSetting.put("rtc_business_source_key", "media_consult");
        baseSetting.put("media_type", BLMMediaType.BLMMEDIATYPE_AUDIO);
        // The 5 and 15 second entries equal LEAVE_FOR_SECOND_TOAST_S and LEAVE_FOR_SECOND_MAX_S.
        List<Integer> listennerParams = new ArrayList<>();
        listennerParams.add(5);
        listennerParams.add(15);
        baseSetting.put("blm_rtc_stream_leaved_listen_seconds_key", listennerParams);
        baseSetting.put("rtc_mixed_pcm_callback", true);
        baseSetting.put("is_auto_publish", true);
        baseSetting.put("is_auto_subscribe", true);
        baseSetting.put("has_audio", true);
        baseSetting.put("has_video", true);
        baseSetting.put("decode_has_video", false);
        baseSetting.put("external_video_capture", true);
        // Bitrates, frame rate and the built-in AEC switch are set only when stream config exists;
        // otherwise these keys are left out of the map.
        if (streamMediaConfig != null) {
            baseSetting.put("encode_bitrate", streamMediaConfig.lmPushCodecMaxBr);
            baseSetting.put("encode_min_bitrate", streamMediaConfig.lmPushCodecMinBr);
            baseSetting.put("internal_capture_video_frame_rate", streamMediaConfig.lmPushCodecFps);
            Map<String, Object> bdMap = new HashMap<>();
            bdMap.put("disable_built_in_aec", streamMediaConfig.lmBdRtcDisableBuiltInAec);
            baseSetting.put("bd_rtc_private_params_key", bdMap);
        }
        // The YY private parameters are added whatever the chosen RTC type.
        Map<String, Object> yyMap = new HashMap<>();
        yyMap.put("yy_rtc_app_id_key", BIMRtcConstant.YY_RTC_APP_ID);
        yyMap.put("yy_rtc_room_mode_key", 0);
        yyMap.put("yy_rtc_media_mode_key", 1);
        yyMap.put("yy_rtc_audio_config_key", 7);
        yyMap.put("yy_rtc_commu_mode_key", 2);
        yyMap.put("yy_rtc_scenario_mode_key", 1);
        if (streamMediaConfig != null) {
            // Uses the landscape codec mode when the helper's orientation value equals 2; with no
            // stream config, no codec mode key is set.
            boolean landscape = UtilHelper.getRealScreenOrientation(this.mContext) == 2;
            int mode = streamMediaConfig.lmPushYYCodeMode;
            if (landscape) {
                mode = streamMediaConfig.lmPushYYCodeLandscapeMode;
            }
            BIMRtcAssist.putProcessLogMsg("yy mode" + mode, "");
            yyMap.put("yy_rtc_publish_codec_mode", mode);
        }
        yyMap.put("yy_rtc_publish_play_type_key", 1);
        yyMap.put("yy_rtc_sound_effect_type_key", 0);
        baseSetting.put("yy_rtc_private_params_key", yyMap);
        baseSetting.put("rtc_so_dynamic_load", true);
        // Forces the ARMEABI dynamic library architecture only when the configured APP_ID equals
        // this string.
        if ("mobilebaidu".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
            BIMRtcAssist.putProcessLogMsg("client bd arm", "");
            baseSetting.put("rtc_dynamic_so_cpu_arch", BLMCpuArchMode.ARMEABI);
        }
        // The raw cloud config goes to the engine before the parameter settings, and only when it
        // is non-empty.
        if (!TextUtils.isEmpty(this.mRtcTypeConfig)) {
            this.mBLMRtcEngine.setCloudRtcConfig(this.mRtcTypeConfig);
        }
        // Settings are pushed before the observer, event listener and token service are attached.
        this.mBLMRtcEngine.configParamSetting(baseSetting);
        this.mBLMRtcEngine.getInternalMediaDevice().registerAudioFrameObserver(this);
        this.mBLMRtcEngine.setEventListener(this);
        this.mBLMRtcEngine.setYYRtcGenTokenService(this.mGenTokenServiceImpl);
    }

    /**
     * isTrans chooses anchor-side transfer or none. Either way, the trans config with the live
     * URL, mixing on and a template from getVideoTp is attached. mIsLandscape is stored first
     * because getVideoTp reads it.
     */
    public void configLiveStream(String liveUrl, boolean isLandscape, boolean isTrans) {
        this.mIsLandscape = isLandscape;
        if (this.mBLMRtcEngine != null) {
            BLMLiveConfig mLiveConfig = new BLMLiveConfig();
            if (isTrans) {
                mLiveConfig.transferMode = BLMLiveTransferMode.BLM_LIVE_TRANSFER_MODE_ANCHOR;
            } else {
                mLiveConfig.transferMode = BLMLiveTransferMode.BLM_LIVE_TRANSFER_MODE_NONE;
            }
            BLMLiveConfig.BLMTransConfig transConfig = new BLMLiveConfig.BLMTransConfig();
            transConfig.liveUrl = liveUrl;
            transConfig.enableMix = true;
            transConfig.mixTemplate = getVideoTp();
            mLiveConfig.mAnchorTransConfig = transConfig;
            this.mBLMRtcEngine.configLiveStream(mLiveConfig);
        }
    }

    /**
     * Maps lmTransCodecWidth to a mix template, and orientation picks the 16_9 or 9_16 suffix. A
     * width of 480 or less gives 480p, exactly 540 or 720 gives that size, and any other width
     * falls back to 540p. Example: landscape with width 600 is above 480 and matches neither 540
     * nor 720, so it gets the 540p 16_9 template; portrait with width 720 gets 720p 9_16.
     */
    private String getVideoTp() {
        StreamMediaConfig2 streamMediaConfig = StreamConfigManager.getInstance().mConfigData;
        if (streamMediaConfig != null) {
            if (this.mIsLandscape) {
                if (streamMediaConfig.lmTransCodecWidth <= 480) {
                    return "t_side_by_side_primary_480p_16_9";
                }
                if (streamMediaConfig.lmTransCodecWidth == 540) {
                    return "t_side_by_side_primary_540p_16_9";
                }
                if (streamMediaConfig.lmTransCodecWidth == 720) {
                    return "t_side_by_side_primary_720p_16_9";
                }
                return "t_side_by_side_primary_540p_16_9";
            } else if (streamMediaConfig.lmTransCodecWidth <= 480) {
                return "t_side_by_side_primary_480p_9_16";
            } else {
                if (streamMediaConfig.lmTransCodecWidth == 540) {
                    return "t_side_by_side_primary_540p_9_16";
                }
                if (streamMediaConfig.lmTransCodecWidth == 720) {
                    return "t_side_by_side_primary_720p_9_16";
                }
                return "t_side_by_side_primary_540p_9_16";
            }
        }
        // Without stream config only orientation decides, through getVideoTpDefault.
        return getVideoTpDefault();
    }

    /**
     * Protected, so it can be overridden. It returns the same 540p templates as the width fallback
     * above.
     */
    protected String getVideoTpDefault() {
        if (this.mIsLandscape) {
            return "t_side_by_side_primary_540p_16_9";
        }
        return "t_side_by_side_primary_540p_9_16";
    }

    /**
     * Switches to link-mic join mode for the rest of this instance's life. Create and bind
     * callbacks then check attempt ids, and a fake bind no longer counts as bound.
     */
    public void setLinkMicJoinSignalType() {
        BIMRtcAssist.putProcessLogMsg(" set enter-l-r-type false", "");
        this.isEnterLiveRoomType = false;
    }

    public void setLinkMicCreateRoomListener(BIMRtcRoomStatusListener listener) {
        this.mLinkMicCreateRoomListener = listener;
    }

    public void setBIMRtcLinkMicListener(BIMRtcLinkMicListener listener) {
        this.mBIMRtcLinkMicListener = listener;
    }

    public void setStreamMixMode(StreamMixMode mode) {
        BIMRtcAssist.putProcessLogMsg("signal-rtc-m setStreamMixMode mode " + mode, "");
        this.mStreamMixMode = mode;
    }

    public StreamMixMode getStreamMixMode() {
        return this.mStreamMixMode;
    }

    public void setLiveRoomId(String id) {
        this.mLiveRoomId = id;
    }

    public boolean hasDoCreateBIMRtcRoom() {
        return this.mHasDoCreateBIMRtcRoom;
    }

    public void setRtcMixedPcmDataListener(RtcMixedPcmDataListener rtcMixedPcmDataListener) {
        this.mRtcMixedPcmDataListener = rtcMixedPcmDataListener;
    }

    public boolean isNeedCallbackMixedPcmData() {
        return this.needCallbackMixedPcmData;
    }

    public void setNeedCallbackMixedPcmData(boolean need) {
        this.needCallbackMixedPcmData = need;
    }

    /**
     * True only after a real signal room was created and then bound; a fake bind never sets
     * mIsBindRoomSuccess.
     */
    public boolean hasCreateBindSignalRoomSuccess() {
        return this.mIsCreateSignalRoomSuccess && this.mIsBindRoomSuccess;
    }

    public String getRoomId() {
        return this.mRoomId;
    }

    public BLMUser myself() {
        if (this.mBLMRtcEngine != null) {
            return this.mBLMRtcEngine.myself();
        }
        return null;
    }

    public void setEngineReconstructListener(EngineReconstructListener listener) {
        this.mEngineReconstructListener = listener;
    }

    /**
     * The ext object carries order_id only when orderId is non-empty. The room left is mRoomId,
     * which is null if no create has succeeded.
     */
    public void leaveEngineRoom(String orderId) {
        if (this.mBLMRtcEngine != null) {
            JSONObject extObject = new JSONObject();
            if (!TextUtils.isEmpty(orderId)) {
                try {
                    extObject.put("order_id", orderId);
                    BIMRtcAssist.putProcessLogMsg("leaveEngineRoom put order " + orderId, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.mBLMRtcEngine.leaveRoom(this.mRoomId, extObject, null);
        }
    }

    /**
     * A new id marks earlier in-flight create and bind callbacks as stale, but only once
     * setLinkMicJoinSignalType has switched off enter-live-room mode.
     */
    public void setCreateBindJoinId(long id) {
        BIMRtcAssist.putProcessLogMsg("setCreateBindJoinId id " + id, "");
        this.mCreateBindJoinId = id;
    }

    /**
     * Counts every call, even one that only reports state. When getLoginType returns 1 and IM is
     * logged in, it creates a room if none exists, binds again if a room exists but is unbound, or
     * just reports when both are done. Otherwise, enter-live-room mode binds the live room with no
     * signal room, or reports bound if a fake bind already worked, while link-mic mode reports the
     * current flags. Every outcome reaches the room listener through notifyCreateBindJoinRoom.
     */
    public void createJoinBindRoom() {
        // Captured before any asynchronous work, so the callbacks can compare it with the id that
        // is current when they return.
        final long processId = this.mCreateBindJoinId;
        BIMRtcAssist.putProcessLogMsg("createRoom", "");
        this.mHasDoCreateBIMRtcRoom = true;
        increaseCreateRoomCount();
        if (BIMManager.getLoginType(this.mContext) == 1 && LoginManager.getInstance(this.mContext).isIMLogined()) {
            if (this.mBLMRtcEngine == null) {
                BIMRtcAssist.putProcessLogMsg("createRoom mBLMRtcEngine null", "");
            } else if (!this.mIsCreateSignalRoomSuccess || TextUtils.isEmpty(this.mRoomId)) {
                this.mIsCreateSignalRoomSuccess = false;
                this.mIsBindRoomSuccess = false;
                this.mBLMRtcEngine.createRoom(new BLMCreateRoomStatusListener() {
                    @Override
                    public void onResult(String retStr, int status, String errStr) {
                        // A newer create request has started: drop this result and close the stale room
                        if (processId != BIMRtcRoomManager.this.mCreateBindJoinId && !BIMRtcRoomManager.this.isEnterLiveRoomType) {
                            BIMRtcAssist.putProcessLogMsg("createRoom processId error id " + processId + " mCreateBindJoinId " + BIMRtcRoomManager.this.mCreateBindJoinId, "");
                            // A room created for a superseded attempt is closed right away; a
                            // failed create needs no cleanup.
                            if (status == 0 && !TextUtils.isEmpty(retStr) && BIMRtcRoomManager.this.mBLMRtcEngine != null) {
                                BIMRtcRoomManager.this.mBLMRtcEngine.closeRoom(retStr, null, null);
                            }
                        } else if (status == 0 && !TextUtils.isEmpty(retStr)) {
                            BIMRtcAssist.putLogMsg(1005, "CreateBIMRoomSucceed");
                            BIMRtcRoomManager.this.mIsCreateSignalRoomSuccess = true;
                            BIMRtcRoomManager.this.mRoomId = retStr;
                            BIMRtcRoomManager.this.bindRoomId(processId, BIMRtcRoomManager.this.mRoomId);
                        } else {
                            BIMRtcAssist.putLogMsg(1006, "CreateBIMRoomFailed");
                            // After a create failure the live room is still bound, using the "-1"
                            // placeholder, so bindRoomIdResponse sees no signal room and handles
                            // it as a fake bind.
                            BIMRtcRoomManager.this.bindRoomId(processId, "");
                        }
                    }
                });
            } else if (!this.mIsBindRoomSuccess) {
                bindRoomId(processId, this.mRoomId);
            } else {
                BIMRtcAssist.putProcessLogMsg("createRoom status joined");
                // Both flags are already true here, so the listener gets create and bind success
                // without another request.
                notifyCreateBindJoinRoom(this.mIsCreateSignalRoomSuccess, this.mIsBindRoomSuccess);
            }
        } else {
            BIMRtcAssist.putProcessLogMsg("createRoom login error enter type " + this.isEnterLiveRoomType + " fake bind" + this.isEnterLiveRoomType, "");
            if (this.isEnterLiveRoomType) {
                if (!this.mIsFakeBindRoomSuccess) {
                    bindRoomId(processId, "");
                } else {
                    // A fake bind already succeeded, so bound is reported as true whatever the
                    // signal room state.
                    notifyCreateBindJoinRoom(this.mIsCreateSignalRoomSuccess, true);
                }
            } else {
                notifyCreateBindJoinRoom(this.mIsCreateSignalRoomSuccess, this.mIsBindRoomSuccess);
            }
        }
    }

    /**
     * Reports a bind failure at once when no live room id is set. Otherwise it posts to the UI
     * thread, creates the bind module on first use, and asks it to bind the live room to the
     * signal id under the given attempt id.
     */
    private void bindRoomId(final long processId, final String roomId) {
        if (TextUtils.isEmpty(this.mLiveRoomId)) {
            notifyCreateBindJoinRoom(this.mIsCreateSignalRoomSuccess, false);
            return;
        }
        // "-1" binds the live room without a signal room
        final String signalId = TextUtils.isEmpty(roomId) ? "-1" : roomId;
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (BIMRtcRoomManager.this.mBIMRtcModule == null) {
                    // This listener is created once and reused by every later request. That is why
                    // it reads mCreateBindJoinId when each response arrives instead of using a
                    // captured id.
                    BIMRtcRoomManager.this.mBIMRtcModule = new LiveSignalBindModule(new LiveSignalBindModule.LiveSignalBindListener() {
                        @Override
                        public void onLiveSignalRoomBindResponse(long processId2, int errorCode, String oldSignalRoomId) {
                            // As with createRoom, only link-mic mode drops responses from
                            // superseded attempts. Their stats process is ended with its own
                            // status code.
                            if (processId2 != BIMRtcRoomManager.this.mCreateBindJoinId && !BIMRtcRoomManager.this.isEnterLiveRoomType) {
                                BIMRtcAssist.putProcessLogMsg("bindRoomId processId error id " + processId2 + " mCreateBindJoinId " + BIMRtcRoomManager.this.mCreateBindJoinId, "");
                                UbcStats.getInstance().endProcess(11, 20, "bindRoomId processId error");
                                return;
                            }
                            // Success, failure and closing of the old room are all handled by
                            // bindRoomIdResponse.
                            BIMRtcRoomManager.this.bindRoomIdResponse(errorCode, signalId, oldSignalRoomId);
                        }
                    });
                }
                // Started before each request, and every response path ends it: stale, success or
                // failure.
                UbcStats.getInstance().startProcess(11);
                BIMRtcRoomManager.this.mBIMRtcModule.request(processId, BIMRtcRoomManager.this.mLiveRoomId, signalId);
            }
        });
    }

    /**
     * Error code 0 is success. Any success sets the fake-bind flag, and it counts as a real bind
     * only when a signal room exists. Without one, enter-live-room mode reports bound and link-mic
     * mode reports unbound. Example: the create failed and the bind returns 0 in enter-live-room
     * mode, so the listener gets isCreate false and isBind true.
     */
    public void bindRoomIdResponse(int errorCode, String newSignalId, String oldSignalId) {
        BIMRtcAssist.putProcessLogMsg("bind room status " + errorCode + " old-sig-id " + oldSignalId, "");
        if (errorCode == 0) {
            BIMRtcAssist.putProcessLogMsg("bind room success", "");
            UbcStats.getInstance().endProcess(11, 0, "bindRoomId success");
            this.mIsFakeBindRoomSuccess = true;
            if (this.mIsCreateSignalRoomSuccess) {
                BIMRtcAssist.putProcessLogMsg("real bind success", "");
                this.mIsBindRoomSuccess = true;
                notifyCreateBindJoinRoom(this.mIsCreateSignalRoomSuccess, true);
            } else {
                BIMRtcAssist.putProcessLogMsg("fake bind success", "");
                if (this.isEnterLiveRoomType) {
                    notifyCreateBindJoinRoom(this.mIsCreateSignalRoomSuccess, true);
                } else {
                    notifyCreateBindJoinRoom(this.mIsCreateSignalRoomSuccess, false);
                }
            }
        } else {
            UbcStats.getInstance().endProcess(11, errorCode, "bindRoomId fail");
            BIMRtcAssist.putProcessLogMsg("bind room fail", "");
            notifyCreateBindJoinRoom(this.mIsCreateSignalRoomSuccess, false);
        }
        // Runs after success and failure alike. If the response names an old signal room id
        // different from the new one, that room is closed; with the "-1" placeholder as the new
        // id, any non-empty old id differs.
        if (!TextUtils.isEmpty(oldSignalId) && !TextUtils.equals(newSignalId, oldSignalId)) {
            hangOutOldSignalRoom(oldSignalId);
        }
    }

    /**
     * Sets the business join, publish and transfer flags before asking the engine to join mRoomId.
     * Stage results come back to this manager's onResult.
     */
    public void joinEngineRoom() {
        if (this.mBLMRtcEngine != null) {
            businessStatusStart();
            this.mBLMRtcEngine.joinRoom(this.mRoomId, this);
        }
    }

    /**
     * Needs an engine, a signal room id and a user. Otherwise the listener, if set, gets platform
     * status 2 and code -1 with a reason naming the first missing item, checked in that order. The
     * ext object carries the live room, RTC room and anchor ids, the order id under two keys when
     * one is given, and an rtc_type of bdcloud or yy; a null or NONE type adds no rtc_type.
     */
    public void invite(BLMUser blmuser, String orderId, BLMRtcType rtcType, BLMStatusListener listener) {
        if (this.mBLMRtcEngine != null && !TextUtils.isEmpty(this.mRoomId) && blmuser != null) {
            List<BLMUser> mUserList = new ArrayList<>();
            mUserList.add(blmuser);
            JSONObject extObject = new JSONObject();
            try {
                extObject.put("room_id", this.mLiveRoomId);
                extObject.put("rtc_id", this.mRoomId);
                extObject.put("anchor_id", TbadkCoreApplication.getCurrentAccount());
                extObject.put("live_room_id", this.mLiveRoomId);
                if (!TextUtils.isEmpty(orderId)) {
                    extObject.put("pay_order_id", orderId);
                    extObject.put("order_id", orderId);
                    BIMRtcAssist.putProcessLogMsg("invite put order " + orderId, "");
                }
                if (rtcType != null && rtcType != BLMRtcType.NONE) {
                    if (rtcType == BLMRtcType.BDRTC) {
                        extObject.put("rtc_type", "bdcloud");
                        BIMRtcAssist.putProcessLogMsg("invite rtc typebdcloud", "");
                    } else if (rtcType == BLMRtcType.YYRTC) {
                        extObject.put("rtc_type", "yy");
                        BIMRtcAssist.putProcessLogMsg("invite rtc typeyy", "");
                    }
                }
            } catch (JSONException e) {
                // A JSONException keeps the keys put before it, and the invite is still sent.
                e.printStackTrace();
            }
            this.mBLMRtcEngine.inviteUsers(this.mRoomId, mUserList, extObject, listener);
        } else if (listener != null) {
            String retStr = "";
            if (this.mBLMRtcEngine == null) {
                retStr = "engine null";
            } else if (TextUtils.isEmpty(this.mRoomId)) {
                retStr = "room id is empty";
            } else if (blmuser == null) {
                retStr = "invite user is empty";
            }
            listener.onResult(2, -1, retStr);
        }
    }

    private void increaseCreateRoomCount() {
        BIMRtcAssist.putProcessLogMsg(" increase c-b-j count", "");
        this.mCurrentCreateRoomNum++;
    }

    /**
     * Example: after three createJoinBindRoom calls with no reset, the count is 3 and 3 >= 3
     * returns true; after two it returns false.
     */
    public boolean hasCreateRoomReachedLimit() {
        boolean limit = this.mCurrentCreateRoomNum >= 3;
        BIMRtcAssist.putProcessLogMsg(" increase c-b-j limit " + limit, "");
        return limit;
    }

    /**
     * Resets only the counter; unlike resetRoomInfo, it leaves the create and bind flags as they
     * are.
     */
    public void resetCreateSignalRoomCount() {
        BIMRtcAssist.putProcessLogMsg(" reset c-b-j count", "");
        this.mCurrentCreateRoomNum = 0;
    }

    /**
     * A positive imuk is invited directly. Otherwise the IM uk is looked up from baiduId. A
     * nonzero code, or any result other than exactly one user, fails the invite through the
     * listener on the UI thread. A single match is reported to ukChangeListener first and then
     * invited.
     */
    public void inviteJoinChat(String baiduId, final String cuid, final String baiduUk, final long appId, final String appVersion, long imuk, final String orderId, final BLMRtcType rtcType, final BIMUkChangeListener ukChangeListener, final BLMStatusListener listener) {
        if (imuk > 0) {
            inviteEvent(imuk, cuid, baiduUk, appId, appVersion, orderId, rtcType, listener);
        } else {
            getImUkFromBaiduUk(baiduId, new IGetUsersProfileBatchListener() {
                @Override
                public void onGetUsersProfileBatchResult(final int code, final String data, ArrayList<Long> uks, ArrayList<ChatUser> chatUsers) {
                    // ListUtils.getCount lets a null chatUsers list count as not exactly one, so
                    // it fails here instead of being indexed below.
                    if (code != 0 || ListUtils.getCount(chatUsers) != 1) {
                        BIMRtcRoomManager.this.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onResult(2, code, "get imuk: " + data);
                                }
                            }
                        });
                        return;
                    }
                    long temIMUk = chatUsers.get(0).getUk();
                    if (ukChangeListener != null) {
                        ukChangeListener.getImUk(temIMUk);
                    }
                    BIMRtcRoomManager.this.inviteEvent(temIMUk, cuid, baiduUk, appId, appVersion, orderId, rtcType, listener);
                }
            });
        }
    }

    /**
     * Needs baiduUk, cuid and a signal room id. If any is missing, nothing is sent, the log names
     * the first missing one, and the link-mic listener gets -1 on the UI thread. With valid values
     * but a null engine, nothing is sent and no result is reported. Otherwise the engine's result
     * goes to imRtcCancelCallResult on the UI thread.
     */
    public void cancelCall(long appId, String baiduUk, long imUk, String cuid, String orderId) {
        if (TextUtils.isEmpty(baiduUk) || TextUtils.isEmpty(cuid) || TextUtils.isEmpty(this.mRoomId)) {
            String params = "";
            if (TextUtils.isEmpty(baiduUk)) {
                params = "tmepStr";
            } else if (TextUtils.isEmpty(cuid)) {
                params = "cuid";
            } else if (TextUtils.isEmpty(this.mRoomId)) {
                params = "mRoomId";
            }
            BIMRtcAssist.putProcessLogMsg("cancelCall fail , error param " + params, "");
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (BIMRtcRoomManager.this.mBIMRtcLinkMicListener != null) {
                        BIMRtcRoomManager.this.mBIMRtcLinkMicListener.imRtcCancelCallResult(-1, "");
                    }
                }
            });
        } else if (this.mBLMRtcEngine != null) {
            List<BLMUser> userList = new ArrayList<>();
            BLMUser blmuser = new BLMUser();
            blmuser.appId = appId;
            blmuser.imUk = imUk;
            blmuser.cuid = cuid;
            blmuser.baiduUk = baiduUk;
            userList.add(blmuser);
            JSONObject extObject = new JSONObject();
            if (!TextUtils.isEmpty(orderId)) {
                try {
                    extObject.put("order_id", orderId);
                    BIMRtcAssist.putProcessLogMsg("cancelCall put order " + orderId, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.mBLMRtcEngine.cancelInviteUsers(this.mRoomId, userList, extObject, new BLMStatusListener() {
                @Override
                public void onResult(int platformStatus, final int status, final String errStr) {
                    BIMRtcRoomManager.this.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (BIMRtcRoomManager.this.mBIMRtcLinkMicListener != null) {
                                BIMRtcRoomManager.this.mBIMRtcLinkMicListener.imRtcCancelCallResult(status, errStr);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Packs the invitee's identity, including appVersion, into a BLMUser; invite does all the
     * validation.
     */
    private void inviteEvent(long imUk, String cuid, String baiduUk, long appId, String appVersion, String orderId, BLMRtcType rtcType, BLMStatusListener listener) {
        BIMRtcAssist.putProcessLogMsg("inviteEvent mLiveRoomId " + this.mLiveRoomId + " invitee info imuK " + imUk + " cuid " + cuid + " appId " + appId + " version " + appVersion, "");
        BLMUser blmuser = new BLMUser();
        blmuser.appId = appId;
        blmuser.imUk = imUk;
        blmuser.cuid = cuid;
        blmuser.baiduUk = baiduUk;
        blmuser.appVersion = appVersion;
        invite(blmuser, orderId, rtcType, listener);
    }

    /**
     * With a null engine nothing is sent and the listener is never called. The engine's result is
     * passed through unchanged, without being posted to the UI thread.
     */
    public void kickOffUser(List<BLMUser> userList, String orderId, final BLMStatusListener listener) {
        if (this.mBLMRtcEngine != null) {
            JSONObject extObject = new JSONObject();
            try {
                extObject.put("order_id", orderId);
                BIMRtcAssist.putProcessLogMsg("kickOffUser put order " + orderId, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.mBLMRtcEngine.kickOffUsers(this.mRoomId, extObject, userList, new BLMStatusListener() {
                @Override
                public void onResult(int platformStatus, int status, String errStr) {
                    if (listener != null) {
                        listener.onResult(platformStatus, status, errStr);
                    }
                }
            });
        }
    }

    /**
     * Decodes baiduId with UkHelper and converts it to a long with 0L as the toLong fallback. It
     * then asks BIMManager for that single profile and passes the result through unchanged.
     */
    public void getImUkFromBaiduUk(String baiduId, final IGetUsersProfileBatchListener listener) {
        ArrayList<Long> bdUKs = new ArrayList<>();
        bdUKs.add(Long.valueOf(JavaTypesHelper.toLong("" + UkHelper.decodeBdUk(baiduId), 0L)));
        BIMRtcAssist.putProcessLogMsg("bduk to imUk", "");
        BIMManager.getUsersProfiles(this.mContext, bdUKs, true, new IGetUsersProfileBatchListener() {
            @Override
            public void onGetUsersProfileBatchResult(int code, String data, ArrayList<Long> idlist, ArrayList<ChatUser> list) {
                BIMRtcAssist.putProcessLogMsg("bduk to imUk response i " + code + " s " + data, "");
                if (listener != null) {
                    listener.onGetUsersProfileBatchResult(code, data, idlist, list);
                }
            }
        });
    }

    /**
     * Clears only the join flag; businessStatusStart sets it again on the next joinEngineRoom.
     */
    public void reSetBusinessJoinRtcStatus() {
        this.isBusinessJoinRtc = false;
    }

    public boolean isBusinessJoinRtc() {
        return this.isBusinessJoinRtc;
    }

    public void reSetBusinessPublishMediaStatus() {
        this.isBusinessPublishMedia = false;
    }

    /**
     * Called only from joinEngineRoom, before the join request is made.
     */
    private void businessStatusStart() {
        this.isBusinessJoinRtc = true;
        this.isBusinessPublishMedia = true;
        this.isBusinessTrans = true;
    }

    public EGLTextureReader.OnPixelReadCallback getTextureReaderListener() {
        return this.mTextureReaderListener;
    }

    /**
     * Forwards a copy of each mixed frame only when a listener is set, forwarding is enabled and
     * the mode is RTMP_MODE. The fields are copied one by one, but the data array is shared by
     * reference.
     */
    @Override
    public void onAudioFrame(BLMAudioSamplesInfo samplesInfo) {
        if (this.mRtcMixedPcmDataListener != null && isNeedCallbackMixedPcmData() && this.mStreamMixMode == StreamMixMode.RTMP_MODE) {
            AudioSamplesInfo audioSamplesInfo = new AudioSamplesInfo();
            audioSamplesInfo.audioFormat = samplesInfo.audioFormat;
            audioSamplesInfo.channelCount = samplesInfo.channelCount;
            audioSamplesInfo.sampleRate = samplesInfo.sampleRate;
            audioSamplesInfo.data = samplesInfo.data;
            audioSamplesInfo.length = samplesInfo.length;
            audioSamplesInfo.dts = samplesInfo.dts;
            audioSamplesInfo.pts = samplesInfo.pts;
            this.mRtcMixedPcmDataListener.onRtcAudioMixedSamplesReady(audioSamplesInfo);
        }
    }

    public void muteMic(boolean isMute) {
        if (this.mBLMRtcEngine != null) {
            this.mBLMRtcEngine.muteMicrophone(isMute);
        }
    }

    /**
     * Used for the old room named in a bind response; empty ids are ignored.
     */
    public void hangOutOldSignalRoom(String roomId) {
        BIMRtcAssist.putProcessLogMsg("close old signal room " + roomId, "");
        if (this.mBLMRtcEngine != null && !TextUtils.isEmpty(roomId)) {
            this.mBLMRtcEngine.closeRoom(roomId, null, null);
        }
    }

    /**
     * Closes the current signal room but leaves mRoomId and the create and bind flags unchanged.
     */
    public void closeRoom() {
        BIMRtcAssist.putProcessLogMsg("leaveRoom", "");
        if (this.mBLMRtcEngine != null) {
            this.mBLMRtcEngine.closeRoom(this.mRoomId, null, null);
        }
    }

    /**
     * Reads mRoomId when the posted runnable runs, not when notify is called, and does nothing if
     * no room listener is set at that time.
     */
    public void notifyCreateBindJoinRoom(final boolean isCreate, final boolean isBind) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (BIMRtcRoomManager.this.mLinkMicCreateRoomListener != null) {
                    BIMRtcAssist.putProcessLogMsg("notifyCreateBindJoinRoom " + isCreate, "");
                    BIMRtcRoomManager.this.mLinkMicCreateRoomListener.onCreateBindJoinRoom(BIMRtcRoomManager.this.mRoomId, isCreate, isBind);
                }
            }
        });
    }

    /**
     * Posted in the same way as notifyCreateBindJoinRoom, and dropped if no room listener is set
     * when it runs.
     */
    private void notifyApplyUserNumUpdate(final int userNum) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (BIMRtcRoomManager.this.mLinkMicCreateRoomListener != null) {
                    BIMRtcRoomManager.this.mLinkMicCreateRoomListener.onApplyUserNumUpdate(userNum);
                }
            }
        });
    }

    /**
     * Every listener notification in this class is posted through this one handler.
     */
    private void runOnUIThread(Runnable runnable) {
        SafeHandler.getInst().post(runnable);
    }

    /**
     * Clears the create and bind flags and the attempt counter, but not mRoomId or the fake-bind
     * flag.
     */
    private void resetRoomInfo() {
        this.mIsCreateSignalRoomSuccess = false;
        this.mIsBindRoomSuccess = false;
        this.mCurrentCreateRoomNum = 0;
    }

    /**
     * A stream counts as the user's own only when its imUk is non-zero and equals the current
     * user's. A null stream or no current user gives false.
     */
    private boolean isMyselfStream(BLMStream stream) {
        return (stream == null || myself() == null || stream.imUk == 0 || stream.imUk != myself().imUk) ? false : true;
    }

    /**
     * Releases the engine, unregisters the IM listener, releases the shared IM and token managers,
     * and drops all listeners. It then clears the singleton so getInstance creates a new manager.
     * On this old instance, methods that check the engine for null skip their engine work
     * afterward.
     */
    public void onRelease() {
        if (this.mBLMRtcEngine != null) {
            this.mBLMRtcEngine.onRelease();
            this.isBLMRtcEngineInitialized = false;
            this.mBLMRtcEngine = null;
        }
        resetRoomInfo();
        BIMManager.unregisterStudioUsePaReceiveMsg(this.mContext, this.mB2CIMMessageListener);
        LinkMicIMManager.getInstance().release();
        this.mLinkMicCreateRoomListener = null;
        this.mBIMRtcLinkMicListener = null;
        if (this.mBIMRtcModule != null) {
            this.mBIMRtcModule.onDestroy();
            this.mBIMRtcModule = null;
        }
        this.mHasDoCreateBIMRtcRoom = false;
        LiveYYRtcTokenGenerator.getInstance().release();
        this.mRtcMixedPcmDataListener = null;
        this.mEngineReconstructListener = null;
        mInstance = null;
    }

    @Override
    public String getLogResId() {
        return null;
    }

    @Override
    public void onRoomReceivedRing(String roomId, BLMUser blmuser, JSONObject extObject) {
        if (this.mBIMRtcLinkMicListener != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    BIMRtcRoomManager.this.mBIMRtcLinkMicListener.onRoomReceivedRing(roomId, blmuser, extObject);
                }
            });
        }
    }

    @Override
    public void onRoomClosed(String roomId) {
    }

    /**
     * Only error type -1004 is logged, as a YY load error; other error types are ignored.
     */
    @Override
    public void onErrorEventUpdated(int errorType, String errorDesc) {
        if (-1004 == errorType) {
            BIMRtcAssist.putProcessLogMsg("yy load error", "");
        }
    }

    @Override
    public void onRoomReceivedInvite(String roomId, BLMUser blmuser, JSONObject extObject) {
    }

    /**
     * On the UI thread, routes the change to the current-stream or the remote-stream callback by
     * comparing the stream's imUk with myself.
     */
    @Override
    public void onStreamStateChanged(final BLMStream blmStream, final BLMStreamState streamState) {
        if (this.mBIMRtcLinkMicListener != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (BIMRtcRoomManager.this.isMyselfStream(blmStream)) {
                        BIMRtcRoomManager.this.mBIMRtcLinkMicListener.onCurrentStreamStateChanged(blmStream, streamState);
                    } else {
                        BIMRtcRoomManager.this.mBIMRtcLinkMicListener.onRemoteStreamStateChanged(blmStream, streamState);
                    }
                }
            });
        }
    }

    /**
     * Passes the stream and the seconds it has been gone to the link-mic listener on the UI
     * thread.
     */
    @Override
    public void leavedForSeconds(final BLMStream stream, final int seconds) {
        BIMRtcAssist.putProcessLogMsg("leavedForSeconds " + seconds, "");
        if (this.mBIMRtcLinkMicListener != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    BIMRtcRoomManager.this.mBIMRtcLinkMicListener.leavedForSeconds(stream, seconds);
                }
            });
        }
    }

    /**
     * Unlike accept and reject, the ext object is not forwarded for a timeout.
     */
    @Override
    public void onRoomReceivedInviteTimeout(String roomId, BLMUser blmuser, JSONObject extObject) {
        if (this.mBIMRtcLinkMicListener != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    BIMRtcRoomManager.this.mBIMRtcLinkMicListener.onRoomReceivedInviteTimeout(roomId, blmuser);
                }
            });
        }
    }

    @Override
    public void onRoomReceivedInviteCancel(String roomId, BLMUser blmuser, JSONObject extObject) {
    }

    @Override
    public void onRoomReceivedInviteAccept(String roomId, BLMUser blmuser, JSONObject extObject) {
        if (this.mBIMRtcLinkMicListener != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    BIMRtcRoomManager.this.mBIMRtcLinkMicListener.onRoomReceivedInviteAccept(roomId, blmuser, extObject);
                }
            });
        }
    }

    @Override
    public void onRoomReceivedInviteReject(String roomId, BLMUser blmuser, JSONObject extObject) {
        if (this.mBIMRtcLinkMicListener != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    BIMRtcRoomManager.this.mBIMRtcLinkMicListener.onRoomReceivedInviteReject(roomId, blmuser, extObject);
                }
            });
        }
    }

    @Override
    public void onRoomUserShutuped(String roomId, BLMUser blmuser, JSONObject extObject) {
    }

    @Override
    public void onRoomUserKickoffed(String roomId, BLMUser blmuser, JSONObject extObject) {
    }

    @Override
    public void onRoomUserDisshutuped(String roomId, BLMUser blmuser, JSONObject extObject) {
    }

    @Override
    public void onRoomUserJoined(String roomId, BLMUser blmuser, JSONObject extObject) {
        if (this.mBIMRtcLinkMicListener != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    BIMRtcRoomManager.this.mBIMRtcLinkMicListener.onRemoteUserJoined(roomId, blmuser);
                }
            });
        }
    }

    @Override
    public void onRoomUserLeaved(String roomId, BLMUser blmuser, JSONObject extObject) {
        if (this.mBIMRtcLinkMicListener != null) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    BIMRtcRoomManager.this.mBIMRtcLinkMicListener.onRemoteUserLeaved(roomId, blmuser);
                }
            });
        }
    }

    @Override
    public void onReceiveRtcMsgInfo(BLMMessageInfo msgInfo) {
    }

    /**
     * Only three API codes are handled. 1980 is also written to the BLM log and is skipped
     * entirely when resultObj is null, while the other two are sent even with a null result.
     */
    @Override
    public void onLogReport(String api, JSONObject paramObj, JSONObject resultObj) {
        if ("1980".equals(api)) {
            if (resultObj != null) {
                BIMRtcAssist.putBLMLogMsg(resultObj.toString());
                sendUbc(api, paramObj, resultObj);
            }
        } else if ("2425".equals(api)) {
            sendUbc(api, paramObj, resultObj);
        } else if ("2427".equals(api)) {
            sendUbc(api, paramObj, resultObj);
        }
    }

    /**
     * The fields stay "default" only when paramObj is null. When it exists, a missing key becomes
     * the empty string returned by optString.
     */
    private void sendUbc(String api, JSONObject paramObj, JSONObject resultObj) {
        if (!TextUtils.isEmpty(api)) {
            String valueType = "default";
            String valuePage = "default";
            String valueValue = "default";
            if (paramObj != null) {
                valueType = paramObj.optString("type");
                valuePage = paramObj.optString("page");
                valueValue = paramObj.optString("value");
            }
            UbcStats.getInstance().reportUbc(api, valueType, valuePage, valueValue, resultObj);
        }
    }

    /**
     * Status 0 sends the JOIN and PUBLISH stages to their success callbacks and ignores other
     * stages. A nonzero status always reports failure in RTC_MODE. In other modes it reports
     * failure only for JOIN or PUBLISH, and a PUBLISH failure also clears the publish flag.
     * Example: in RTMP_MODE a failed PUBLISH gives initJoinEngineRoomFailed and
     * isBusinessPublishMedia false.
     */
    @Override
    public void onResult(int platformStatus, final BLMJoinRoomStage joinRoomStage, final BLMError error) {
        if (platformStatus == 0) {
            if (this.mBIMRtcLinkMicListener != null) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (joinRoomStage == BLMJoinRoomStage.JOIN) {
                            BIMRtcRoomManager.this.mBIMRtcLinkMicListener.onCurrentJoinRoomSuccess();
                        } else if (joinRoomStage == BLMJoinRoomStage.PUBLISH) {
                            BIMRtcRoomManager.this.mBIMRtcLinkMicListener.onCurrentPushSuccess();
                        }
                    }
                });
            }
        } else if (this.mStreamMixMode == StreamMixMode.RTC_MODE) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (BIMRtcRoomManager.this.mLinkMicCreateRoomListener != null) {
                        BIMRtcRoomManager.this.mLinkMicCreateRoomListener.initJoinEngineRoomFailed();
                    }
                }
            });
        } else {
            if (joinRoomStage == BLMJoinRoomStage.JOIN || joinRoomStage == BLMJoinRoomStage.PUBLISH) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (BIMRtcRoomManager.this.mLinkMicCreateRoomListener != null) {
                            BIMRtcRoomManager.this.mLinkMicCreateRoomListener.initJoinEngineRoomFailed();
                        }
                    }
                });
            }
            if (joinRoomStage == BLMJoinRoomStage.PUBLISH) {
                reSetBusinessPublishMediaStatus();
            }
        }
    }

    /**
     * Forces the engine's RTC type through updateParamSetting before a join. A null or NONE type
     * leaves the setting unchanged, and a null engine is only logged.
     */
    public void preJoinEngineRoom(BLMRtcType rtcType) {
        if (this.mBLMRtcEngine == null) {
            BIMRtcAssist.putProcessLogMsg("preJoinEngineRoom mBLMRtcEngine null", "");
        } else if (rtcType != null && rtcType != BLMRtcType.NONE) {
            HashMap<String, Object> baseSetting = new HashMap<>();
            baseSetting.put("rtc_force_type_key", rtcType);
            this.mBLMRtcEngine.updateParamSetting(baseSetting);
        }
    }
}
