/*
 * A pull-to-refresh header that plays two Lottie animations driven by PtrFrameLayout's
 * PtrUIHandler callbacks. While the user drags, the non-looping pull animation is scrubbed by
 * progress to match the drag distance. When the refresh begins, it is swapped for the looping
 * loading animation. A reset or release-to-refresh puts the pull animation back at frame 0. When
 * the refresh completes, both animations are hidden.
 */
package com.baidu.rap.infrastructure.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.hao123.framework.ptr.PtrFrameLayout;
import com.baidu.hao123.framework.ptr.PtrUIHandler;
import com.baidu.hao123.framework.ptr.indicator.PtrIndicator;
import com.baidu.hao123.framework.widget.layoutview.MLinearLayout;
import com.baidu.rap.R;

public class ImmersionLoadingHeader extends MLinearLayout<Void> implements PtrUIHandler {


    /**
     * initViews reads these fields right after super(...) returns, so they must already be bound
     * by then, or the constructor throws a NullPointerException.
     */
    @BindView(viewId = R.id.animation_view_pull)
    private LottieAnimationView pullAnimation;
    @BindView(viewId = R.id.animation_view_loading)
    private LottieAnimationView loadingAnimation;

    public ImmersionLoadingHeader(Context context) {
        super(context);
        initViews();
    }

    public ImmersionLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImmersionLoadingHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this method. The pull animation plays once and is scrubbed by
     * progress, while the loading animation loops. The pull view is drawn at four times its size,
     * and the 80dp top padding pushes the content down inside the header.
     */
    private void initViews() {
        // 设置下拉刷新属性
        pullAnimation.loop(false);
        loadingAnimation.loop(true);
        pullAnimation.setAnimation("loading_1.json");
        loadingAnimation.setAnimation("loading_2.json");
        pullAnimation.setScaleX(4f);
        pullAnimation.setScaleY(4f);
        setPadding(0, DimenUtils.dpToPx(getContext(), 80), 0, 0);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_ptr_loading_header_immersion;
    }

    /**
     * Reset and release-to-refresh leave the header in the same state: pull animation visible at
     * frame 0, loading animation hidden and stopped.
     */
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
        pullAnimation.cancelAnimation();
        pullAnimation.setVisibility(View.VISIBLE);
        pullAnimation.setProgress(0f);
        loadingAnimation.setVisibility(View.GONE);
        loadingAnimation.cancelAnimation();
    }

    /**
     * The pull view is hidden and rewound so the next drag starts from frame 0, and the looping
     * loading animation runs until a later reset stops it.
     */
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
        if (pullAnimation == null || loadingAnimation == null) {
            return;
        }
        pullAnimation.setVisibility(View.GONE);
        loadingAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // 下拉或上滑的回调事件
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Below the refresh offset, progress is the drag fraction. For example, an offset of 200
        // and a position of 50 give 0.25. The else branch fires only on the move that crosses
        // above the offset and sets progress to 1. A position exactly equal to the offset matches
        // neither branch.
        if (currentPos < mOffsetToRefresh) {
            pullAnimation.setProgress(currentPos * 1.0f / mOffsetToRefresh);
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            pullAnimation.setProgress(1);
        }
    }
}
