/* Stand-in for the real-time audio/video engine (an outside SDK that no registry serves): the date rooms' video-chat
 * engine. No media flows. The engines made in one process share the signalling of a live room (the room id of the
 * config, or the one setLiveRoomId gives): a host starts the live (startLiveWithConfig: the host's recorder entry
 * starts its camera and hands its frames to the push, which goes to the live's RTMP url); a guest applies, and the host hears it; the host invites
 * a guest by IM uk, and the guest hears it; the guest accepts (joining the chat in the seat the invite gave, the host
 * hearing the accept and the guest's stream playing), rejects or leaves, and the host hears each; the host kicks a
 * guest off or closes the RTC room, and the guests hear it. A request that finds no such live, guest or invite, or
 * that comes after destroyEngine, completes with BLPAVErrorEngineUnavailable. Every request is logged through the log
 * delegate. */
package com.baidu.live.stream.core;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.live.stream.core.delegate.BLPAVEngineHeartBeatDelegate;
import com.baidu.live.stream.core.delegate.BLPAVEngineLogEventDelegate;
import com.baidu.live.stream.core.delegate.BLPAVEngineNetworkDelegate;
import com.baidu.live.stream.core.delegate.BLPAVEngineRoomEventDelegate;
import com.baidu.live.stream.core.delegate.BLPAVEngineStreamEventDelegate;
import com.baidu.live.stream.core.model.config.BLPAVEngineConfig;
import com.baidu.live.stream.core.model.config.BLPAVLiveConfig;
import com.baidu.live.stream.core.model.error.BLPAVError;
import com.baidu.live.stream.core.model.message.BLPAVMessageInfo;
import com.baidu.live.stream.core.model.stream.BLPAVStream;
import com.baidu.live.stream.core.model.user.BLPAVUser;
import com.baidu.live.stream.core.service.media.BLPAVMediaDevice;
import com.baidu.live.stream.recorder.IRecorderEntry;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BLPAVEngine {

    public interface BLPAVEngineCompletionHandler {
        void onCompletion(Map<String, Object> response, int error);
    }

    /** A user's state once in the chat. */
    private static final int STATE_CHATTING = 4;
    private static final List<BLPAVEngine> ENGINES = new ArrayList<>();

    private final BLPAVEngineConfig config;
    private final BLPAVEngineRoomEventDelegate roomDelegate;
    private final BLPAVEngineStreamEventDelegate streamDelegate;
    private final BLPAVEngineLogEventDelegate logDelegate;
    private final BLPAVUser currentUser = new BLPAVUser();
    private final BLPAVMediaDevice mediaDevice = new BLPAVMediaDevice();
    private String liveRoomId;
    private String rtcRoomId = "";
    private IRecorderEntry recorderEntry;
    /** The host's live: its push url while it runs. */
    private String pushingTo;
    /** The guest's invite: the host that sent it and the seat it gives. */
    private BLPAVEngine invitedBy;
    private String invitedOrder;
    private boolean applied;
    private boolean chatting;
    private boolean destroyed;
    /** The frames the host's recorder hands the live's push (counted; no media is sent). */
    private long pushedFrameCount;
    private final IRecorderEntry.OutputPixel pushedFrames = new IRecorderEntry.OutputPixel() {
        @Override
        public void onPixelRead(byte[] pixels, int width, int height) {
            if (pushingTo != null) {
                pushedFrameCount++;
            }
        }
    };

    private BLPAVEngine(BLPAVEngineConfig config, BLPAVEngineRoomEventDelegate roomDelegate,
            BLPAVEngineStreamEventDelegate streamDelegate, BLPAVEngineLogEventDelegate logDelegate) {
        this.config = config;
        this.roomDelegate = roomDelegate;
        this.streamDelegate = streamDelegate;
        this.logDelegate = logDelegate;
        this.liveRoomId = config != null ? config.roomId : null;
    }

    public static BLPAVEngine createEngineWithConfig(Context context, BLPAVEngineConfig config,
            BLPAVEngineRoomEventDelegate roomDelegate, BLPAVEngineStreamEventDelegate streamDelegate,
            BLPAVEngineNetworkDelegate networkDelegate, BLPAVEngineLogEventDelegate logDelegate,
            BLPAVEngineHeartBeatDelegate heartBeatDelegate) {
        BLPAVEngine engine = new BLPAVEngine(config, roomDelegate, streamDelegate, logDelegate);
        synchronized (ENGINES) {
            ENGINES.add(engine);
        }
        return engine;
    }

    public void setLiveRoomId(String roomId) {
        liveRoomId = roomId;
    }

    /** The host's camera recorder, which the live's video comes from. */
    public void setIRecorderEntry(IRecorderEntry entry) {
        recorderEntry = entry;
    }

    // The host's side.

    /** Starts the host's live: its camera (through the recorder entry) and the push to the live's RTMP url. */
    public void startLiveWithConfig(BLPAVLiveConfig liveConfig, BLPAVEngineCompletionHandler handler) {
        if (destroyed || liveConfig == null || TextUtils.isEmpty(liveRoomId) || TextUtils.isEmpty(liveConfig.rtmpUrl)) {
            fail("startLive", handler);
            return;
        }
        copy(liveConfig.user, currentUser);
        currentUser.order = "0";
        rtcRoomId = TextUtils.isEmpty(liveConfig.rtcRoomId) ? "rtc-" + liveRoomId : liveConfig.rtcRoomId;
        if (recorderEntry != null) {
            recorderEntry.setOutputPixelCallback(pushedFrames);
            recorderEntry.startCamera();
        }
        pushingTo = liveConfig.rtmpUrl;
        Map<String, Object> response = new HashMap<>();
        response.put("room_id", liveRoomId);
        response.put("rtc_room_id", rtcRoomId);
        done("startLive", handler, response);
    }

    public void prepareRtcRoomWithCompletion(BLPAVEngineCompletionHandler handler) {
        if (isLive()) {
            done("prepareRtcRoom", handler, null);
        } else {
            fail("prepareRtcRoom", handler);
        }
    }

    /** Invites the guest (by IM uk) of this live into the seat user.order. */
    public void inviteUser(BLPAVUser user, JSONObject ext, BLPAVEngineCompletionHandler handler) {
        final BLPAVEngine guest = isLive() && user != null ? guestOf(user.bimuk, null) : null;
        if (guest == null || guest.chatting) {
            fail("inviteUser", handler);
            return;
        }
        guest.invitedBy = this;
        guest.invitedOrder = user.order;
        guest.applied = false;
        guest.tellRoom(d -> d.onRoomReceivedInvite(liveRoomId, rtcRoomId, copy(currentUser, new BLPAVUser()), ext));
        done("inviteUser", handler, null);
    }

    /** Withdraws the invite of the guest user.userId. */
    public void cancelInviteUser(BLPAVUser user, JSONObject ext, BLPAVEngineCompletionHandler handler) {
        BLPAVEngine guest = isLive() && user != null ? guestOf(null, user.userId) : null;
        if (guest == null || guest.invitedBy != this) {
            fail("cancelInviteUser", handler);
            return;
        }
        guest.invitedBy = null;
        guest.tellRoom(d -> d.onRoomReceivedInviteCancel(liveRoomId, rtcRoomId, copy(currentUser, new BLPAVUser()), ext));
        done("cancelInviteUser", handler, null);
    }

    /** Turns down the application of the guest user.userId. */
    public void rejectApplyWithExt(BLPAVUser user, JSONObject ext, BLPAVEngineCompletionHandler handler) {
        BLPAVEngine guest = isLive() && user != null && user.userId != null ? guestOf(null, user.userId) : null;
        if (guest == null || !guest.applied) {
            fail("rejectApply", handler);
            return;
        }
        guest.applied = false;
        done("rejectApply", handler, null);
    }

    /** Takes the guest (by IM uk) out of the chat; the guest hears it. */
    public void kickoffUser(BLPAVUser user, JSONObject ext, BLPAVEngineCompletionHandler handler) {
        BLPAVEngine guest = isLive() && user != null ? guestOf(user.bimuk, null) : null;
        if (guest == null || !guest.chatting) {
            fail("kickoffUser", handler);
            return;
        }
        guest.leaveChat();
        BLPAVUser kicked = copy(guest.currentUser, new BLPAVUser());
        guest.tellRoom(d -> d.onRoomUserKickoffed(liveRoomId, rtcRoomId, kicked, ext));
        done("kickoffUser", handler, null);
    }

    /** Closes the RTC room: the guests in the chat leave it, hearing so. */
    public void closeWithExt(JSONObject ext, BLPAVEngineCompletionHandler handler) {
        if (!isLive()) {
            fail("close", handler);
            return;
        }
        BLPAVUser host = copy(currentUser, new BLPAVUser());
        for (BLPAVEngine guest : guests()) {
            if (guest.chatting || guest.invitedBy == this) {
                guest.leaveChat();
                guest.tellRoom(d -> d.onRtcRoomClosed(liveRoomId, rtcRoomId, host, ext));
            }
        }
        done("close", handler, null);
    }

    public void closeLiveWithCompletion() {
        closeLiveWithCompletion(null);
    }

    /** Ends the host's live (its push and camera), or the guest's chat. */
    public void closeLiveWithCompletion(BLPAVEngineCompletionHandler handler) {
        if (destroyed) {
            fail("closeLive", handler);
            return;
        }
        if (pushingTo != null) {
            pushingTo = null;
            if (recorderEntry != null) {
                recorderEntry.stopCamera();
            }
        }
        leaveChat();
        done("closeLive", handler, null);
    }

    // The guest's side.

    /** Applies to the live of this engine's room as user. */
    public void applyMyself(BLPAVUser user, BLPAVEngineCompletionHandler handler) {
        BLPAVEngine host = hostOf(liveRoomId);
        if (destroyed || host == null || user == null) {
            fail("applyMyself", handler);
            return;
        }
        copy(user, currentUser);
        applied = true;
        BLPAVUser applicant = copy(user, new BLPAVUser());
        host.tellRoom(d -> d.onRoomReceivedApply(liveRoomId, host.rtcRoomId, applicant, null));
        done("applyMyself", handler, null);
    }

    public void cancelApplyWithExt(JSONObject ext, BLPAVEngineCompletionHandler handler) {
        BLPAVEngine host = hostOf(liveRoomId);
        if (destroyed || host == null || !applied) {
            fail("cancelApply", handler);
            return;
        }
        applied = false;
        BLPAVUser applicant = copy(currentUser, new BLPAVUser());
        host.tellRoom(d -> d.onRoomReceivedApplyCancel(liveRoomId, host.rtcRoomId, applicant, ext));
        done("cancelApply", handler, null);
    }

    /** Accepts the invite: joins the chat in the invite's seat; the host hears the accept and the guest's stream. */
    public void acceptWithExt(JSONObject ext, BLPAVEngineCompletionHandler handler) {
        final BLPAVEngine host = invitedBy;
        if (destroyed || host == null || !host.isLive()) {
            fail("accept", handler);
            return;
        }
        invitedBy = null;
        chatting = true;
        currentUser.order = invitedOrder;
        currentUser.state = STATE_CHATTING;
        BLPAVUser guest = copy(currentUser, new BLPAVUser());
        host.tellRoom(d -> d.onRoomReceivedInviteAccept(host.liveRoomId, host.rtcRoomId, guest, ext));
        host.tellRoom(d -> d.onRoomUserJoined(host.liveRoomId, host.rtcRoomId, guest, ext));
        final BLPAVStream stream = new BLPAVStream();
        stream.order = currentUser.order;
        stream.imuk = currentUser.bimuk;
        stream.state = 1;
        if (host.streamDelegate != null && !host.destroyed) {
            host.streamDelegate.onStreamStateChanged(stream);
        }
        done("accept", handler, null);
    }

    public void rejectWithExt(JSONObject ext, BLPAVEngineCompletionHandler handler) {
        final BLPAVEngine host = invitedBy;
        if (destroyed || host == null) {
            fail("reject", handler);
            return;
        }
        invitedBy = null;
        BLPAVUser guest = copy(currentUser, new BLPAVUser());
        host.tellRoom(d -> d.onRoomReceivedInviteReject(host.liveRoomId, host.rtcRoomId, guest, ext));
        done("reject", handler, null);
    }

    public void leaveWithExt(JSONObject ext, BLPAVEngineCompletionHandler handler) {
        final BLPAVEngine host = hostOf(liveRoomId);
        if (destroyed || !chatting) {
            fail("leave", handler);
            return;
        }
        leaveChat();
        if (host != null) {
            BLPAVUser guest = copy(currentUser, new BLPAVUser());
            host.tellRoom(d -> d.onRoomUserLeaved(host.liveRoomId, host.rtcRoomId, guest, ext));
        }
        done("leave", handler, null);
    }

    // Both sides.

    public void prepareBeautyResourceWithCompletion(boolean useYYBeauty, BLPAVEngineCompletionHandler handler) {
        fail("prepareBeautyResource (no beauty resources here)", handler);
    }

    public boolean isBeautyResourceReady() {
        return false;
    }

    public BLPAVUser currentUser() {
        return currentUser;
    }

    public BLPAVMediaDevice getMediaDevice() {
        return mediaDevice;
    }

    public void onReceiveIMB2CMsgInfo(BLPAVMessageInfo info) {
        ubcLogMessage("IM message type " + (info != null ? info.type : -1) + " received");
    }

    public void setSetRuntimeClassLoader(ClassLoader classLoader) {
    }

    public void ubcLogMessage(String message) {
        if (logDelegate != null && !destroyed) {
            logDelegate.avEngineVerboseLogReport(message);
        }
    }

    public void destroyEngine() {
        closeLiveWithCompletion(null);
        destroyed = true;
        synchronized (ENGINES) {
            ENGINES.remove(this);
        }
    }

    private boolean isLive() {
        return !destroyed && pushingTo != null;
    }

    private void leaveChat() {
        chatting = false;
        applied = false;
        invitedBy = null;
        currentUser.state = 0;
    }

    private List<BLPAVEngine> guests() {
        List<BLPAVEngine> in = new ArrayList<>();
        synchronized (ENGINES) {
            for (BLPAVEngine engine : ENGINES) {
                if (engine != this && !engine.destroyed && TextUtils.equals(engine.liveRoomId, liveRoomId)) {
                    in.add(engine);
                }
            }
        }
        return in;
    }

    /** The guest of this live with the IM uk (or else the user id) given. */
    private BLPAVEngine guestOf(String bimuk, String userId) {
        for (BLPAVEngine guest : guests()) {
            if (bimuk != null ? bimuk.equals(guest.currentUser.bimuk) : userId != null && userId.equals(guest.currentUser.userId)) {
                return guest;
            }
        }
        return null;
    }

    private static BLPAVEngine hostOf(String roomId) {
        synchronized (ENGINES) {
            for (BLPAVEngine engine : ENGINES) {
                if (engine.isLive() && TextUtils.equals(engine.liveRoomId, roomId)) {
                    return engine;
                }
            }
        }
        return null;
    }

    private static BLPAVUser copy(BLPAVUser from, BLPAVUser to) {
        if (from != null) {
            to.userId = from.userId;
            to.bimuk = from.bimuk;
            to.uk = from.uk;
            to.appId = from.appId;
            to.appVer = from.appVer;
            to.cuid = from.cuid;
            to.role = from.role;
            to.order = from.order;
            to.state = from.state;
            to.ext = from.ext;
        }
        return to;
    }

    private interface RoomEvent {
        void send(BLPAVEngineRoomEventDelegate delegate);
    }

    private void tellRoom(RoomEvent event) {
        if (roomDelegate != null && !destroyed) {
            event.send(roomDelegate);
        }
    }

    private void done(String request, BLPAVEngineCompletionHandler handler, Map<String, Object> response) {
        ubcLogMessage(request + ": done" + (liveRoomId != null ? " (room " + liveRoomId + ")" : ""));
        if (handler != null) {
            handler.onCompletion(response == null ? Collections.<String, Object>emptyMap() : response,
                    BLPAVError.BLPAVErrorNone.error);
        }
    }

    private void fail(String request, BLPAVEngineCompletionHandler handler) {
        ubcLogMessage(request + ": not carried out" + (liveRoomId != null ? " (room " + liveRoomId + ")" : ""));
        if (handler != null) {
            handler.onCompletion(Collections.<String, Object>emptyMap(), BLPAVError.BLPAVErrorEngineUnavailable.error);
        }
    }
}
