/*
 * Drives the host's live room. It builds the shared AlaMasterLiveContext from the activity's views
 * and recorder, sets itself as the context's stateController and keeps one current LiveState2
 * chosen by switchMode. Every state change goes through changeState, which sets up the room view
 * on state 1 and then hands the state to the current state object. Lifecycle, key, permission and
 * network calls are forwarded to that state, the room operator and the live middleware. switchMode
 * must run before start or updateState, since with no current state those calls do nothing.
 */
package com.baidu.live.master.core.state;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.live.master.AlaMasterLiveRoomActivity;
import com.baidu.live.master.core.AlaMasterLiveRoomOpearator;
import com.baidu.live.master.core.render.LiveRenderView;
import com.baidu.live.master.data.AlaLiveRecorderPerfData;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.LiveInfo;
import com.baidu.live.master.data.LiveStartParams;
import com.baidu.live.master.data.LiveState;
import com.baidu.live.master.data.RoomParams;
import com.baidu.live.master.data.LiveUpdateData;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.liveroom.middleware.LiveMiddleware;
import com.baidu.live.master.messages.AlaCanCloseLiveResponseMessage;
import com.baidu.live.master.order.LiveRoomModel;
import com.baidu.live.master.panel.AlaLiveView;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tieba.rotation.AutoRotateHelper;

public class LiveStateManager {
    private LiveState2 currentState;
    private LiveInfo liveInfo;
    private LiveMiddleware liveMiddleware;
    private LiveStateListener listener;
    /**
     * Created once with the manager; the operator and each state object are given this same
     * instance.
     */
    private AlaMasterLiveContext context = new AlaMasterLiveContext();
    private AlaMasterLiveRoomOpearator roomOperator;
    /** The live asked for on the prepare page, to create on the server. */
    private RoomParams roomParams;

    /**
     * No state object exists after construction, so state changes and setLiveInfo do nothing until
     * switchMode picks a mode.
     */
    public LiveStateManager(AlaMasterLiveRoomActivity alaMasterLiveRoomActivity, AlaLiveRecorder alaLiveRecorder, AlaLiveView alaLiveView, LiveRenderView liveRenderView, ViewGroup viewGroup, AutoRotateHelper autoRotateHelper) {
        this.context.pageContext = alaMasterLiveRoomActivity.getPageContext();
        this.context.liveRecorder = alaLiveRecorder;
        this.context.renderContainer = liveRenderView;
        this.context.liveView = alaLiveView;
        this.context.rootView = viewGroup;
        this.context.screenOrientationSwitchUtil = autoRotateHelper;
        this.context.stateController = this;
        this.context.perfData = new AlaLiveRecorderPerfData();
        this.roomOperator = new AlaMasterLiveRoomOpearator(this.context);
    }

    public void setLiveModel(LiveRoomModel liveRoomModel) {
        this.context.liveModel = liveRoomModel;
    }

    /**
     * Whether a live may be started now: the preview is up (states 2 and 3) and nothing is being
     * started or pushed yet.
     */
    public boolean canOperate() {
        // With no state object yet, this is false.
        return this.currentState != null && (this.currentState.state == 2 || this.currentState.state == 3);
    }

    /**
     * The room moves on with what the operator was given: a live from the prepare page
     * (RoomParams) or a live being reopened (LiveStartParams) is entered (state 4). The host
     * (LiveStateListener.onLiveInfo) then has the server create the new live's room with
     * getRoomParams, and setRecordStatus moves on to pushing once it has.
     */
    public void updateState(LiveState state) {
        // A fresh LiveInfo per call that holds only the fields its params type has. For example, a
        // RoomParams gives title, landscape and audio but never isReopen, so it never takes the
        // reopen jump to state 5.
        LiveInfo info = new LiveInfo();
        if (state instanceof RoomParams) {
            RoomParams params = (RoomParams) state;
            this.roomParams = params;
            info.title = params.title;
            info.isLandscapeMode = params.isLandscapeMode;
            info.isAudio = params.isAudio;
        } else if (state instanceof LiveStartParams) {
            LiveStartParams params = (LiveStartParams) state;
            // Cleared so getRoomParams does not return an earlier prepare-page request.
            this.roomParams = null;
            info.isReopen = params.isReopen;
            info.forumId = params.forumId;
            info.forumName = params.forumName;
            info.liveType = params.liveType;
            info.title = params.title;
            info.clarity = params.clarity;
            info.gameId = params.gameId;
            info.gameName = params.gameName;
            info.isLandscapeMode = params.isLandscapeMode;
        } else {
            // Any other LiveState type leaves roomParams and liveInfo unchanged.
            return;
        }
        // setLiveInfo stores the info and calls enter on the current state, which runs its start;
        // RecordingState then requests state 4.
        setLiveInfo(info);
    }

    /**
     * What the prepare page asked the new live to be (title, covers, label, ...), for the create
     * request; null for a reopened live.
     */
    public RoomParams getRoomParams() {
        return roomParams;
    }

    public void setStateListener(LiveStateListener liveStateListener) {
        this.listener = liveStateListener;
        // Also pushed into the current state, because handleStateChange reads the listener from
        // the state object; switchMode copies it into each new state.
        if (this.currentState != null) {
            this.currentState.setListener(liveStateListener);
        }
    }

    public void refresh() {
        if (this.roomOperator != null) {
            this.roomOperator.reloadBeauty();
        }
    }

    public void changeState(short newState, Object data) {
        // State 1 sets up the room view; only room modes 1 and 2 go on
        if (newState == 1 && this.roomOperator != null) {
            RoomConfig roomConfig = data instanceof RoomConfig ? (RoomConfig) data : null;
            // setupRoomView runs before the mode check, so the view is set up even when its mode
            // is not 1 or 2. In that case the whole change is dropped and state 1 never reaches
            // the state object.
            int roomMode = this.roomOperator.setupRoomView(roomConfig);
            if (roomMode == 1 || roomMode == 2) {
                this.context.setRoomMode(roomMode);
            } else {
                return;
            }
        }
        // States other than 1 skip the room setup and pass straight through.
        if (this.currentState != null) {
            this.currentState.handleStateChange(newState, data);
        }
    }

    public void start(RoomConfig roomConfig) {
        // A start begins at state 1. RecordingState then starts the recorder and requests 2;
        // ScreenRecordState requests 2 directly.
        changeState((short) 1, roomConfig);
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        if (this.currentState != null) {
            this.currentState.enter(liveInfo);
        }
    }

    public void onError(int code, String message) {
        if (this.currentState != null) {
            this.currentState.onError(code, message);
        }
    }

    @Deprecated
    public void setRecordStatus(LiveUpdateData liveUpdateData) {
        if (this.currentState != null) {
            this.currentState.notifyRecordStatus(liveUpdateData);
        }
    }

    public void reportError(int code, String message) {
        if (this.currentState != null) {
            this.currentState.reportError(code, message);
        }
    }

    public void stop(short endReason) {
        // The end reason travels as the payload of state 8, handled before the middleware stops.
        if (this.currentState != null) {
            this.currentState.changeState(endReason);
        }
        if (this.liveMiddleware != null) {
            this.liveMiddleware.stop();
        }
    }

    public void switchMode(int mode) {
        // Asking for the mode already held keeps the state object and its stored state; a mode
        // other than 1 or 2 also does nothing.
        if (mode == 1 && !(this.currentState instanceof RecordingState)) {
            // A new state object starts at state 0 with no LiveInfo, so a later setLiveInfo is
            // needed before its start has data.
            this.currentState = new RecordingState(this.context);
        } else if (mode == 2 && !(this.currentState instanceof ScreenRecordState)) {
            this.currentState = new ScreenRecordState(this.context);
        } else {
            return;
        }
        // Operator and listener are handed over before any state change can reach the new object.
        this.currentState.setRoomOperator(this.roomOperator);
        this.currentState.setListener(this.listener);
    }

    public void updateLayout(int currentWidth, int currentHeight, int captureOrientation) {
        if (this.roomOperator != null) {
            this.roomOperator.onVideoConfigChanged(currentWidth, currentHeight, captureOrientation);
        }
    }

    public void onKeyboardChanged(boolean shown) {
        if (this.roomOperator != null) {
            this.roomOperator.onPanelVisibilityChanged(shown);
        }
        if (this.liveMiddleware != null) {
            this.liveMiddleware.keyboardChanged(shown, TbadkCoreApplication.getInst().getKeyboardHeight());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (this.roomOperator != null) {
            this.roomOperator.onActivityResultHandled(requestCode, resultCode, intent);
        }
        if (this.liveMiddleware != null) {
            this.liveMiddleware.activityResult(requestCode, resultCode, intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.liveMiddleware != null) {
            this.liveMiddleware.permissionResult(requestCode, permissions, grantResults);
        }
    }

    public AlaLiveRecorderPerfData getPerfData() {
        return this.context.perfData;
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (this.roomOperator != null) {
            // With no operator the key is reported as not handled.
            return this.roomOperator.handleBackKey(keyCode, keyEvent);
        }
        return false;
    }

    public void onConfigChanged(int videoKbps, boolean networkFlag, int networkLevel, boolean isUdp) {
        if (this.roomOperator != null) {
            this.roomOperator.updateNetTip(videoKbps, networkFlag, networkLevel, isUdp);
        }
    }

    public void onBreak() {
        if (this.roomOperator != null) {
            this.roomOperator.refreshLongLiveState();
        }
    }

    public void onCanCloseResponse(AlaCanCloseLiveResponseMessage alaCanCloseLiveResponseMessage) {
        if (this.roomOperator != null) {
            this.roomOperator.onCanCloseLiveResult(alaCanCloseLiveResponseMessage);
        }
    }

    public LiveInfo getLiveInfo() {
        return this.liveInfo;
    }

    public boolean isRecording() {
        if (this.currentState != null) {
            // Recording here means the current state last reached 5 (pushing).
            return this.currentState.isPushing();
        }
        return false;
    }

    public boolean canExit() {
        if (this.listener != null) {
            // With no listener, leaving is allowed.
            return this.listener.canLeave();
        }
        return true;
    }

    public int getPlayerState() {
        if (this.context != null) {
            return this.context.getPlayState();
        }
        return 0;
    }

    public void onPostResume() {
        if (this.roomOperator != null) {
            this.roomOperator.resumeLinkMic();
        }
    }

    public void onPostPause() {
        if (this.roomOperator != null) {
            this.roomOperator.pauseLinkMic();
        }
    }

    public void onExit() {
        if (this.roomOperator != null) {
            this.roomOperator.releaseResources();
        }
        if (this.liveMiddleware != null) {
            this.liveMiddleware.exit();
        }
    }

    public void notifyListener(short state) {
        if (this.listener != null) {
            this.listener.onStateChange(state);
        }
    }

    public void setBitrate(int i) {
        if (this.roomOperator != null) {
            this.roomOperator.setApplyCount(i);
        }
    }

    public void onResume() {
        if (this.currentState != null) {
            // For RecordingState this posts enterForeground to its handler, so the recorder comes
            // back after this method returns.
            this.currentState.onResume();
        }
        if (this.roomOperator != null) {
            this.roomOperator.onLiveRoomClosed();
        }
        if (this.liveMiddleware != null) {
            this.liveMiddleware.resume();
        }
    }

    public void onPause() {
        if (this.currentState != null) {
            // For RecordingState this also sends the recorder to the background when
            // getResumeNum() is 0 or less.
            this.currentState.onPause();
        }
        if (this.liveMiddleware != null) {
            this.liveMiddleware.pause();
        }
    }

    public void onStop() {
        if (this.currentState != null) {
            this.currentState.onStop();
        }
        if (this.liveMiddleware != null) {
            this.liveMiddleware.halt();
        }
    }

    public void onDestroy() {
        if (this.currentState != null) {
            this.currentState.onDestroy();
        }
    }

    public AlaMasterLiveContext getContext() {
        return this.context;
    }
}
