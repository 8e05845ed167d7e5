/*
 * Screen recording mode. State 1 goes straight to preview (2). start sets the host to mode 2 and
 * starts the recorder without requesting state 4. The recorder's error code 0 is what enters state
 * 4. Errors are acted on only while the recorder's video type is SCREEN.
 */
package com.baidu.live.master.core.state;

import com.baidu.ala.recorder.video.VideoRecorderType;
import com.baidu.live.master.data.AlaMasterLiveContext;

public class ScreenRecordState extends LiveState2 {
    public ScreenRecordState(AlaMasterLiveContext alaMasterLiveContext) {
        super(alaMasterLiveContext);
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    protected void handleStateChange(short newState, Object data) {
        super.handleStateChange(newState, data);
        if (newState == 1) {
            // Unlike RecordingState, the recorder is not started here; start does that.
            this.context.stateController.changeState((short) 2, null);
        }
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    public void start() {
        if (this.context != null && this.context.liveRecorder != null) {
            if (this.listener != null) {
                this.listener.setMode(2);
            }
            this.context.liveRecorder.startRecord();
        }
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    public void onError(int code, String message) {
        // Any error while the recorder is not of type SCREEN is ignored.
        if (this.context != null && this.context.liveRecorder.getVideoRecorderType() == VideoRecorderType.SCREEN) {
            if (code == 0) {
                // As in RecordingState.start, state 4 is not re-entered while already in it, and
                // the LiveInfo stored by enter is the payload.
                if (this.context != null && this.context.stateController != null && this.state != 4) {
                    this.context.stateController.changeState((short) 4, this.liveInfo);
                }
            } else if (this.roomOperator != null) {
                this.roomOperator.onRecorderError(code, message);
            }
        }
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    public void onPause() {
        super.onPause();
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    public void onResume() {
        super.onResume();
    }
}
