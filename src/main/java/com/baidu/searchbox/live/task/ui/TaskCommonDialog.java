/*
 * Base dialog for live-room task prompts, built through Builder from an Activity and a
 * TaskInfoHolder. Callers must call setUp before show: setUp inflates the layout, then initView
 * binds the views and updateView fills them, and subclasses extend both hooks after calling super.
 * For a finished task, updateFinishTask shows either a red packet or a lottery entry. Tapping the
 * red packet sends a request through RedPacketRequestHelper, which answers through the two
 * callback methods while the packet spins.
 */
package com.baidu.searchbox.live.task.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.task.OpenAwardUtil;
import com.baidu.searchbox.live.task.RedPacketRequestHelper;
import com.baidu.searchbox.live.task.TaskConstant;
import com.baidu.searchbox.live.task.TaskInfoHolder;
import com.baidu.searchbox.live.task.model.TaskAction;
import com.baidu.searchbox.live.utils.LiveUIUtils;
import com.baidu.searchbox.live.utils.LiveUtils;
import com.baidu.searchbox.live.utils.ToastUtils;
import com.baidu.searchbox.live.view.Rotate3dAnimation;

import org.json.JSONObject;

public class TaskCommonDialog extends Dialog implements RedPacketRequestHelper.RedPacketRequestCallback {
    protected ViewGroup mRootView;
    private TextView mTitle;
    private ImageView mClose;
    private TextView mSubTitle;
    private TextView mSubTitleDesc;
    private View mAwardContainer;
    private ImageView mAwardPacket;
    private TextView mAwardLottery;

    /**
     * Shared with subclasses; it supplies all texts, the task state and the store that receives
     * task actions.
     */
    protected TaskInfoHolder mTaskInfoHolder;

    protected Activity mActivity;

    private RedPacketRequestHelper mRedPacketHelper;
    private Rotate3dAnimation mRotation;
    private View mNightMask;

    /**
     * The builder's activity becomes the dialog's context and is kept for resources and for
     * opening award dialogs.
     */
    public TaskCommonDialog(Builder builder) {
        super(builder.getActivity());
        setCanceledOnTouchOutside(false);
        mActivity = builder.getActivity();
        mTaskInfoHolder = builder.getTaskInfo();
        // The window feature must be requested here, before setUp calls setContentView, or Android
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own shapes show around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This dialog is the helper's callback target for red packet results.
        mRedPacketHelper = new RedPacketRequestHelper(this);
    }

    protected void setUp() {
        // Inflating against a throwaway RelativeLayout with attach set to false gives the root its
        // layout params from XML. Those params are then passed to setContentView.
        mRootView = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.liveshow_task_dialog, new RelativeLayout(mActivity), false);
        setContentView(mRootView, mRootView.getLayoutParams());
        // initView must run before updateView, because updateView writes to the views it binds.
        initView();
        updateView();
    }

    protected void initView() {
        mTitle = mRootView.findViewById(R.id.task_dialog_title);
        mClose = mRootView.findViewById(R.id.task_dialog_close);
        mSubTitle = mRootView.findViewById(R.id.task_dialog_sub_title);
        mSubTitleDesc = mRootView.findViewById(R.id.task_dialog_sub_title_desc);
        mAwardContainer = mRootView.findViewById(R.id.task_dialog_award);
        mAwardPacket = mRootView.findViewById(R.id.task_dialog_award_packet);
        mAwardLottery = mRootView.findViewById(R.id.task_dialog_award_lottery);
        mNightMask = mRootView.findViewById(R.id.task_dialog_night_mask);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskCommonDialog.this.dismiss();
            }
        });
    }

    protected void updateView() {
        // Each text view is shown only when its text is non-empty. It is never hidden here, so an
        // empty text keeps the layout's default visibility.
        if (!TextUtils.isEmpty(mTaskInfoHolder.getTaskText().title)) {
            mTitle.setText(mTaskInfoHolder.getTaskText().title);
            mTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mTaskInfoHolder.getTaskText().subTitle)) {
            mSubTitle.setText(mTaskInfoHolder.getTaskText().subTitle);
            mSubTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mTaskInfoHolder.getTaskText().subTitleDesc)) {
            mSubTitleDesc.setText(mTaskInfoHolder.getTaskText().subTitleDesc);
            mSubTitleDesc.setVisibility(View.VISIBLE);
        }
        // The mask is set in both directions, so a repeated update follows night-mode changes.
        if (LiveSdkRuntime.INSTANCE.getLiveContext().isNightMode()) {
            mNightMask.setVisibility(View.VISIBLE);
        } else {
            mNightMask.setVisibility(View.GONE);
        }
    }

    protected void updateFinishTask() {
        mAwardContainer.setVisibility(View.VISIBLE);
        // The red packet takes precedence over the lottery. If the task is neither, the award
        // container shows with no entry.
        if (mTaskInfoHolder.isRedPacketTask()) {
            mAwardPacket.setVisibility(View.VISIBLE);
            mAwardPacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTaskInfoHolder.isAwardRedPacketValid()) {
                        mRedPacketHelper.openRedPacket(mTaskInfoHolder.getRedPacketId(), mTaskInfoHolder.getRedPacketExt());
                        startAnimation();
                        // The packet stays disabled until the request fails, so repeated taps
                        // cannot send duplicate requests; on success the dialog is dismissed
                        // instead.
                        mAwardPacket.setClickable(false);
                    } else {
                        awardInfoInvalid();
                    }
                }
            });
        } else if (mTaskInfoHolder.isLotteryTask()) {
            mAwardLottery.setVisibility(View.VISIBLE);
            mAwardLottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTaskInfoHolder.isAwardLotteryValid()) {
                        // Horizontal full screen uses a fixed 466dp award panel. Otherwise the
                        // panel is 65% of the display height, so 2000px gives 1300px.
                        Screen screen = ((LiveState) mTaskInfoHolder.getStore().getState()).getScreen();
                        if (screen instanceof Screen.HFull) {
                            Dialog dialog = OpenAwardUtil.openLotteryH(mActivity, mTaskInfoHolder.getLotteryUrl(), LiveUIUtils.dp2px(466));
                            // The lottery dialog becomes the holder's showing dialog before this
                            // one is dismissed.
                            mTaskInfoHolder.setShowingDialog(dialog);
                        } else {
                            int height = (int) (LiveUtils.getDisplayHeight() * 0.65f);
                            Dialog dialog = OpenAwardUtil.openLottery(mActivity, mTaskInfoHolder.getLotteryUrl(), height);
                            mTaskInfoHolder.setShowingDialog(dialog);
                        }
                        TaskCommonDialog.this.dismiss();
                    } else {
                        awardInfoInvalid();
                    }
                }
            });
        }
    }

    /**
     * Both award entries use this when their data is invalid: it shows the network error toast and
     * dispatches TaskInvalidAward to the store.
     */
    private void awardInfoInvalid() {
        Resources resources = mActivity.getResources();
        String networkError = resources.getString(R.string.liveshow_net_work_error);
        ToastUtils.show(networkError, Toast.LENGTH_LONG);
        mTaskInfoHolder.getStore().dispatch(TaskAction.TaskInvalidAward.INSTANCE);
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "award info is not valid");
        }
    }

    /**
     * Called when the red packet request succeeds. It opens the result with the author's photo and
     * name, the award title and the response data, then stops the spin, closes this dialog and
     * dispatches TaskEntryDismissAction.
     */
    @Override
    public void onRequestRedPacketSuccess(JSONObject data) {
        OpenAwardUtil.openRedPacket(mActivity, mTaskInfoHolder.getAuthorPhoto(),
                mTaskInfoHolder.getAuthorNickName(), mTaskInfoHolder.getAwardInfo().redPacketTitle, data);
        stopAnimation();
        dismiss();
        mTaskInfoHolder.getStore().dispatch(TaskAction.TaskEntryDismissAction.INSTANCE);

    }

    @Override
    public void onRequestRedPacketFail() {
        Resources resources = mActivity.getResources();
        String networkError = resources.getString(R.string.liveshow_net_work_error);
        ToastUtils.show(networkError, Toast.LENGTH_LONG);
        stopAnimation();
        mAwardPacket.setClickable(true);
    }

    /**
     * The pivot is the centre of mAwardPacket in its own coordinates. Any earlier rotation is
     * cancelled and reset before a new one replaces it.
     */
    private void startAnimation() {
        final float centerX = mAwardPacket.getWidth() / 2.0f;
        final float centerY = mAwardPacket.getHeight() / 2.0f;
        if (mRotation != null) {
            mRotation.cancel();
            mRotation.reset();
        }
        // Swings from -90 to 90 degrees every 400ms at constant speed, restarting up to
        // Integer.MAX_VALUE times or until stopAnimation runs.
        mRotation = new Rotate3dAnimation(getContext(), -90, 90, centerX, centerY, 2.0f, false);
        mRotation.setDuration(400);
        mRotation.setRepeatMode(Animation.RESTART);
        mRotation.setRepeatCount(Integer.MAX_VALUE);
        mRotation.setInterpolator(new LinearInterpolator());
        mAwardPacket.startAnimation(mRotation);
    }

    private void stopAnimation() {
        if (mRotation != null) {
            mRotation.cancel();
        }
        mAwardPacket.clearAnimation();
        // Sets the packet image to liveshow_task_red_packet_0 once the spin ends.
        mAwardPacket.setImageResource(R.drawable.liveshow_task_red_packet_0);
    }


    /**
     * Records this dialog as the holder's showing dialog after it appears.
     */
    @Override
    public void show() {
        super.show();
        mTaskInfoHolder.setShowingDialog(this);
    }

    /**
     * Subclass builders override only build, so these setters return the base type and callers
     * keep a base reference.
     */
    public static class Builder {
        private Activity mActivity;
        private TaskInfoHolder mTaskInfoHolder;

        public Builder setActivity(Activity activity) {
            this.mActivity = activity;
            return this;
        }

        public Builder setTaskInfoHolder(TaskInfoHolder holder) {
            this.mTaskInfoHolder = holder;
            return this;
        }

        public Activity getActivity() {
            return mActivity;
        }

        public TaskInfoHolder getTaskInfo() {
            return mTaskInfoHolder;
        }

        /**
         * Returns the plain base dialog; callers must still call setUp before show.
         */
        public TaskCommonDialog build() {
            return new TaskCommonDialog(this);
        }

    }
}
