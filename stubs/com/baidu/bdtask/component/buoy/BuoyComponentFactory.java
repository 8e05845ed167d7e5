/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): makes its buoy components. */
package com.baidu.bdtask.component.buoy;

import com.baidu.bdtask.component.buoy.timer.TimerBuoyComponent;
import com.baidu.bdtask.component.buoy.timer.TimerBuoyViewModel;
import com.baidu.bdtask.component.buoy.times.TimesBuoyComponent;
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView;
import com.baidu.bdtask.model.info.TaskInfo;

public final class BuoyComponentFactory {
    private BuoyComponentFactory() {
    }

    public static TimesBuoyComponent createTimesBuoyComponent(BaseBuoyView view, TaskBuoyViewModel viewModel, TaskInfo taskInfo) {
        return new TimesBuoyComponent(view, viewModel, taskInfo);
    }

    public static TimerBuoyComponent createTimerBuoyComponent(BaseBuoyView view, TimerBuoyViewModel viewModel, TaskInfo taskInfo) {
        return new TimerBuoyComponent(view, viewModel, taskInfo);
    }
}
