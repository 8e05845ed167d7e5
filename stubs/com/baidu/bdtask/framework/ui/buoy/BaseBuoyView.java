/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): the base of its buoy views. */
package com.baidu.bdtask.framework.ui.buoy;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.bdtask.component.buoy.TaskBuoyViewData;
import com.baidu.bdtask.model.info.TaskInfo;

/** A view a buoy component renders its task into. */
public abstract class BaseBuoyView extends FrameLayout {
    public BaseBuoyView(Context context) {
        super(context);
    }

    public abstract void render(TaskInfo taskInfo, TaskBuoyViewData data);
}
