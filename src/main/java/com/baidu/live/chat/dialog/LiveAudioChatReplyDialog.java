/*
 * Shows a centered reply prompt for an incoming audio chat request that taps outside and the back
 * key cannot close. It shows the inviting user's avatar with a looping pulse and a Lottie
 * animation, a countdown label, and agree and refuse actions. The caller calls bind with the user
 * and a starting count in seconds, sets a ReplyActionListener, then calls show, which starts a
 * Timer whose ticks are posted to the Handler's thread to lower the label. Agree and avatar taps
 * go straight to the listener, while refuse first opens a ConfirmDialog; the last second closes
 * that confirmation and reports onCountdownEnd.
 */
package com.baidu.live.chat.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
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

import com.baidu.live.component.base.res.R;
import com.baidu.live.ui.dialog.ConfirmDialog;
import com.baidu.searchbox.live.data.pojo.LiveUserInfo;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.utils.LiveUIUtils;
import com.baidu.searchbox.live.utils.SkinUtils;
import com.baidu.searchbox.live.widget.LiveBaseLottieView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Timer;
import java.util.TimerTask;

public class LiveAudioChatReplyDialog extends Dialog {

    private Context context;
    private View contentView;

    private RelativeLayout popView;
    private TextView userTipView;
    private SimpleDraweeView userImageView;
    private TextView agreeView;
    private TextView refuseView;
    private TextView timeView;
    private LiveBaseLottieView lottieView;
    /**
     * Created with no Looper argument, so it posts to the thread that built the dialog; timer
     * ticks come from a Timer thread and are routed through it so views are only touched there.
     */
    private Handler handler;
    private Timer countdownTimer;
    /**
     * Seconds shown in timeView: set by bind, lowered once per tick while above 1, and set to -1
     * by dismiss so that later ticks do nothing.
     */
    private int countdown;
    private LiveUserInfo userInfo;
    /**
     * Latest refuse confirmation, kept so the countdown end can close it; each refuse tap replaces
     * it.
     */
    private ConfirmDialog confirmDialog;
    private boolean refusing;

    /**
     * Created at declaration because startAvatarAnimation already runs from the constructor.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    private ReplyActionListener listener;

    public LiveAudioChatReplyDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        handler = new Handler();
        // Neither outside taps nor back close the prompt, so it closes only when dismiss is
        // called.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Must come before bindViews calls setContentView, since Android rejects window feature
        // requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        configureWindow();
        bindViews();
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // A transparent background and zero decor padding leave the layout's own background as the
        // visible card.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.sdk_dialog_windowanim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void bindViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.liveshow_audio_chat_reply_dialog, null);
        // Content is fixed at 264dp wide, and its height follows the layout.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LiveUIUtils.dp2px(264f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, layoutParams);
        popView = findViewById(R.id.liveshow_audio_chat_reply_pop_view);
        userTipView = findViewById(R.id.liveshow_audio_chat_user_tip);
        agreeView = findViewById(R.id.liveshow_audio_chat_agree_view);
        refuseView = findViewById(R.id.liveshow_audio_chat_refuse_text_view);
        userImageView = findViewById(R.id.liveshow_audio_chat_user_img);
        timeView = findViewById(R.id.liveshow_audio_chat_time_text);
        lottieView = findViewById(R.id.liveshow_audio_chat_user_img_lottie);

        applySkin();
        startAvatarAnimation();
        bindClickListeners();
    }

    private void applySkin() {
        SkinUtils.setBackgroundResource(popView, R.drawable.liveshow_audio_chat_reply_all_bg);
        SkinUtils.setViewTextColor(userTipView, R.color.liveshow_alc53);
        SkinUtils.setViewTextColor(agreeView, R.color.liveshow_btn_alc72_selector_color);
        SkinUtils.setBackgroundResource(agreeView, R.drawable.liveshow_audio_chat_reply_btn_bg);
        SkinUtils.setViewTextColor(refuseView, R.color.liveshow_btn_alc82_selector_color);
    }

    private void bindClickListeners() {
        userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(userInfo);
                }
            }
        });
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgreeClick(userInfo);
                }
            }
        });
        refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal goes through a confirmation, and the listener hears of it only after the
                // positive button.
                showRefuseDialog();
            }
        });
    }

    private void showRefuseDialog() {
        // ConfirmDialog needs an Activity, so with any other context a refuse tap does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        confirmDialog = new ConfirmDialog((Activity) context);
        confirmDialog.setCancelable(true);
        confirmDialog.setTitleShowCenter(true);
        confirmDialog.setMessageShowCenter(true);

        confirmDialog.setTitle(context.getResources().getString(R.string.liveshow_consultlist_refuse_dialog_chat_title));
        confirmDialog.setMessage(context.getResources().getString(R.string.liveshow_consultlist_refuse_dialog_msg));
        refusing = true;
        confirmDialog.setPositiveButton(R.string.liveshow_consultlist_refuse_dialog_sure, new ConfirmDialog.OnClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                refusing = false;
                if (listener != null) {
                    listener.onRefuseConfirmed(userInfo);
                }
            }
        });

        confirmDialog.setNegativeButton(R.string.liveshow_consultlist_refuse_dialog_cancel, new ConfirmDialog.OnClickListener() {

            @Override
            public void onClick(ConfirmDialog dialog) {
                refusing = false;
                dialog.dismiss();
            }
        });
        confirmDialog.create().show();
    }

    private void startAvatarAnimation() {
        // Picks the night or day Lottie asset from the live context's night mode and loads it by
        // URL.
        if (LiveSdkRuntime.INSTANCE.getLiveContext().isNightMode()) {
            lottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_audio_chat_tip_night.json");
        } else {
            lottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_audio_chat_tip.json");
        }
        lottieView.playAnimation();

        // 18 evenly spaced keyframes over 2000 ms give 17 steps of about 118 ms: the avatar
        // shrinks to 90% by about 118 ms, is full size again by about 235 ms, then holds until the
        // cycle repeats.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(userImageView, "scaleX", 1f, 0.9f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        scaleX.setDuration(2000);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(userImageView, "scaleY", 1f, 0.9f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f);
        scaleY.setDuration(2000);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * Call before show, since the countdown starts from this value; userInfo must be non-null, and
     * the avatar is left unchanged when it has no portrait.
     */
    public void bind(LiveUserInfo userInfo, int countdown) {
        this.userInfo = userInfo;
        this.countdown = countdown;
        if (userInfo.portraitInfo != null) {
            userImageView.setImageURI(userInfo.portraitInfo.image33);
        }
        updateCountdownText();
    }

    public void setListener(ReplyActionListener listener) {
        this.listener = listener;
    }

    private void updateCountdownText() {
        String time = "" + countdown;
        String timeTip = context.getResources().getString(R.string.liveshow_audio_chat_dialog_time_text, time);
        timeView.setText(timeTip);
    }

    /**
     * Every callback receives the user passed to bind.
     */
    public interface ReplyActionListener {

        void onCountdownEnd(LiveUserInfo userInfo);

        void onAgreeClick(LiveUserInfo userInfo);

        void onAvatarClick(LiveUserInfo userInfo);

        void onRefuseConfirmed(LiveUserInfo userInfo);
    }

    @Override
    public void show() {
        super.show();
        // A new Timer is made on each show, first firing after 60 ms and then every 1000 ms.
        // Example: bind with 5 shows 5, ticks at about 60, 1060, 2060 and 3060 ms show 4, 3, 2 and
        // 1, and the tick at about 4060 ms ends the countdown.
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown > 1) {
                            countdown--;
                            updateCountdownText();
                        } else if (countdown == 1) {
                            // 刚好在到了1就执行
                            if (listener != null) {
                                // Closes any open refuse confirmation once time runs out.
                                if (confirmDialog != null) {
                                    confirmDialog.dismiss();
                                }
                                // countdown is left at 1, so this branch runs again on each later
                                // tick until dismiss sets it to -1.
                                listener.onCountdownEnd(userInfo);
                            }
                        }
                    }
                });
            }
        }, 60, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops tick runnables that were posted but have not run yet.
        handler.removeCallbacksAndMessages(null);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
        // A TimerTask that is running while cancel is called may still post one runnable; with
        // countdown at -1, neither branch of that runnable acts.
        countdown = -1;
        if (lottieView != null) {
            lottieView.clearAnimation();
            lottieView = null;
        }
        // end moves the scale animators to their final value, 1, so the avatar is left at full
        // size.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

}
