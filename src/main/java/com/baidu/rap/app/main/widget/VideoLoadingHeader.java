/*
 * A pull-to-refresh header built from two Lottie animations. The pull animation is scrubbed to
 * match the pull distance, and the loading animation loops while a refresh runs. The PtrUIHandler
 * callbacks switch between them: reset and prepare show the pull animation at progress 0, begin
 * switches to the looping loading animation, and complete hides both. The views are bound through
 * @BindView from the layout returned by getLayoutResId. initView uses them right after the super
 * constructor, so binding must be done by then.
 */
package com.baidu.rap.app.main.widget;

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

/**
 * refresh head view
 */
public class VideoLoadingHeader extends MLinearLayout<Void> implements PtrUIHandler {

    @BindView(viewId = R.id.animation_view_pull)
    private LottieAnimationView pullAnimationView;

    @BindView(viewId = R.id.animation_view_loading)
    private LottieAnimationView loadingAnimationView;

    public VideoLoadingHeader(Context context) {
        super(context);
        initView();
    }

    public VideoLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The pull animation plays once, and the loading animation repeats until it is cancelled.
        pullAnimationView.loop(false);
        loadingAnimationView.loop(true);
        pullAnimationView.setAnimation("recommend_pull.json");
        loadingAnimationView.setAnimation("recommend_loading.json");
        // The pull animation is drawn at four times its size, and a 90 dp top padding places the
        // content lower in the header.
        pullAnimationView.setScaleX(4f);
        pullAnimationView.setScaleY(4f);

        setPadding(0, DimenUtils.dp2px(getContext(), 90), 0, 0);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_ptr_loading_header_recommend;
    }

    @Override
    protected void onInitData() {
        super.onInitData();
    }

    /**
     * Left empty; this header loads no data.
     */
    @Override
    protected void refreshData() {

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        pullAnimationView.cancelAnimation();
        pullAnimationView.setVisibility(View.VISIBLE);
        pullAnimationView.setProgress(0);
        loadingAnimationView.setVisibility(View.GONE);
        loadingAnimationView.cancelAnimation();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Same reset as onUIReset, so a new pull starts from progress 0 even if the previous cycle
        // did not reset.
        pullAnimationView.cancelAnimation();
        pullAnimationView.setVisibility(View.VISIBLE);
        pullAnimationView.setProgress(0);
        loadingAnimationView.setVisibility(View.GONE);
        loadingAnimationView.cancelAnimation();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        pullAnimationView.cancelAnimation();
        pullAnimationView.setVisibility(View.GONE);
        pullAnimationView.setProgress(0);
        loadingAnimationView.setVisibility(View.VISIBLE);
        loadingAnimationView.playAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Only hides the views; the loading animation is cancelled later, in onUIReset or
        // onUIRefreshPrepare.
        if (pullAnimationView != null && loadingAnimationView != null) {
            pullAnimationView.setVisibility(View.GONE);
            loadingAnimationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                   PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosition();
        final int lastPos = ptrIndicator.getLastPosition();
        // Progress is the pulled distance divided by the refresh offset. For example, position 50
        // with an offset of 200 gives 0.25.
        if (currentPos < mOffsetToRefresh) {
            pullAnimationView.setProgress(currentPos * 1.0F / mOffsetToRefresh);
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            pullAnimationView.setProgress(1);
        }
    }
}
