package com.baidu.live.master.data;

import android.view.ViewGroup;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.live.master.core.render.LiveRenderView;
import com.baidu.live.master.core.state.LiveStateManager;
import com.baidu.live.master.liveroom.middleware.LiveMiddleware;
import com.baidu.live.master.order.LiveRoomModel;
import com.baidu.live.master.panel.AlaLiveView;
import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tieba.rotation.AutoRotateHelper;

/**
 * What the anchor's room shares: its page, recorder, views, model, state controller and figures,
 * and the room's states (mode, live and record state, how and why it closes).
 */
public class AlaMasterLiveContext {

    /** Why a live was closed, as reported with the close. */
    public enum CloseReason {
        USER_CLICK,
        STREAM_EXCEPTION,
        UPLOAD_RES_CLOSE,
        NOT_SUPPORT_PERMISSION,
        IM_CLOSE_13,
        IM_CLOSE_102
    }

    public TbPageContext pageContext;
    public AlaLiveRecorder liveRecorder;
    public LiveRenderView renderContainer;
    public AlaLiveView liveView;
    public ViewGroup rootView;
    public AutoRotateHelper screenOrientationSwitchUtil;
    public LiveStateManager stateController;
    public AlaLiveRecorderPerfData perfData;
    public LiveRoomModel liveModel;
    /** The host's middleware (LiveSdk.setMiddleware), if it set one. */
    public LiveMiddleware masterMiddleWareController = InternalManager.getInstance().getMiddleware();

    /** 1 a video live, 2 an audio live. */
    private int roomMode;
    private short status;
    private short certStatus;
    private short closeState;
    private short closeType;
    private short finishType;
    private CloseReason closeReason;

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    public int getLiveMode() {
        return roomMode;
    }

    /** The live's type: 2 an audio live, else a video live. */
    public int getLiveType() {
        return roomMode;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    /** 1 live, 2 paused. */
    public int getLiveStatus() {
        return status;
    }

    /** 1 while the recorder records. */
    public int getRecordState() {
        return liveRecorder != null && liveRecorder.getPreview() != null ? 1 : 0;
    }

    /** 1 while the live plays (pushes), else 0. */
    public int getPlayState() {
        return status == 1 ? 1 : 0;
    }

    public void setCertStatus(short certStatus) {
        this.certStatus = certStatus;
    }

    public void setCloseState(short closeState) {
        this.closeState = closeState;
    }

    public void setCloseType(short closeType) {
        this.closeType = closeType;
    }

    /**
     * Records why the live closes without closing it.
     */
    public void recordCloseReason(CloseReason reason, LiveRoomData liveData) {
        closeReason = reason;
    }

    public CloseReason getCloseReason() {
        return closeReason;
    }

    /**
     * Closes the live for reason: the state controller moves to its end. A live not yet pushed (the
     * prepare page, or a room not yet created) has no end page, so the page ends with the close type;
     * a live that runs goes on to its end page.
     */
    public void closeLive(CloseReason reason, LiveRoomData liveData) {
        recordCloseReason(reason, liveData);
        if (stateController != null) {
            boolean notStarted = stateController.canExit();
            stateController.stop((short) 8);
            if (notStarted) {
                finish(closeType);
            }
        }
    }

    /**
     * Ends the room's page with finishType.
     */
    public void finish(short finishType) {
        this.finishType = finishType;
        if (pageContext != null && pageContext.getPageActivity() != null) {
            pageContext.getPageActivity().finish();
        }
    }
}
