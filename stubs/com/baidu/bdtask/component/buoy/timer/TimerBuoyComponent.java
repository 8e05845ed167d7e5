/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): the buoy of a timed task. */
package com.baidu.bdtask.component.buoy.timer;

import android.os.Handler;
import android.os.Looper;

import com.baidu.bdtask.BDPTask;
import com.baidu.bdtask.component.buoy.BuoyComponent;
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView;
import com.baidu.bdtask.model.info.TaskInfo;

/**
 * A buoy counting time: while started and not paused it adds each second to the task's progress
 * with the SDK, until the task is finished or the buoy is destroyed.
 */
public class TimerBuoyComponent extends BuoyComponent {
    private static final long TICK = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            BDPTask.addProgress(taskInfo.getActionId(), TICK);
            if (currentStatus().isFinished()) {
                running = false;
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public TimerBuoyComponent(BaseBuoyView view, TimerBuoyViewModel viewModel, TaskInfo taskInfo) {
        super(view, viewModel, taskInfo);
    }

    public void start() {
        paused = false;
        if (!isValid() || running || currentStatus().isFinished()) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK);
    }

    public void resume() {
        start();
    }

    public void pause() {
        pause(true);
    }

    /** Stops counting; showPaused also marks the buoy as paused. */
    public void pause(boolean showPaused) {
        running = false;
        handler.removeCallbacks(tick);
        paused = showPaused;
        if (isValid()) {
            render(currentStatus());
        }
    }

    @Override
    public void destroy(boolean removeView) {
        running = false;
        handler.removeCallbacks(tick);
        super.destroy(removeView);
    }
}
