/*
 * Shows a follow task. An unfinished task gets a follow button that checks the network, dispatches
 * a follow action to the holder's store and spins until the result arrives. Results come back
 * through the FollowEventCallback methods, which post them to InnerHandler with a delay so the
 * spin lasts at least mMinAnimDuration ms from the request. The handler then either switches the
 * dialog to its finished state or just stops the spin. The callback is added in updateView and
 * removed when the dialog is dismissed.
 */
package com.baidu.searchbox.live.task.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.lib.NetWorkUtils;
import com.baidu.searchbox.live.task.TaskInfoHolder;
import com.baidu.searchbox.live.utils.ToastUtils;
import com.baidu.searchbox.live.view.Rotate3dAnimation;

import java.lang.ref.WeakReference;

/**
 * 关注任务
 */
public class TaskFollowDialog extends TaskCommonDialog implements TaskInfoHolder.FollowEventCallback {

    public static final String ACTION_FOLLOW = "task_follow_dialog";
    /**
     * Minimum time in milliseconds that the spin runs after a follow request, measured with
     * elapsedRealtime.
     */
    private static final int mMinAnimDuration = 620;

    private ImageView mFollow;

    /**
     * elapsedRealtime at the last follow request; both result callbacks compute their delay from
     * it.
     */
    private long mRequestStartTime;

    /**
     * Created with the dialog, so it runs messages on the looper of the thread that constructs the
     * dialog.
     */
    private final InnerHandler mInnerHandler =  new InnerHandler(this);

    private Rotate3dAnimation mRotation;
    public TaskFollowDialog(Builder builder) {
        super(builder);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTaskInfoHolder.removeFollowCallback(TaskFollowDialog.this);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        mFollow = mRootView.findViewById(R.id.task_dialog_follow);
    }

    @Override
    protected void updateView() {
        super.updateView();
        // A task that is already done shows the finished state and never registers for follow
        // callbacks.
        if (mTaskInfoHolder.isTaskFinished()) {
            super.updateFinishTask();
        } else {
            mFollow.setVisibility(View.VISIBLE);
            mFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection only a toast appears; no animation starts and no action
                    // is dispatched.
                    if (!NetWorkUtils.isNetworkConnected(mActivity)) {
                        ToastUtils.show(mActivity.getResources().getString(R.string.liveshow_net_work_error), Toast.LENGTH_LONG);
                        return;
                    }
                    followRequest();
                }
            });
            mTaskInfoHolder.addFollowCallback(this);
        }
    }

    private void followRequest() {
        // The start time is taken right after the spin starts, so the minimum display time counts
        // from the request.
        startAnimation();
        mRequestStartTime = SystemClock.elapsedRealtime();
        mTaskInfoHolder.getStore().dispatch(new LiveAction.FollowAction.Follow(mTaskInfoHolder.getFollowId(), mTaskInfoHolder.getFollowUk(), mTaskInfoHolder.getFollowType(), true));
    }

    private void followRequestSuccess(Message msg) {
        // Only a Follow action reporting isFollow true finishes the task; any other object, or a
        // false flag, just stops the spin.
        if (msg.obj instanceof LiveAction.FollowAction.Follow && ((LiveAction.FollowAction.Follow) msg.obj).isFollow()) {
            // An exception from the finish update is swallowed and falls through to stopAnimation,
            // so the button does not keep spinning.
            try {
                super.updateFinishTask();
                mFollow.setVisibility(View.GONE);
                stopAnimation();
                return;
            } catch (Exception ignore) {

            }
        }
        stopAnimation();
    }

    private void followFail() {
        stopAnimation();
    }

    private void startAnimation() {
        // The pivot is the button's center in its own coordinates; a button not yet laid out has
        // width and height 0.
        float centerX = mFollow.getWidth() / 2.0f;
        float centerY = mFollow.getHeight() / 2.0f;
        // Cancelling the previous rotation first keeps repeated taps from leaving an old animation
        // attached.
        if (mRotation != null) {
            mRotation.cancel();
            mRotation.reset();
        }
        mRotation = new Rotate3dAnimation(getContext(), -90, 90, centerX, centerY, 2f, false);
        mRotation.setDuration(400);
        mRotation.setRepeatMode(-1);
        // The 400 ms cycles repeat until stopAnimation or a new startAnimation cancels them.
        mRotation.setRepeatCount(Integer.MAX_VALUE);
        mRotation.setInterpolator(new LinearInterpolator());
        mFollow.startAnimation(mRotation);
    }

    private void stopAnimation() {
        if (mRotation != null) {
            mRotation.cancel();
        }
        mFollow.clearAnimation();
        // Resets the button image once the rotation is cleared.
        mFollow.setImageResource(R.drawable.liveshow_task_follow_0);
    }

    @Override
    public void onFollowSuccess(LiveAction.FollowAction.Follow follow) {
        Message msg =  mInnerHandler.obtainMessage(InnerHandler.MSG_FOLLOW_SUCCESS, follow);
        // The delay is whatever remains of the minimum spin. A result 200 ms after the request
        // waits 620 - 200 = 420 ms; a result after 700 ms gives -80, which Handler treats as no
        // delay.
        mInnerHandler.sendMessageDelayed(msg, mRequestStartTime + mMinAnimDuration - SystemClock.elapsedRealtime());
    }

    @Override
    public void onFollowFail() {
        Message msg =  mInnerHandler.obtainMessage(InnerHandler.MSG_FOLLOW_FAIL);
        mInnerHandler.sendMessageDelayed(msg, mRequestStartTime + mMinAnimDuration - SystemClock.elapsedRealtime());
    }

    /**
     * Holds the dialog only weakly so pending delayed messages don't keep a dismissed dialog
     * alive; once the dialog is collected, messages do nothing.
     */
    private static class InnerHandler extends Handler {

        public static final int MSG_FOLLOW_SUCCESS = 1;
        public static final int MSG_FOLLOW_FAIL = 2;

        private WeakReference<TaskFollowDialog> mRef;

        public InnerHandler(TaskFollowDialog taskFollowDialog) {
            mRef = new WeakReference<>(taskFollowDialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_FOLLOW_SUCCESS) {
                if (mRef == null || mRef.get() == null) {
                    return;
                }
                mRef.get().followRequestSuccess(msg);
            } else if (msg.what == MSG_FOLLOW_FAIL) {
                if (mRef == null || mRef.get() == null) {
                    return;
                }
                mRef.get().followFail();
            }
        }
    }

    public static class Builder extends TaskCommonDialog.Builder {
        @Override
        public TaskFollowDialog build() {
            return new TaskFollowDialog(this);
        }
    }
}
