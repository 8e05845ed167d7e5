/*
 * Shows a browse-for-a-while task dialog that always switches to the finished task state right
 * after the base view update, with no timer or callback of its own.
 */
package com.baidu.searchbox.live.task.ui;

/**
 * 浏览xx秒的任务
 */
public class TaskVisitDialog extends TaskCommonDialog{
    public TaskVisitDialog(Builder builder) {
        super(builder);
    }

    @Override
    protected void updateView() {
        super.updateView();
        super.updateFinishTask();
    }


    public static class Builder extends TaskCommonDialog.Builder {
        @Override
        public TaskVisitDialog build() {
            return new TaskVisitDialog(this);
        }
    }
}
