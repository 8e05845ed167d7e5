/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk;

import android.content.Context;
import android.text.TextUtils;
import com.baidu.live.blmsdk.config.BLMLiveConfig;
import com.baidu.live.blmsdk.config.enums.BLMLiveTransferMode;
import com.baidu.live.blmsdk.listener.BLMEngineEventListener;
import com.baidu.live.blmsdk.listener.BLMEngineMediaHandler;
import com.baidu.live.blmsdk.listener.BLMJoinRoomListener;
import com.baidu.live.blmsdk.listener.BLMStatusListener;
import com.baidu.live.blmsdk.listener.rtc.IYYRtcGenTokenService;
import com.baidu.live.blmsdk.module.BLMUser;
import com.baidu.live.blmsdk.module.common.BLMError;
import com.baidu.live.blmsdk.module.rtc.BLMJoinRoomStage;
import com.baidu.live.blmsdk.rtc.BLMExternalMediaDevice;
import com.baidu.live.blmsdk.rtc.BLMInternalMediaDevice;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

/**
 * Keeps the room/publish/mute state the callers drive and answers each call from it: calls on a room
 * the engine has not joined (or after onRelease) fail with code -1. No media flows.
 */
public class BLMRtcEngine {
    private static boolean verbose;
    private final Map<String, Object> params = new HashMap<>();
    private final Set<String> subscribed = new HashSet<>();
    private BLMInternalMediaDevice internalDevice = new BLMInternalMediaDevice();
    private BLMExternalMediaDevice externalDevice = new BLMExternalMediaDevice();
    private IYYRtcGenTokenService tokenService;
    private BLMEngineMediaHandler mediaHandler;
    private BLMEngineEventListener eventListener;
    private BLMLiveConfig liveConfig;
    private BLMLiveTransferMode streaming;
    private String joinedRoom;
    private String token;
    private boolean built;
    private boolean publishing;
    private boolean micMuted;
    private boolean speakerMuted;

    public BLMRtcEngine(Context context) {
    }

    public static void setVerboseEnable(boolean enable) {
        verbose = enable;
    }

    public void configParamSetting(Map<String, ?> setting) {
        params.putAll(setting);
    }

    public void updateParamSetting(Map<String, ?> setting) {
        params.putAll(setting);
    }

    public void setYYRtcGenTokenService(IYYRtcGenTokenService service) {
        tokenService = service;
    }

    public void updateYYRtcToken(String token) {
        this.token = token;
    }

    public void setMediaHandler(BLMEngineMediaHandler handler) {
        mediaHandler = handler;
    }

    public void setEventListener(BLMEngineEventListener listener) {
        eventListener = listener;
    }

    public void buildRtc() {
        built = true;
    }

    /** The YY app id comes from the private params given to configParamSetting. */
    public boolean isRtcAppIdValid() {
        Object priv = params.get("yy_rtc_private_params_key");
        Object appId = priv instanceof Map ? ((Map<?, ?>) priv).get("yy_rtc_app_id_key") : null;
        return built && appId != null && !TextUtils.isEmpty(appId.toString());
    }

    public BLMInternalMediaDevice getInternalMediaDevice() {
        return built ? internalDevice : null;
    }

    public BLMExternalMediaDevice getExternalMediaDevice() {
        return built ? externalDevice : null;
    }

    public void joinRoom(String roomId, BLMUser user, BLMJoinRoomListener listener) {
        if (!built || TextUtils.isEmpty(roomId)) {
            listener.onResult(-1, BLMJoinRoomStage.JOIN, new BLMError(-1, "engine not built or empty room id"));
            return;
        }
        joinedRoom = roomId;
        listener.onResult(0, BLMJoinRoomStage.JOIN, null);
    }

    public void joinInRoom(String roomId, BLMStatusListener listener) {
        report(listener, inRoom(roomId));
    }

    public void acceptRoom(String roomId, JSONObject ext, BLMJoinRoomListener listener) {
        boolean ok = inRoom(roomId);
        listener.onResult(ok ? 0 : -1, BLMJoinRoomStage.JOIN, ok ? null : new BLMError(-1, "not in room " + roomId));
    }

    public void rejectRoom(String roomId, JSONObject ext, BLMStatusListener listener) {
        report(listener, inRoom(roomId));
    }

    public void leaveRoom(String roomId, JSONObject ext, BLMStatusListener listener) {
        boolean ok = inRoom(roomId);
        if (ok) {
            joinedRoom = null;
            publishing = false;
        }
        report(listener, ok);
    }

    public void inviteUsers(String roomId, List<BLMUser> users, JSONObject ext, BLMStatusListener listener) {
        report(listener, inRoom(roomId) && !users.isEmpty());
    }

    public void kickOffUsers(String roomId, JSONObject ext, List<BLMUser> users, BLMStatusListener listener) {
        report(listener, inRoom(roomId) && !users.isEmpty());
    }

    public void shutUpUsers(String roomId, boolean shutUp, List<BLMUser> users, BLMStatusListener listener) {
        report(listener, inRoom(roomId) && !users.isEmpty());
    }

    public void subscribeRoom(String roomId, JSONObject ext) {
        if (roomId != null) {
            subscribed.add(roomId);
        }
    }

    public void stopSubscribeRoom(String roomId, JSONObject ext) {
        subscribed.remove(roomId);
    }

    public void publishStream(BLMStatusListener listener) {
        publishing = joinedRoom != null;
        report(listener, publishing);
    }

    public void stopPublishStream() {
        publishing = false;
    }

    public void configLiveStream(BLMLiveConfig config) {
        liveConfig = config;
    }

    public void startLiveServerStreaming(BLMLiveTransferMode mode) {
        if (liveConfig != null && publishing) {
            streaming = mode;
        }
    }

    public void stopLiveServerStreaming(BLMLiveTransferMode mode) {
        if (streaming == mode) {
            streaming = null;
        }
    }

    public void muteMicrophone(boolean mute) {
        micMuted = mute;
    }

    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    public void onRelease() {
        built = false;
        joinedRoom = null;
        publishing = false;
        streaming = null;
        subscribed.clear();
        tokenService = null;
        mediaHandler = null;
        eventListener = null;
    }

    private boolean inRoom(String roomId) {
        return built && joinedRoom != null && joinedRoom.equals(roomId);
    }

    private static void report(BLMStatusListener listener, boolean ok) {
        if (listener != null) {
            listener.onResult(ok ? 0 : -1, ok ? 0 : -1, ok ? "success" : "not in room");
        }
    }
}
