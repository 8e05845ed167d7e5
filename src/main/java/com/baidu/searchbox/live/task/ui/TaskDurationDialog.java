/*
 * Shows a task dialog with a countdown: a text label plus a progress drawable whose level follows
 * the holder's ratio. updateView chooses between the live countdown and the finished state. While
 * counting, the dialog registers itself with TaskInfoHolder for tick and finish callbacks, and the
 * dismiss listener set in initView unregisters it. Both the finish callback and a task that is
 * already finished end in updateFinish, which applies the base finished state and hides the
 * countdown.
 */
package com.baidu.searchbox.live.task.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.task.TaskInfoHolder;
import com.baidu.searchbox.live.utils.LiveUIUtils;

/**
 * 有时长的任务弹层
 * extends TaskCommonDialog
 */
public class TaskDurationDialog extends TaskCommonDialog implements TaskInfoHolder.DurationEventCallback {


    private TextView mDuration;
    private View mDurationContainer;
    private ImageView mDurationProgress;
    private ProgressDrawable mProgressDrawable;

    public TaskDurationDialog(TaskCommonDialog.Builder builder) {
        super(builder);
    }

    @Override
    protected void initView() {
        super.initView();
        mDuration = mRootView.findViewById(R.id.task_dialog_duration);
        mDurationContainer = mRootView.findViewById(R.id.task_dialog_duration_container);
        mDurationProgress = mRootView.findViewById(R.id.task_dialog_duration_progress);
        // The drawable shows progress through its level; the 35 dp radius and 2 dp stroke are
        // converted to pixels here.
        mProgressDrawable = new ProgressDrawable(getContext());
        mProgressDrawable.setColor(-3579392);
        mProgressDrawable.setRadius(LiveUIUtils.dp2px(35.0F));
        mProgressDrawable.setStrokeWidth(LiveUIUtils.dp2px(2.0F));
        mDurationProgress.setImageDrawable(mProgressDrawable);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Unregistering here stops the holder from sending tick updates to a dismissed
                // dialog.
                mTaskInfoHolder.removeDurationCallback(TaskDurationDialog.this);
            }
        });
    }

    @Override
    protected void updateView() {
        super.updateView();
        // The countdown runs only while the task is unfinished and getClientStatus is false; if
        // either check fails, the dialog goes straight to the finished layout.
        if (!mTaskInfoHolder.isTaskFinished() && !mTaskInfoHolder.getClientStatus()) {
            mDurationContainer.setVisibility(View.VISIBLE);
            mDuration.setText(mTaskInfoHolder.getCountDownTime());
            // Drawable levels span 0 to 10000, so a ratio of 0.25 becomes level 2500.
            mProgressDrawable.setLevel((int) (mTaskInfoHolder.getRation() * 10000));
            mTaskInfoHolder.addDurationCallback(this);
        } else {
            updateFinish();
        }
    }

    @Override
    public void onTimeChange(String time, float ration) {
        mDuration.setText(time);
        mProgressDrawable.setLevel((int) (ration * 10000));
    }

    @Override
    public void onCountDownFinish() {
        updateFinish();
    }

    private void updateFinish() {
        super.updateFinishTask();
        mDurationContainer.setVisibility(View.GONE);
    }


    public static class Builder extends TaskCommonDialog.Builder {
        @Override
        public TaskDurationDialog build() {
            return new TaskDurationDialog(this);
        }
    }
}
