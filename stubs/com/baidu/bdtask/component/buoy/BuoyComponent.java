/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): the base of its buoy components. */
package com.baidu.bdtask.component.buoy;

import android.view.ViewGroup;

import com.baidu.bdtask.BDPTask;
import com.baidu.bdtask.TaskState;
import com.baidu.bdtask.callbacks.TaskCallback;
import com.baidu.bdtask.ctrl.model.TaskStatus;
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView;
import com.baidu.bdtask.model.info.TaskInfo;

/**
 * Joins a buoy view to its task: once attached to a container it listens to the task's progress
 * in the SDK and renders each change through the view model; destroy stops listening.
 */
public abstract class BuoyComponent {
    protected final BaseBuoyView view;
    protected final TaskBuoyViewModel viewModel;
    protected final TaskInfo taskInfo;
    protected boolean paused;
    private boolean attached;
    private boolean destroyed;

    private final TaskCallback listener = new TaskCallback() {
        @Override
        public void onChanged(TaskInfo info, TaskStatus status) {
            render(status);
        }

        @Override
        public void onError(TaskInfo info, int errorCode, String message) {
        }
    };

    protected BuoyComponent(BaseBuoyView view, TaskBuoyViewModel viewModel, TaskInfo taskInfo) {
        this.view = view;
        this.viewModel = viewModel;
        this.taskInfo = taskInfo;
    }

    /** Puts the buoy into container (with layoutParams, or wrapping its content) and shows the task's state. */
    public void attachToWindow(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        container.addView(view, layoutParams);
        attached = true;
        destroyed = false;
        BDPTask.registerTaskListenerWithActionId(taskInfo.getActionId(), listener);
        TaskState state = BDPTask.getTaskState(taskInfo.getActionId());
        render(state != null ? state.getTaskStatus() : new TaskStatus(0, taskInfo.getTarget()));
    }

    protected void render(TaskStatus status) {
        view.render(taskInfo, viewModel.toViewData(status, paused));
    }

    protected TaskStatus currentStatus() {
        TaskState state = BDPTask.getTaskState(taskInfo.getActionId());
        return state != null ? state.getTaskStatus() : new TaskStatus(0, taskInfo.getTarget());
    }

    public boolean isValid() {
        return attached && !destroyed;
    }

    public void destroy() {
        destroy(true);
    }

    /** Stops listening to the task; removeView also takes the buoy out of its container. */
    public void destroy(boolean removeView) {
        destroyed = true;
        BDPTask.unregisterTaskListenerWithActionId(taskInfo.getActionId(), listener);
        if (removeView && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
