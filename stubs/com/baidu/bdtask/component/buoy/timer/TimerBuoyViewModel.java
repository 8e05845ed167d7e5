/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): a timed task's buoy view model. */
package com.baidu.bdtask.component.buoy.timer;

import com.baidu.bdtask.component.buoy.TaskBuoyViewModel;
import com.baidu.bdtask.ctrl.model.TaskStatus;
import com.baidu.bdtask.model.info.TaskInfo;

import java.util.Locale;

/** A timed task's buoy reads the time still to go, "mm:ss". */
public class TimerBuoyViewModel extends TaskBuoyViewModel {
    public TimerBuoyViewModel(TaskInfo taskInfo) {
        super(taskInfo);
    }

    @Override
    protected String progressText(TaskStatus status) {
        long left = Math.max(0, status.getTarget() - status.getProgress()) / 1000;
        return String.format(Locale.US, "%02d:%02d", left / 60, left % 60);
    }
}
