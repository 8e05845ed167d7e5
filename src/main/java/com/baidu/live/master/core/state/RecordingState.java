/*
 * Camera recording mode, added to the base state actions. State 1 starts the recorder and moves to
 * preview (2). State 3 goes back to pushing or to preview depending on the previous state. Error
 * code 0 leads into state 3. start requests state 4 with the stored LiveInfo unless already in 4.
 * A Handler on the creating thread's looper delays the recorder's return to the foreground, and
 * its queue is cleared when ending is requested.
 */
package com.baidu.live.master.core.state;

import android.os.Handler;

import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class RecordingState extends LiveState2 {
    private final Handler handler;

    public RecordingState(AlaMasterLiveContext alaMasterLiveContext) {
        super(alaMasterLiveContext);
        this.handler = new Handler();
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    protected void handleStateChange(short newState, Object data) {
        // Read before super.handleStateChange overwrites state, so case 3 knows where it came
        // from: 5 -> 3 goes back to 5, while 2 -> 3 goes back to 2.
        int previousState = this.state;
        super.handleStateChange(newState, data);
        switch (newState) {
            case 0:
            case 2:
            case 7:
            default:
                return;
            case 1:
                RoomConfig roomConfig = data instanceof RoomConfig ? (RoomConfig) data : null;
                // Needs roomOperator and context.liveRecorder to be set; switchMode sets the
                // operator before any state change can reach here.
                this.roomOperator.onConfigUpdate(roomConfig);
                this.context.liveRecorder.startRecord();
                // Requested from inside this handler, so state 2 is handled nested in this call,
                // where the base class calls prepareLiveRoom.
                this.context.stateController.changeState((short) 2, null);
                return;
            case 3:
                if (previousState == 7 || previousState == 5) {
                    this.context.stateController.changeState((short) 5, null);
                    return;
                } else {
                    this.context.stateController.changeState((short) 2, null);
                    return;
                }
        }
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    public void start() {
        // The guard keeps a second start from sending state 4 again while already in it.
        if (this.context != null && this.context.stateController != null && this.state != 4) {
            this.context.stateController.changeState((short) 4, this.liveInfo);
        }
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    public void onError(int code, String message) {
        // Code 0 moves to state 3, which case 3 then turns into 5 or 2; other codes go to the
        // operator.
        if (code == 0) {
            this.context.stateController.changeState((short) 3, null);
        } else if (this.roomOperator != null) {
            this.roomOperator.onRecorderError(code, message);
        }
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    public void changeState(short endReason) {
        super.changeState(endReason);
        // Drops any pending enterForeground post once ending is requested.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    public void onPause() {
        super.onPause();
        if (TbadkCoreApplication.getInst().getResumeNum() <= 0 && this.context != null && this.context.liveRecorder != null) {
            this.context.liveRecorder.enterBackground();
        }
    }

    @Override // com.baidu.live.master.core.state.LiveState2
    public void onResume() {
        super.onResume();
        // Posted rather than run now, so enterForeground runs on a later turn of the handler's
        // looper, after super.onResume has told the operator.
        this.handler.post(new Runnable() { // from class: com.baidu.live.master.core.state.RecordingState.1
            @Override // java.lang.Runnable
            public void run() {
                if (RecordingState.this.context != null && RecordingState.this.context.liveRecorder != null) {
                    RecordingState.this.context.liveRecorder.enterForeground();
                }
            }
        });
    }
}
