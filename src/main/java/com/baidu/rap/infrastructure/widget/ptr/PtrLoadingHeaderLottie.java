/*
 * A pull-to-refresh header that uses the shared header layout but shows its Lottie animation root
 * and hides the big background layout. PtrUIHandler callbacks drive two Lottie animations. While
 * the user drags, the pull animation is scrubbed by progress. When the refresh begins, the looping
 * loading animation takes over. A reset or release-to-refresh puts the pull animation back at
 * frame 0. setTipsText shows a tip that slides down 60dp into place, using a translation animator
 * built lazily on first use.
 */
package com.baidu.rap.infrastructure.widget.ptr;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.hao123.framework.ptr.PtrFrameLayout;
import com.baidu.hao123.framework.ptr.indicator.PtrIndicator;
import com.baidu.rap.Application;
import com.baidu.rap.R;

public class PtrLoadingHeaderLottie extends PtrLoadingAbs {

    @BindView(viewId = R.id.ptr_loading_bg_big)
    private RelativeLayout bgBigLayout;
    @BindView(viewId = R.id.ptr_loading_update_text)
    private TextView updateTextView;
    @BindView(viewId = R.id.ptr_loading_amaze)
    private LinearLayout amazeLayout;
    @BindView(viewId = R.id.animation_view_root)
    private LinearLayout animationRoot;
    @BindView(viewId = R.id.animation_view_pull)
    private LottieAnimationView pullAnimation;
    @BindView(viewId = R.id.animation_view_loading)
    private LottieAnimationView loadingAnimation;
    @BindView(viewId = R.id.header_container)
    private View headerContainer;
    private ObjectAnimator loadingAnimator;
    private ObjectAnimator updateTextAnimator;

    public PtrLoadingHeaderLottie(Context context) {
        super(context);
        initViews();
    }

    public PtrLoadingHeaderLottie(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrLoadingHeaderLottie(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void setTipsText(String txt) {
        // Unlike PtrLoadingHeader, no background slide is stopped first, since this header hides
        // the background layout.
        updateTextView.setText(txt);
        updateTextView.setVisibility(View.VISIBLE);
        // Cancelling before start makes a second call replay the slide-in from the top.
        if (getUpdateTextAnimator().isRunning()) {
            getUpdateTextAnimator().cancel();
        }
        getUpdateTextAnimator().start();
    }

    private void initViews() {
        // initViews runs right after super(...) and reads the bound fields, so they must already
        // be set then. The background layout is hidden so that only the Lottie views show.
        bgBigLayout.setVisibility(View.GONE);
        // 设置下拉刷新属性
        pullAnimation.loop(false);
        loadingAnimation.loop(true);
        // These names are Lottie asset file names, loaded into the non-looping pull view and the
        // looping loading view. The pull view is drawn at four times its size.
        pullAnimation.setAnimation("news_pull.json");
        loadingAnimation.setAnimation("news_loading.json");
        pullAnimation.setScaleX(4f);
        pullAnimation.setScaleY(4f);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // The Lottie root is made visible here because it is shared with the layout that
        // PtrLoadingHeader uses, which hides it.
        animationRoot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_ptr_loading_header;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // 初始化时
        pullAnimation.cancelAnimation();
        pullAnimation.setVisibility(View.VISIBLE);
        pullAnimation.setProgress(0f);
        loadingAnimation.setVisibility(View.GONE);
        loadingAnimation.cancelAnimation();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // 释放刷新时
        updateTextView.setVisibility(View.INVISIBLE);
        pullAnimation.cancelAnimation();
        pullAnimation.setVisibility(View.VISIBLE);
        pullAnimation.setProgress(0f);
        loadingAnimation.setVisibility(View.GONE);
        loadingAnimation.cancelAnimation();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // 正在刷新时
        pullAnimation.cancelAnimation();
        pullAnimation.setVisibility(View.GONE);
        pullAnimation.setProgress(0f);
        loadingAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.playAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // 刷新完成时

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // 下拉或上滑的回调事件
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Progress follows the drag fraction below the offset. For example, a position of 90 with
        // an offset of 180 gives 0.5. Crossing above the offset sets progress to 1 once. A
        // position exactly at the offset changes nothing.
        if (currentPos < mOffsetToRefresh) {
            pullAnimation.setProgress(currentPos * 1.0f / mOffsetToRefresh);
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            pullAnimation.setProgress(1);
        }
    }

    @Override
    public void setHeaderBg(int resId) {
        if (headerContainer != null) {
            headerContainer.setBackgroundResource(resId);
        }
    }

    @Override
    public LinearLayout getAmazeParent() {
        return amazeLayout;
    }

    private ObjectAnimator getUpdateTextAnimator() {
        if (updateTextAnimator == null) {
            updateTextAnimator = createTranslationAnimator(
                    updateTextView, -DimenUtils.dpToPx(
                            Application.getApplicationInstance(), 60), 0);
        }
        return updateTextAnimator;
    }

    /**
     * Built lazily. It would move the background layout from 0 up to -60dp over 400ms.
     */
    private ObjectAnimator getLoadingAnimator() {
        if (loadingAnimator == null) {
            loadingAnimator = createTranslationAnimator(
                    bgBigLayout, 0,
                    DimenUtils.dpToPx(
                            Application.getApplicationInstance(), -60));
        }
        return loadingAnimator;
    }

    private ObjectAnimator createTranslationAnimator(View view, int from, int to) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        return animator;
    }
}
