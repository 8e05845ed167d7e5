/*
 * Shows a centered, untitled dialog with a user's portrait and a countdown text. The portrait
 * pulses and a Lottie animation, picked by night mode, plays behind it. setData supplies the user
 * and the number of seconds. show starts a Timer whose ticks are posted to a Handler made at
 * construction, so countdown and text updates run on that Handler's thread. At zero the listener
 * gets timeOver and the dialog closes. Tapping the countdown reports clickIKnow and closes, and
 * tapping the portrait reports clickPerson. dismiss stops the timer, queued ticks and the
 * animations.
 */
package com.baidu.searchbox.live.consult;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.data.pojo.LiveUserInfo;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.utils.LiveUIUtils;
import com.baidu.searchbox.live.utils.SkinUtils;
import com.baidu.searchbox.live.widget.LiveBaseLottieView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Timer;
import java.util.TimerTask;

public class LiveBeginAnswerDialog extends Dialog {
    private View root;
    private Context mContext;
    private AudioChatReplyDialogClickListener mListener;
    private TextView mAudioChatTimeText;
    private TextView mAudioChatTip;
    private SimpleDraweeView mAudioChatUserImg;
    private RelativeLayout mAudioChatReplyPopView;
    /**
     * Seconds left: decremented once per tick, 0 triggers the timeout, and -1 (set by dismiss)
     * makes any later tick do nothing.
     */
    private int mOptLimitTime;
    /**
     * Created with the field because startBGAnim runs from initView during construction and needs
     * it already present.
     */
    private AnimatorSet animationSet = new AnimatorSet();
    private LiveUserInfo mUserInfo;

    private LiveBaseLottieView mStatusAnimView;

    private Timer mTimer;
    private Handler mHandler;

    public LiveBeginAnswerDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LiveBeginAnswerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected LiveBeginAnswerDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Bound to the Looper of the thread that constructs the dialog; the Timer's background
        // thread posts here so views are touched only on that thread.
        mHandler = new Handler();
        // A touch outside does not close the dialog, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Must come before setContentView in initView, since Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        initView();
    }

    private void initWindow() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.sdk_dialog_windowanim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    private void initView() {
        root = LayoutInflater.from(mContext).inflate(R.layout.liveshow_consult_begin_answer, null);
        // The root is inflated with no parent, so its width is set here explicitly as 264dp with
        // wrap-content height.
        ViewGroup.LayoutParams viewGroupParams = new ViewGroup.LayoutParams(LiveUIUtils.dp2px(264), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(root, viewGroupParams);
        mAudioChatReplyPopView = findViewById(R.id.liveshow_begin_answer_pop_view);
        mAudioChatTip = findViewById(R.id.liveshow_begin_answer_user_tip);
        mAudioChatUserImg = findViewById(R.id.liveshow_begin_answer_user_img);
        mAudioChatTimeText = findViewById(R.id.liveshow_begin_answer_time_text);
        mStatusAnimView = findViewById(R.id.liveshow_begin_answer_user_img_lottie);

        initBackground();
        startBGAnim();
        initEvent();
    }

    private void initBackground() {
        // 白天黑夜模式
        SkinUtils.setBackgroundResource(mAudioChatReplyPopView, R.drawable.liveshow_audio_chat_reply_all_bg);
        SkinUtils.setViewTextColor(mAudioChatTip, R.color.liveshow_alc53);
    }

    private void initEvent() {
        mAudioChatUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickPerson(mUserInfo);
                }
            }
        });
        mAudioChatTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickIKnow(mUserInfo);
                }
                safeDismiss();
            }
        });
    }

    private void startBGAnim() {

        boolean nightMode = LiveSdkRuntime.INSTANCE.getLiveContext().isNightMode();
        if (nightMode) {
            mStatusAnimView.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_audio_chat_tip_night.json");
        } else {
            mStatusAnimView.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_audio_chat_tip.json");
        }
        mStatusAnimView.playAnimation();
        // Of the 18 keyframes only the second is 0.9, giving 17 equal steps of about 118 ms in the
        // 2000 ms cycle. The portrait shrinks to 90% in the first step, returns by about 235 ms,
        // then holds at full size. A repeat count of -1 repeats it forever.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mAudioChatUserImg, "scaleX", 1f, 0.9f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f  );
        animator.setDuration(2000);
        animator.setRepeatCount(-1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mAudioChatUserImg,"scaleY",1f,0.9f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        animator2.setDuration(2000);
        animator2.setRepeatCount(-1);
        // Running scaleX and scaleY together keeps the pulse uniform in both directions.
        animationSet.play(animator).with(animator2);
        animationSet.start();
    }

    public void setData(LiveUserInfo userInfo, int optLimitTime) {
        mUserInfo = userInfo;
        mOptLimitTime = optLimitTime;
        // userInfo must be non-null because it is read directly; if it has no portrait info, the
        // previous image stays.
        if (userInfo.portraitInfo != null) {
            mAudioChatUserImg.setImageURI(userInfo.portraitInfo.image33);
        }
        updateOptLimitTime();
    }

    public void setClickListener(AudioChatReplyDialogClickListener listener) {
        this.mListener = listener;
    }

    private void updateOptLimitTime() {
        // The count is passed as text into the string resource, so for example 10 fills the
        // resource's placeholder with "10".
        String content = mContext.getResources().getString(R.string.liveshow_consult_begin_answer_know, mOptLimitTime + "");
        mAudioChatTimeText.setText(content);
    }

    @Override
    public void show() {
        super.show();
        //设置计时器
        mTimer = new Timer();
        // The first tick comes after 50 ms and then one every 1000 ms. With 3 seconds the text
        // shows 2, 1 and 0 at about 50, 1050 and 2050 ms. The tick at about 3050 ms finds 0 and
        // times out.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOptLimitTime > 0) {
                            mOptLimitTime--;
                            updateOptLimitTime();
                        } else if (mOptLimitTime == 0) {
                            if (mListener != null) {
                                mListener.timeOver(mUserInfo);
                            }
                            safeDismiss();
                        }

                    }
                });
            }
        }, 50, 1000);
    }

    /**
     * Dismissing only while showing keeps the timeout path and the tap path from dismissing twice.
     */
    private void safeDismiss () {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes ticks already posted but not yet run, so none of them updates the text or fires
        // timeOver after closing.
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        mOptLimitTime = -1;

        if (mStatusAnimView != null) {
            mStatusAnimView.clearAnimation();
            mStatusAnimView = null;
        }
        // Ending the set stops the infinitely repeating portrait pulse.
        if (animationSet != null && animationSet.isRunning()) {
            animationSet.end();
        }
    }

    /**
     * Each callback receives the user given to setData, which is null if setData was never called.
     */
    public interface AudioChatReplyDialogClickListener {
        void clickPerson(LiveUserInfo userInfo);

        void clickIKnow(LiveUserInfo userInfo);

        void timeOver(LiveUserInfo userInfo);
    }
}
