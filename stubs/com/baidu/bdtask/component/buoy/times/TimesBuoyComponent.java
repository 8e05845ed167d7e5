/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): the buoy of a counted task. */
package com.baidu.bdtask.component.buoy.times;

import com.baidu.bdtask.BDPTask;
import com.baidu.bdtask.component.buoy.BuoyComponent;
import com.baidu.bdtask.component.buoy.TaskBuoyViewModel;
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView;
import com.baidu.bdtask.model.info.TaskInfo;

/** A buoy counting actions: each addOnce counts one action with the SDK, and the buoy shows the new count. */
public class TimesBuoyComponent extends BuoyComponent {
    public TimesBuoyComponent(BaseBuoyView view, TaskBuoyViewModel viewModel, TaskInfo taskInfo) {
        super(view, viewModel, taskInfo);
    }

    public void addOnce(String actionId) {
        BDPTask.addActionWithActionId(actionId);
    }
}
