/*
 * Base of the live room's state objects. It records the current numeric state, reports each change
 * as a "staytime_masterlive_helper" event and maps states to actions on the room operator. Changes
 * are requested through context.stateController (the LiveStateManager), which calls back into
 * handleStateChange, so a handler can chain into the next state, as 4 does into 5 on reopen.
 * Subclasses supply start, which enter calls after storing the LiveInfo, and onError. A null
 * roomOperator makes every operator action a no-op.
 */
package com.baidu.live.master.core.state;

import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.core.AlaMasterLiveRoomOpearator;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.LiveInfo;
import com.baidu.live.master.data.LiveUpdateData;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.utils.LiveSession;

public abstract class LiveState2 {
    protected AlaMasterLiveContext context;
    protected LiveInfo liveInfo;
    protected LiveStateListener listener;
    protected AlaMasterLiveRoomOpearator roomOperator;
    /**
     * Last state passed to handleStateChange, 0 before the first change; isPushing tests it for 5,
     * and subclasses read it so they do not re-enter 4.
     */
    protected int state;

    public abstract void onError(int code, String message);

    public abstract void start();

    public LiveState2(AlaMasterLiveContext alaMasterLiveContext) {
        this.context = alaMasterLiveContext;
    }

    public void setRoomOperator(AlaMasterLiveRoomOpearator alaMasterLiveRoomOpearator) {
        this.roomOperator = alaMasterLiveRoomOpearator;
    }

    protected void handleStateChange(short newState, Object data) {
        // The state is stored and the event sent before the switch, for every value, so the event
        // goes out even for states the switch ignores.
        this.state = newState;
        EventParams eventParams = new EventParams("staytime_masterlive_helper");
        eventParams.addIntParam("KEY_HK_START_HELPER_STATE", newState);
        EventDispatcher.getInstance().dispatch(eventParams);
        switch (newState) {
            case 0:
            default:
                return;
            case 1:
                return;
            case 2:
                if (this.roomOperator != null) {
                    this.roomOperator.prepareLiveRoom();
                    return;
                }
                return;
            case 3:
                if (this.roomOperator != null) {
                    this.roomOperator.onResume();
                    return;
                }
                return;
            case 4:
                // A payload that is not a LiveInfo becomes null: the listener still gets
                // onLiveInfo(null), but no start is requested and no reopen follows.
                LiveInfo liveInfo = data instanceof LiveInfo ? (LiveInfo) data : null;
                if (this.roomOperator != null) {
                    // Audio-only lives skip onStartLiveRequested but still reach the listener.
                    if (liveInfo != null && !liveInfo.isAudio) {
                        this.roomOperator.onStartLiveRequested(liveInfo);
                    }
                    if (this.listener != null) {
                        this.listener.onLiveInfo(liveInfo);
                    }
                    // A reopened live goes straight on to pushing (state 5), and only when an
                    // operator is set.
                    if (liveInfo != null && liveInfo.isReopen) {
                        this.context.stateController.changeState((short) 5, null);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                if (this.roomOperator != null) {
                    // The push path is picked in order: live type seven pushes with (3, 1);
                    // otherwise speech connect creates an RTC room first, and any other live
                    // pushes with (1, 1) and hides the link mic.
                    StreamConfigManager.getInstance().setHasStartedPush(true);
                    if (LiveSession.getInstance().isLiveTypeSeven()) {
                        this.roomOperator.startPushStream(3, 1, null);
                    } else if (StreamConfigManager.getInstance().mConfigData.isSpeechConnect()) {
                        BIMRtcAssist.putProcessLogMsg("link open , push start", "");
                        this.roomOperator.startCreateRoom();
                    } else {
                        BIMRtcAssist.putProcessLogMsg("link close, rtmp push start", "");
                        this.roomOperator.startPushStream(1, 1, null);
                        this.roomOperator.hideLinkMic();
                    }
                }
                return;
            case 6:
                if (this.roomOperator != null) {
                    this.roomOperator.stopPreviewIfReady();
                    return;
                }
                return;
            case 7:
                if (this.roomOperator != null) {
                    this.roomOperator.stopPreview();
                    return;
                }
                return;
            case 8:
                // A payload that is not a Short ends with reason 0.
                short endReason = data instanceof Short ? ((Short) data).shortValue() : 0;
                if (this.roomOperator != null) {
                    this.roomOperator.onLiveEnd(endReason);
                    return;
                }
                return;
        }
    }

    public void enter(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        start();
    }

    @Deprecated
    public void notifyRecordStatus(LiveUpdateData liveUpdateData) {
        if (this.context != null && this.context.stateController != null) {
            this.context.stateController.changeState((short) 5, liveUpdateData);
        }
    }

    public void reportError(int code, String message) {
        if (this.roomOperator != null) {
            this.roomOperator.onRecorderError(code, message);
        }
    }

    /**
     * Ending goes through state 8 with endReason as its payload. It is not a direct switch to
     * state endReason.
     */
    public void changeState(short endReason) {
        if (this.context != null && this.context.stateController != null) {
            this.context.stateController.changeState((short) 8, endReason);
        }
    }

    public void onPause() {
        if (this.roomOperator != null) {
            this.roomOperator.onAppBackground();
        }
    }

    public void onResume() {
        if (this.roomOperator != null) {
            this.roomOperator.onAppForeground();
        }
    }

    public void onStop() {
        if (this.roomOperator != null) {
            this.roomOperator.onViewDetach();
        }
    }

    public void onDestroy() {
        if (this.roomOperator != null) {
            this.roomOperator.onLiveResume();
        }
    }

    public boolean isPushing() {
        // True only while 5 is the last state set; a later state such as 6 or 8 makes it false.
        return this.state == 5;
    }

    public void setListener(LiveStateListener liveStateListener) {
        this.listener = liveStateListener;
    }
}
