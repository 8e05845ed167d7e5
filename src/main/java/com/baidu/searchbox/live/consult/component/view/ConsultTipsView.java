/*
 * Shows one tip bubble that slides in from the right, drifts left, pauses, then slides out to the
 * left. executeSlip stores the text, and slipInto runs phase one (660 ms, accelerate/decelerate)
 * and phase two (1840 ms, linear) as one AnimatorSet. When phase two ends without being canceled,
 * a 200 ms delay comes before a 300 ms exit. The container is then hidden and slipInto runs again,
 * which reports the end or starts the next pending tip. tipsEnable, the set's running state and
 * the container's visibility together decide whether a new run may start.
 */
package com.baidu.searchbox.live.consult.component.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.lib.DeviceUtil;

public class ConsultTipsView extends FrameLayout {

    /**
     * Phase durations in ms; one full run takes 660 + 1840 + 200 + 300 = 3000 ms.
     * PHASE_THREE_DURATION is the post delay between the drift and the exit, not an animator.
     */
    private static final int PHASE_ONE_DURATION = 660;

    private static final int PHASE_TWO_DURATION = 1840;

    private static final int PHASE_THREE_DURATION = 200;

    private static final int PHASE_FOUR_DURATION = 300;

    /**
     * Holds phases one and two of the current run; while it is running, no new run can start.
     */
    private AnimatorSet set;

    private View mTipsContainer;

    private TextView mTipsText;

    private ImageView mIcon;

    /**
     * Text for the next run; it is set to null once a run starts, so the re-entry after the exit
     * finds it empty and reports onAnimEnd.
     */
    private String nextSlopContent;

    //control if tip will animate here
    private boolean tipsEnable;

    /**
     * Turning tips off cancels any running slide and hides the bubble; turning them on starts
     * nothing until the next executeSlip.
     */
    public void setTipsEnable(boolean tipsEnable) {
        this.tipsEnable = tipsEnable;
        if(!tipsEnable){
            releaseAnimator();
        }
    }

    public ConsultTipsView(@NonNull Context context) {
        this(context, null);
    }

    public ConsultTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsultTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view; the container starts INVISIBLE so the first slipInto
     * passes the visibility check.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mTipsContainer = view.findViewById(R.id.liveshow_consult_content_root);
        mTipsText = view.findViewById(R.id.liveshow_consult_bubble_msg);
        mIcon = view.findViewById(R.id.liveshow_consult_bubble_icon);
        mTipsContainer.setVisibility(INVISIBLE);
    }

    /**
     * Replaces any pending text before trying to start; if a run is active, the new text stays
     * pending and is shown by the re-entry after that run's exit.
     */
    public void executeSlip(AnimListener listener, String nextTip) {
        this.nextSlopContent = nextTip;
        slipInto(listener);
    }

    private void slipInto(final AnimListener listener) {
        // A run starts only when no set is running, the bubble is not VISIBLE and tips are
        // enabled; otherwise the caller gets onAnimEnd at once.
        if ((set == null || !set.isRunning()) && mTipsContainer.getVisibility() != VISIBLE && tipsEnable) {
            if (mTipsContainer != null && !TextUtils.isEmpty(nextSlopContent)) {
                mTipsText.setText(nextSlopContent);
                nextSlopContent = null;
                // Example with a 1080 px display and a 300 px container: translationX goes from
                // 1380 (300 + 1080) to 216 (1080 - 1080 × 0.8).
                int fromToX = mTipsContainer.getWidth() + DeviceUtil.ScreenInfo.getDisplayWidth(mTipsContainer.getContext());
                ObjectAnimator animator = phaseOneAnimation(mTipsContainer, fromToX,
                        DeviceUtil.ScreenInfo.getDisplayWidth(mTipsContainer.getContext()) - DeviceUtil.ScreenInfo.getDisplayWidth(mTipsContainer.getContext()) * 0.8f);
                ObjectAnimator phaseTwo = phaseTwoAnimation(mTipsContainer, listener);
                set = new AnimatorSet();
                set.playSequentially(animator, phaseTwo);
                set.start();
                // Being VISIBLE keeps further slipInto calls out until the exit hides the
                // container.
                mTipsContainer.setVisibility(VISIBLE);
                listener.onAnimStart();
            } else {
                listener.onAnimEnd();
            }
        } else {
            listener.onAnimEnd();
        }
    }

    /**
     * Builds the entry slide; fromX and toX are translationX values in pixels.
     */
    private ObjectAnimator phaseOneAnimation(@NonNull final View animationTarget, float fromX, float toX) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(animationTarget, "translationX", fromX, toX);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(PHASE_ONE_DURATION);
        return animator;
    }

    /**
     * 第二阶段动画
     */
    private ObjectAnimator phaseTwoAnimation(@NonNull final View animationTarget, final AnimListener listener) {
        // Starts where phase one ends (216 in the 1080 px example) and moves to 1 dp, so the two
        // phases join without a jump.
        float start = DeviceUtil.ScreenInfo.getDisplayWidth(animationTarget.getContext()) - DeviceUtil.ScreenInfo.getDisplayWidth(animationTarget.getContext()) * 0.8f;
        final int marginBuffer = DeviceUtil.ScreenInfo.dp2px(animationTarget.getContext(), 1);
        ObjectAnimator animator = ObjectAnimator.ofFloat(animationTarget, "translationX", start, marginBuffer);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(PHASE_TWO_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            // Android still calls onAnimationEnd after a cancel; this flag stops a canceled run
            // from scheduling the exit.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (canceled) {
                    return;
                }
                // Waits PHASE_THREE_DURATION (200 ms) before the exit; the exit animator is
                // created here and is not stored in set.
                animationTarget.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        float start = (float) marginBuffer;
                        // Ends at −1.5 × the container width, e.g. −450 for 300 px, so the bubble
                        // moves past its own width.
                        float end = (float) -(animationTarget.getWidth() * 1.5f);
                        ObjectAnimator delayAnime = ObjectAnimator.ofFloat(animationTarget, "translationX", start, end);
                        delayAnime.setInterpolator(new LinearInterpolator());
                        delayAnime.setDuration(PHASE_FOUR_DURATION);
                        delayAnime.start();
                        delayAnime.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Hiding the container reopens the check in slipInto; re-entering
                                // then either starts a run with newly set text or, if there is
                                // none, sends onAnimEnd to this listener.
                                mTipsContainer.setVisibility(GONE);
                                slipInto(listener);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }, PHASE_THREE_DURATION);
            }
        });
        return animator;
    }

    public void onDestroy() {
        releaseAnimator();
    }

    /**
     * Only a running set is canceled and cleared; the container is hidden in every case, which
     * lets the next slipInto start.
     */
    public void releaseAnimator() {
        if (set != null && set.isRunning()) {
            set.cancel();
            set = null;
        }
        mTipsContainer.setVisibility(GONE);
    }

    public int getTipsContainerVisibility(){
        return mTipsContainer.getVisibility();
    }

    public interface AnimListener {
        void onAnimStart();

        void onAnimEnd();
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own fields
     * are assigned; the layout must contain the three ids read in init.
     */
    public int getLayoutId() {
        return R.layout.liveshow_consult_bubble_view;
    }
}
