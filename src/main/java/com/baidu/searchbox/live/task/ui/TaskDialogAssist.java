/*
 * Opens the task dialog that matches a holder's task type, running build, setUp and show in that
 * order for each.
 */
package com.baidu.searchbox.live.task.ui;

import android.app.Activity;
import android.content.Context;

import com.baidu.searchbox.live.task.TaskInfoHolder;

public class TaskDialogAssist {
    /**
     * Every open method casts this to Activity, so it must be an Activity or opening a dialog
     * throws ClassCastException.
     */
    private Context mContext;

    public TaskDialogAssist(Context context) {
        mContext = context;
    }

    public void openDialog(TaskInfoHolder info) {
        String taskType = info.getTaskType();
        // Only duration, comment, follow and visit open a dialog; any other type does nothing.
        switch (taskType) {
            case "duration":
                openDurationDialog(info);
                break;
            case "comment":
                openCommentDialog(info);
                break;
            case "follow":
                openFollowDialog(info);
                break;
            case "visit":
                openVisitDialog(info);
                break;
        }
    }

    private void openFollowDialog(TaskInfoHolder info) {
        // The open methods differ only in the builder subclass, whose build chooses the dialog
        // type that is returned as TaskCommonDialog.
        TaskCommonDialog.Builder builder = new TaskFollowDialog.Builder();
        TaskCommonDialog dialog = builder.setActivity((Activity)mContext)
                .setTaskInfoHolder(info)
                .build();
        // setUp must come before show, so that the content view exists when the dialog appears.
        dialog.setUp();
        dialog.show();
    }

    private void openVisitDialog(TaskInfoHolder info) {
        TaskCommonDialog.Builder builder = new TaskVisitDialog.Builder();
        TaskCommonDialog dialog = builder.setActivity((Activity)mContext)
                .setTaskInfoHolder(info)
                .build();
        dialog.setUp();
        dialog.show();
    }

    private void openCommentDialog(TaskInfoHolder info) {
        // The comment builder's build returns a TaskCommentDialog, which adds the copy button.
        TaskCommentDialog.Builder builder = new TaskCommentDialog.Builder();
        TaskCommonDialog dialog = builder.setActivity((Activity)mContext)
                .setTaskInfoHolder(info)
                .build();
        dialog.setUp();
        dialog.show();
    }

    private void openDurationDialog(TaskInfoHolder info) {
        TaskCommonDialog.Builder builder = new TaskDurationDialog.Builder();
        TaskCommonDialog dialog = builder.setActivity((Activity)mContext)
                .setTaskInfoHolder(info)
                .build();
        dialog.setUp();
        dialog.show();
    }

}
