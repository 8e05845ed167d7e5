/*
 * Plays a shopping tip with an icon and a message, one at a time. The tip slides in from beyond
 * the right edge, drifts to near the left edge, pauses for 200ms and then slides off to the left.
 * showTips stores the text and icon and calls playTips. playTips rejects the request through
 * onUnavailable when tips are disabled, a tip is playing or there is no text; otherwise it starts
 * a two-step AnimatorSet and reports onStarted. When the exit animation ends, playing is cleared
 * and playTips runs again with the same callback, so text stored by a rejected showTips call gets
 * played next. tipsRound acts as a generation counter: every play and every cancel increments it,
 * and each deferred step checks the round it captured so that steps from a replaced or cancelled
 * tip do nothing.
 */
package com.baidu.live.master.core.shop.widget;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.resources.StringRes2.ResourceIds;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 购物提示控件
 */
public class LiveMasterShoppingTipsView extends FrameLayout {

    private View container;
    private TextView msgView;
    private SimpleDraweeView iconView;
    /**
     * Holds the slide-in and slide-out sequence of the current tip; while it is running, new tips
     * are rejected.
     */
    private AnimatorSet animatorSet;

    /**
     * Cleared once shown, but left set when playTips rejects it, so the chained replay after an
     * exit can pick it up.
     */
    private String pendingText;
    private String iconUrl;
    /**
     * Defaults to false, so every tip is rejected until setTipsEnable(true) is called.
     */
    private boolean tipsEnabled;
    /**
     * True from the start of a tip until its exit animation ends or cancelTips runs. This covers
     * the 200ms pause and the exit, when animatorSet is no longer running.
     */
    private boolean playing;
    private int tipsRound;
    /**
     * Kept so that cancelTips can stop the final left slide, which runs outside animatorSet.
     */
    private ObjectAnimator exitAnimator;

    public LiveMasterShoppingTipsView(@NonNull Context context) {
        this(context, null);
    }

    public LiveMasterShoppingTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMasterShoppingTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Disabling stops the current tip at once. Enabling does not replay pending text; that happens
     * only on the next showTips call or the next chained replay.
     */
    public void setTipsEnable(boolean tipsEnabled) {
        this.tipsEnabled = tipsEnabled;
        if (!this.tipsEnabled) {
            cancelTips();
        }
    }

    private void initView(Context context) {
        // Attached to this FrameLayout, so the returned root is this view.
        View root = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        container = root.findViewById(ResourceIds.Id.shopping_msg_container);
        msgView = root.findViewById(ResourceIds.Id.shopping_msg);
        iconView = root.findViewById(ResourceIds.Id.shopping_icon);
        //默认不显示
        container.setVisibility(View.INVISIBLE);
    }

    /**
     * Called from the constructor, so an override in a subclass runs before that subclass's fields
     * are initialised. Any replacement layout must contain the three ids used in initView.
     */
    public int getLayoutId() {
        return ResourceIds.Layout2.live_master_shopping_tips_layout_new;
    }

    public void showTips(TipsCallback callback, String iconUrl, String content) {
        pendingText = content;
        this.iconUrl = iconUrl;
        playTips(callback);
    }

    private void playTips(TipsCallback callback) {
       // A tip is busy from slide-in through exit, so both the running set and the playing flag
       // are checked.
       if ((animatorSet != null && animatorSet.isRunning()) || playing || !tipsEnabled) {
            callback.onUnavailable();
            return;
        }
        if (container != null && !TextUtils.isEmpty(pendingText)) {
              if (!TextUtils.isEmpty(iconUrl)) {
                iconView.setImageURI(iconUrl);
            } else {
                iconView.setImageResource(ResourceIds.Drawable2.live_master_shopping_tips_icon_new);
            }
            msgView.setText(pendingText);
            pendingText = null;
            int vw = container.getWidth();
            int scrWidth = DimensionUtil.getScreenWidth(container.getContext());
            // Both values are in pixels and measured against the screen width. On a 1080px-wide
            // screen the slide ends at 1080 - 864 = 216, and a 600px-wide container starts at 600
            // + 1080 = 1680.
            float scrollDis = scrWidth - scrWidth * 0.80f;
            float startX = vw + scrWidth;
            // Incremented before the slide-out animator is built, so its listener captures this
            // tip's round.
            tipsRound++;
            playing = true;
            ObjectAnimator translationXGo = createSlideInAnimator(container, startX, scrollDis);
            ObjectAnimator translationXBack = createSlideOutAnimator(container, callback);

            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(translationXGo, translationXBack);
            animatorSet.start();
            // Made visible after the animators start, so the container appears already moved
            // off-screen.
            container.setVisibility(View.VISIBLE);
            callback.onStarted();
        } else {
            callback.onUnavailable();
        }
    }

    /**
     * 自动滑入动画
     */
    private ObjectAnimator createSlideInAnimator(@NonNull View container, float startXPixelDis, float endXPixelDis) {
        // 创建一个ObjectAnimator，使控件从startXPixelDis向endXPixelDis移动
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationX", startXPixelDis, endXPixelDis);
        // 设置插补器
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // 设置动画持续时间
        animator.setDuration(660);

        return animator;
    }

    /**
     * 左滑出场动画
     */
    private ObjectAnimator createSlideOutAnimator(@NonNull final View container, final TipsCallback callback) {
        // Starts where the slide-in ends, at 20% of the screen width, so the two animations join
        // without a jump; it ends 1dp from the left edge.
        int scrWidth = DimensionUtil.getScreenWidth(container.getContext());
        final int edge = DimensionUtil.dip2px(container.getContext(), 1.0f);
        float startX = scrWidth - scrWidth * 0.80f;
        final float endX = edge;
        // Captured here; any later play or cancel changes tipsRound, and the listeners below then
        // return early.
        final int round = tipsRound;

        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationX", startX, endX);
        // 设置插补器
        animator.setInterpolator(new LinearInterpolator());
        // 设置动画持续时间
        animator.setDuration(1840);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A stale round means another tip or a cancel has happened since, so no pause or
                // exit is scheduled.
                if (round != tipsRound) {
                    return;
                }
                // 延迟一段时间再向左移动至屏幕外
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again after the 200ms delay, because a cancel could have
                        // happened during it.
                        if (round != tipsRound) {
                            return;
                        }
                        // Moving by 1.5x the container width guarantees that it ends fully
                        // off-screen; a 600px container ends at -900.
                        float hideDis = container.getWidth() * 1.5f;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationX", endX, -hideDis);
                        // 设置插补器
                        animator.setInterpolator(new LinearInterpolator());
                        // 设置动画持续时间
                        animator.setDuration(300);
                        animator.start();
                        exitAnimator = animator;
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (round != tipsRound) {
                                    return;
                                }
                                // Ends this tip's busy state, hides the container and immediately
                                // tries to play any pending text with the same callback.
                                playing = false;
                                exitAnimator = null;
                                LiveMasterShoppingTipsView.this.container.setVisibility(View.GONE);
                                playTips(callback);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }, 200);
            }
        });
        return animator;
    }

    /**
     * The round is incremented before the cancels. The listeners that fire while the animators are
     * cancelled therefore see a stale round and neither schedule an exit nor replay a tip.
     */
    public void cancelTips() {
        tipsRound++;
        playing = false;
        if (exitAnimator != null) {
            exitAnimator.cancel();
            exitAnimator = null;
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // GONE, not INVISIBLE as in initView.
        container.setVisibility(View.GONE);
    }

    public int getTipsContainerVisibility() {
        return container.getVisibility();
    }

    /**
     * Every playTips call reports exactly one of these, including the chained call made after each
     * exit.
     */
    public interface TipsCallback {

        void onUnavailable();

        void onStarted();
    }
}
