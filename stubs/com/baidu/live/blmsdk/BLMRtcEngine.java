/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk;

import android.content.Context;
import android.text.TextUtils;
import com.baidu.live.blmsdk.config.BLMLiveConfig;
import com.baidu.live.blmsdk.config.enums.BLMRtcType;
import com.baidu.live.blmsdk.listener.BLMCreateRoomStatusListener;
import com.baidu.live.blmsdk.config.enums.BLMLiveTransferMode;
import com.baidu.live.blmsdk.listener.BLMEngineEventListener;
import com.baidu.live.blmsdk.listener.BLMEngineMediaHandler;
import com.baidu.live.blmsdk.listener.BLMJoinRoomListener;
import com.baidu.live.blmsdk.listener.BLMStatusListener;
import com.baidu.live.blmsdk.listener.rtc.IYYRtcGenTokenService;
import com.baidu.live.blmsdk.module.BLMUser;
import com.baidu.live.blmsdk.module.common.BLMError;
import com.baidu.live.blmsdk.module.rtc.BLMJoinRoomStage;
import com.baidu.live.blmsdk.module.rtc.BLMStream;
import com.baidu.live.blmsdk.module.rtc.BLMStreamState;
import com.baidu.live.blmsdk.rtc.BLMExternalMediaDevice;
import com.baidu.live.blmsdk.rtc.BLMInternalMediaDevice;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONObject;

/**
 * Keeps the room/publish/mute state the callers drive and answers each call from it: calls on a room
 * the engine has not joined (or after onRelease) fail with code -1. No media flows.
 * The engines built in this process share one signalling: an invite from an engine in a room reaches
 * the engine whose user it names; accepting joins that room (publishing when the settings say
 * is_auto_publish), and each side is told of the other's stream, its arrival and its leaving. A room this engine
 * created (createRoom) can be closed by it; everyone in it or invited to it hears so. An inviter hears its callee
 * ring; a user kicked off leaves the room (hearing so), and the others hear the user's stream go and the user leave.
 */
public class BLMRtcEngine {
    /** The operation type a reject reports to its status listener. */
    private static final int TYPE_REJECT = 5;
    private static final List<BLMRtcEngine> BUILT = new ArrayList<>();
    private static boolean verbose;
    private final Context context;
    private final Set<String> invitedTo = new HashSet<>();
    private final Set<String> created = new HashSet<>();
    private BLMUser user;
    private String cloudConfig;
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
        this.context = context;
    }

    public static void setVerboseEnable(boolean enable) {
        verbose = enable;
    }

    public static void setVerboseEnable(boolean enable, boolean logEnable) {
        verbose = enable;
    }

    public void setCloudRtcConfig(String config) {
        cloudConfig = config;
    }

    /** The user this engine joined a room as; else the signed-in IM account. */
    public BLMUser myself() {
        if (user != null) {
            return user;
        }
        BLMUser me = new BLMUser();
        me.imUk = com.baidu.android.imsdk.account.AccountManager.getUK(context);
        return me;
    }

    /** The user this engine acts as before it joins a room (the IM account its host signed in with). */
    public void setMyself(BLMUser user) {
        this.user = user;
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

    public boolean buildRtc() {
        built = true;
        synchronized (BUILT) {
            BUILT.add(this);
        }
        return true;
    }

    /** The RTC type forced by the settings (rtc_force_type_key), else Baidu RTC. */
    public BLMRtcType getRtcType() {
        Object forced = params.get("rtc_force_type_key");
        return forced instanceof BLMRtcType ? (BLMRtcType) forced : BLMRtcType.BDRTC;
    }

    /** Creates a signalling room, answering its id. */
    public void createRoom(BLMCreateRoomStatusListener listener) {
        if (!built) {
            listener.onResult(null, -1, "engine not built");
            return;
        }
        String roomId = UUID.randomUUID().toString();
        created.add(roomId);
        listener.onResult(roomId, 0, "");
    }

    /** Joins roomId as this engine's user. */
    public void joinRoom(String roomId, BLMJoinRoomListener listener) {
        joinRoom(roomId, myself(), listener);
    }

    /** The YY app id comes from the private params given to configParamSetting. */
    public boolean isRtcAppIdValid() {
        Object priv = params.get("yy_rtc_private_params_key");
        Object appId = priv instanceof Map ? ((Map<?, ?>) priv).get("yy_rtc_app_id_key") : null;
        return built && appId != null && !TextUtils.isEmpty(appId.toString());
    }

    public BLMInternalMediaDevice getInternalMediaDevice() {
        return internalDevice;
    }

    public BLMExternalMediaDevice getExternalMediaDevice() {
        return externalDevice;
    }

    public void joinRoom(String roomId, BLMUser user, BLMJoinRoomListener listener) {
        if (!built || TextUtils.isEmpty(roomId)) {
            listener.onResult(-1, BLMJoinRoomStage.JOIN, new BLMError(-1, "engine not built or empty room id"));
            return;
        }
        joinedRoom = roomId;
        this.user = user;
        listener.onResult(0, BLMJoinRoomStage.JOIN, null);
        if (Boolean.TRUE.equals(params.get("is_auto_publish"))) {
            publishing = true;
            listener.onResult(0, BLMJoinRoomStage.PUBLISH, null);
            for (BLMRtcEngine other : others(roomId)) {
                other.tell(e -> e.onStreamStateChanged(streamOf(roomId, myself()), BLMStreamState.BLMSTREAMSTATE_ARRIVAL));
            }
        }
    }

    /** Closes a room this engine created or is in: the others in it or invited to it hear so. */
    public void closeRoom(String roomId, JSONObject ext, BLMStatusListener listener) {
        boolean ok = built && roomId != null && (created.remove(roomId) || roomId.equals(joinedRoom));
        if (ok) {
            for (BLMRtcEngine other : built()) {
                if (other == this) {
                    continue;
                }
                boolean invited = other.invitedTo.remove(roomId);
                if (roomId.equals(other.joinedRoom)) {
                    other.joinedRoom = null;
                    other.publishing = false;
                    invited = true;
                }
                if (invited) {
                    other.tell(e -> e.onRoomClosed(roomId));
                }
            }
            if (roomId.equals(joinedRoom)) {
                joinedRoom = null;
                publishing = false;
            }
        }
        report(listener, ok);
    }

    /** Withdraws the invites of users to roomId; each hears of it. */
    public void cancelInviteUsers(String roomId, List<BLMUser> users, JSONObject ext, BLMStatusListener listener) {
        boolean ok = inRoom(roomId) && users != null && !users.isEmpty();
        if (ok) {
            for (BLMRtcEngine other : built()) {
                for (BLMUser invited : users) {
                    if (other != this && invited != null && invited.imUk == other.myself().imUk
                            && other.invitedTo.remove(roomId)) {
                        other.tell(e -> e.onRoomReceivedInviteCancel(roomId, myself(), ext));
                    }
                }
            }
        }
        report(listener, ok);
    }

    public void joinInRoom(String roomId, BLMStatusListener listener) {
        report(listener, inRoom(roomId));
    }

    /** Accepts a pending invite to roomId by joining it, or confirms the room already joined. */
    public void acceptRoom(String roomId, JSONObject ext, BLMJoinRoomListener listener) {
        if (built && roomId != null && invitedTo.remove(roomId)) {
            joinedRoom = roomId;
            listener.onResult(0, BLMJoinRoomStage.JOIN, null);
            for (BLMRtcEngine other : others(roomId)) {
                other.tell(e -> e.onRoomReceivedInviteAccept(roomId, myself(), ext));
                other.tell(e -> e.onRoomUserJoined(roomId, myself(), ext));
            }
            if (Boolean.TRUE.equals(params.get("is_auto_publish"))) {
                publishing = true;
                listener.onResult(0, BLMJoinRoomStage.PUBLISH, null);
                for (BLMRtcEngine other : others(roomId)) {
                    other.tell(e -> e.onStreamStateChanged(streamOf(roomId, myself()), BLMStreamState.BLMSTREAMSTATE_ARRIVAL));
                }
            }
            for (BLMRtcEngine other : others(roomId)) {
                if (other.publishing) {
                    tell(e -> e.onStreamStateChanged(streamOf(roomId, other.myself()), BLMStreamState.BLMSTREAMSTATE_ARRIVAL));
                }
            }
            return;
        }
        boolean ok = inRoom(roomId);
        listener.onResult(ok ? 0 : -1, BLMJoinRoomStage.JOIN, ok ? null : new BLMError(-1, "not in room " + roomId));
    }

    /** Turns down a pending invite to roomId (telling the inviters), or a room already joined. */
    public void rejectRoom(String roomId, JSONObject ext, BLMStatusListener listener) {
        if (built && roomId != null && invitedTo.remove(roomId)) {
            for (BLMRtcEngine other : others(roomId)) {
                other.tell(e -> e.onRoomReceivedInviteReject(roomId, myself(), ext));
            }
            report(listener, TYPE_REJECT, true);
            return;
        }
        report(listener, TYPE_REJECT, inRoom(roomId));
    }

    public void leaveRoom(String roomId, JSONObject ext, BLMStatusListener listener) {
        boolean ok = inRoom(roomId);
        if (ok) {
            for (BLMRtcEngine other : others(roomId)) {
                if (publishing) {
                    other.tell(e -> e.onStreamStateChanged(streamOf(roomId, myself()), BLMStreamState.BLMSTREAMSTATE_REMOVE));
                }
                other.tell(e -> e.onRoomUserLeaved(roomId, myself(), ext));
            }
            joinedRoom = null;
            publishing = false;
        }
        report(listener, ok);
    }

    /** Sends the invite to each built engine whose user it names. */
    public void inviteUsers(String roomId, List<BLMUser> users, JSONObject ext, BLMStatusListener listener) {
        boolean ok = inRoom(roomId) && !users.isEmpty();
        if (ok) {
            for (BLMRtcEngine other : built()) {
                if (other == this || roomId.equals(other.joinedRoom)) {
                    continue;
                }
                for (BLMUser invited : users) {
                    if (invited != null && invited.imUk == other.myself().imUk) {
                        other.invitedTo.add(roomId);
                        other.tell(e -> e.onRoomReceivedInvite(roomId, myself(), ext));
                        BLMUser callee = other.myself();
                        tell(e -> e.onRoomReceivedRing(roomId, callee, ext));
                    }
                }
            }
        }
        report(listener, ok);
    }

    public void kickOffUsers(String roomId, JSONObject ext, List<BLMUser> users, BLMStatusListener listener) {
        boolean ok = inRoom(roomId) && !users.isEmpty();
        if (ok) {
            for (BLMRtcEngine kicked : others(roomId)) {
                for (BLMUser user : users) {
                    if (user != null && user.imUk == kicked.myself().imUk) {
                        BLMUser gone = kicked.myself();
                        boolean wasPublishing = kicked.publishing;
                        kicked.joinedRoom = null;
                        kicked.publishing = false;
                        kicked.tell(e -> e.onRoomUserKickoffed(roomId, gone, ext));
                        for (BLMRtcEngine stay : built()) {
                            if (stay != kicked && roomId.equals(stay.joinedRoom)) {
                                if (wasPublishing) {
                                    stay.tell(e -> e.onStreamStateChanged(streamOf(roomId, gone), BLMStreamState.BLMSTREAMSTATE_REMOVE));
                                }
                                stay.tell(e -> e.onRoomUserLeaved(roomId, gone, ext));
                            }
                        }
                    }
                }
            }
        }
        report(listener, ok);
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
        synchronized (BUILT) {
            BUILT.remove(this);
        }
        invitedTo.clear();
        created.clear();
        user = null;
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
        report(listener, ok ? 0 : -1, ok);
    }

    private static void report(BLMStatusListener listener, int type, boolean ok) {
        if (listener != null) {
            listener.onResult(type, ok ? 0 : -1, ok ? "success" : "not in room");
        }
    }

    private static List<BLMRtcEngine> built() {
        synchronized (BUILT) {
            return new ArrayList<>(BUILT);
        }
    }

    /** The other built engines that have joined roomId. */
    private List<BLMRtcEngine> others(String roomId) {
        List<BLMRtcEngine> in = new ArrayList<>();
        for (BLMRtcEngine other : built()) {
            if (other != this && roomId.equals(other.joinedRoom)) {
                in.add(other);
            }
        }
        return in;
    }

    private static BLMStream streamOf(String roomId, BLMUser user) {
        BLMStream stream = new BLMStream();
        stream.roomId = roomId;
        stream.imUk = user.imUk;
        return stream;
    }

    private interface Event {
        void send(BLMEngineEventListener listener);
    }

    private void tell(Event event) {
        if (eventListener != null) {
            event.send(eventListener);
        }
    }
}
