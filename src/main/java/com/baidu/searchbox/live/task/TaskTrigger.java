/*
 * Decides how the task entry view appears for the current user and task, and drives the countdown
 * for duration tasks. triggerTask shows the view, then branches on login. For a logged-in user the
 * entry is hidden once the award is claimed; otherwise the task type picks the finished or entry
 * state. unTriggerTask resets the view and cancels any duration timer, which stores its remaining
 * time so the next trigger resumes it.
 */
package com.baidu.searchbox.live.task;

import android.util.Log;
import android.view.View;

import com.baidu.searchbox.live.task.model.TaskAction;
import com.baidu.searchbox.live.task.model.TaskBean;
import com.baidu.searchbox.live.view.TaskEntryView;

public class TaskTrigger {

    private TaskEntryView mTaskEntryView;
    private TaskInfoHolder mTaskInfoHolder;
    private TaskTimer mTaskTimer;

    public TaskTrigger(TaskEntryView taskEntryView, TaskInfoHolder infoHolder) {
        mTaskEntryView = taskEntryView;
        mTaskInfoHolder = infoHolder;
        // Gives the view the same holder this trigger reads, so both work from one task state.
        mTaskEntryView.bindInfoHolder(mTaskInfoHolder);
    }

    public void triggerTask() {
        mTaskEntryView.setVisibility(View.VISIBLE);
        if (mTaskInfoHolder.isLogin()) {
            triggerTaskLogin();
        } else {
            triggerTaskUnLogin();
        }
    }

    public void triggerTaskLogin() {
        // This is checked before the type, so a claimed award hides the entry for every task type.
        if (TaskBean.STATUS_GET_AWARD == mTaskInfoHolder.getUserTaskStatus()) {
            mTaskEntryView.setVisibility(View.GONE);
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "has get award");
            }
            return;
        }
        // A type matching none of these branches leaves the view visible as triggerTask set it.
        if (TaskBean.TYPE_DURATION.equals(mTaskInfoHolder.getTaskType())) {
            triggerDurationTask();
        } else if (TaskBean.TYPE_FOLLOW.equals(mTaskInfoHolder.getTaskType())) {
            triggerFollowTask();
        } else if (TaskBean.TYPE_COMMENT.equals(mTaskInfoHolder.getTaskType())) {
            triggerCommentTask();
        } else if (TaskBean.TYPE_VISIT.equals(mTaskInfoHolder.getTaskType())) {
            triggerVisitTask();
        }
    }

    public void triggerTaskUnLogin() {
        mTaskEntryView.showTaskEntryUnLogin();
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "triggerTaskUnLogin");
        }
    }

    private void triggerDurationTask() {
        // A finished task takes priority; otherwise only a user with no record gets the entry, and
        // other statuses change nothing here.
        if (mTaskInfoHolder.isTaskFinished()) {
            mTaskEntryView.showFinished();
        } else if (TaskBean.STATUS_NO_RECORD == mTaskInfoHolder.getUserTaskStatus()) {
            mTaskEntryView.showTaskEntryDuration();
            // A fresh timer is built on each call, and it picks up any remaining time saved by an
            // earlier cancel under the same cache key.
            mTaskTimer = new TaskTimer(mTaskInfoHolder);
            mTaskTimer.start();
        }
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "triggerDurationTask");
        }
    }

    public void dismissTaskEntry() {
        mTaskEntryView.setVisibility(View.GONE);
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "dismissTaskEntry");
        }
    }

    private void triggerFollowTask() {
        if (mTaskInfoHolder.isTaskFinished()) {
            mTaskEntryView.showFinished();
        } else if (TaskBean.STATUS_NO_RECORD == mTaskInfoHolder.getUserTaskStatus()) {
            mTaskEntryView.showTaskEntryCommon();
        }
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "triggerFollowTask");
        }
    }

    private void triggerCommentTask() {
        if (mTaskInfoHolder.isTaskFinished()) {
            mTaskEntryView.showFinished();
        } else if (TaskBean.STATUS_NO_RECORD == mTaskInfoHolder.getUserTaskStatus()) {
            mTaskEntryView.showTaskEntryCommon();
        }
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "triggerCommentTask");
        }
    }

    private void triggerVisitTask() {
        if (mTaskInfoHolder.isTaskFinished()) {
            mTaskEntryView.showFinished();
        } else if (TaskBean.STATUS_NO_RECORD == mTaskInfoHolder.getUserTaskStatus()) {
            mTaskEntryView.showTaskEntryCommon();
            // The visit action is dispatched as soon as the entry is shown to a user with no
            // record.
            mTaskInfoHolder.getStore().dispatch(TaskAction.TaskVisitAction.INSTANCE);
        }
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "triggerVisitTask");
        }
    }

    public void unTriggerTask() {
        mTaskEntryView.reset();
        // Only duration tasks own a timer; cancelling it saves its remaining time rather than
        // discarding it.
        if (TaskBean.TYPE_DURATION.equals(mTaskInfoHolder.getTaskType())) {
            if (mTaskTimer != null) {
                mTaskTimer.cancel();
            }
        }
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "unTriggerTask");
        }
    }
}
