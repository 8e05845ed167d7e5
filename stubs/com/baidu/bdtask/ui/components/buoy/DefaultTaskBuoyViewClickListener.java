/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): a buoy's click listener. */
package com.baidu.bdtask.ui.components.buoy;

import android.view.View;

import com.baidu.bdtask.component.buoy.TaskBuoyViewData;
import com.baidu.bdtask.model.info.TaskInfo;

/** Told when a buoy is clicked, with its task and what it shows; the SDK's own handling adds nothing. */
public class DefaultTaskBuoyViewClickListener {
    public void onViewClick(View container, TaskInfo inputTaskInfo, TaskBuoyViewData data) {
    }
}
