/* Stand-in for the real-time audio/video engine (an outside SDK that no registry serves): the date rooms' video-chat
 * engine. No engine runs in this build: every request is logged through the log delegate and completes with
 * BLPAVErrorEngineUnavailable, so no chat connects; the viewer stays a user who is not in the chat. */
package com.baidu.live.stream.core;

import android.content.Context;

import com.baidu.live.stream.core.delegate.BLPAVEngineHeartBeatDelegate;
import com.baidu.live.stream.core.delegate.BLPAVEngineLogEventDelegate;
import com.baidu.live.stream.core.delegate.BLPAVEngineNetworkDelegate;
import com.baidu.live.stream.core.delegate.BLPAVEngineRoomEventDelegate;
import com.baidu.live.stream.core.delegate.BLPAVEngineStreamEventDelegate;
import com.baidu.live.stream.core.model.config.BLPAVEngineConfig;
import com.baidu.live.stream.core.model.error.BLPAVError;
import com.baidu.live.stream.core.model.message.BLPAVMessageInfo;
import com.baidu.live.stream.core.model.user.BLPAVUser;
import com.baidu.live.stream.core.service.media.BLPAVMediaDevice;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

public class BLPAVEngine {

    public interface BLPAVEngineCompletionHandler {
        void onCompletion(Map<String, Object> response, int error);
    }

    private final BLPAVEngineConfig config;
    private final BLPAVEngineLogEventDelegate logDelegate;
    private final BLPAVUser currentUser = new BLPAVUser();
    private final BLPAVMediaDevice mediaDevice = new BLPAVMediaDevice();
    private boolean destroyed;

    private BLPAVEngine(BLPAVEngineConfig config, BLPAVEngineLogEventDelegate logDelegate) {
        this.config = config;
        this.logDelegate = logDelegate;
    }

    public static BLPAVEngine createEngineWithConfig(Context context, BLPAVEngineConfig config,
            BLPAVEngineRoomEventDelegate roomDelegate, BLPAVEngineStreamEventDelegate streamDelegate,
            BLPAVEngineNetworkDelegate networkDelegate, BLPAVEngineLogEventDelegate logDelegate,
            BLPAVEngineHeartBeatDelegate heartBeatDelegate) {
        return new BLPAVEngine(config, logDelegate);
    }

    private void unavailable(String request, BLPAVEngineCompletionHandler handler) {
        ubcLogMessage(request + ": no engine" + (config != null ? " (room " + config.roomId + ")" : ""));
        if (handler != null) {
            handler.onCompletion(Collections.<String, Object>emptyMap(), BLPAVError.BLPAVErrorEngineUnavailable.error);
        }
    }

    public void applyMyself(BLPAVUser user, BLPAVEngineCompletionHandler handler) {
        unavailable("applyMyself", handler);
    }

    public void cancelApplyWithExt(JSONObject ext, BLPAVEngineCompletionHandler handler) {
        unavailable("cancelApply", handler);
    }

    public void acceptWithExt(JSONObject ext, BLPAVEngineCompletionHandler handler) {
        unavailable("accept", handler);
    }

    public void rejectWithExt(JSONObject ext, BLPAVEngineCompletionHandler handler) {
        unavailable("reject", handler);
    }

    public void leaveWithExt(JSONObject ext, BLPAVEngineCompletionHandler handler) {
        unavailable("leave", handler);
    }

    public void closeLiveWithCompletion() {
        closeLiveWithCompletion(null);
    }

    public void closeLiveWithCompletion(BLPAVEngineCompletionHandler handler) {
        unavailable("closeLive", handler);
    }

    public void prepareBeautyResourceWithCompletion(boolean useYYBeauty, BLPAVEngineCompletionHandler handler) {
        unavailable("prepareBeautyResource", handler);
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
        ubcLogMessage("IM message type " + (info != null ? info.type : -1) + " not handled: no engine");
    }

    public void setSetRuntimeClassLoader(ClassLoader classLoader) {
    }

    public void ubcLogMessage(String message) {
        if (logDelegate != null && !destroyed) {
            logDelegate.avEngineVerboseLogReport(message);
        }
    }

    public void destroyEngine() {
        destroyed = true;
    }
}
