/*
 * Pull-to-refresh header with two Lottie animations: a one-shot pull animation whose frame follows
 * the pull distance, and a looping loading animation shown while the refresh runs. PtrFrameLayout
 * drives it through the PtrUIHandler callbacks. Reset and prepare show the pull view at frame 0,
 * position changes move its frame, refresh begin swaps to the loading view, and completion hides
 * both. A 30 dp top padding pushes the header content down.
 */
package com.baidu.rap.app.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.hao123.framework.ptr.PtrFrameLayout;
import com.baidu.hao123.framework.ptr.PtrUIHandler;
import com.baidu.hao123.framework.ptr.indicator.PtrIndicator;
import com.baidu.hao123.framework.widget.layoutview.MLinearLayout;
import com.baidu.rap.R;

/*
 * 推荐页下拉加载动画页
 * */
public class DynamicLoadingHeader extends MLinearLayout<Void> implements PtrUIHandler {

    @BindView(viewId = R.id.animation_view_pull)
    private LottieAnimationView pullAnimView;
    @BindView(viewId = R.id.animation_view_loading)
    private LottieAnimationView loadingAnimView;

    public DynamicLoadingHeader(Context context) {
        super(context);
        initAnimations();
    }

    public DynamicLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public DynamicLoadingHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimations();
    }

    private void initAnimations() {
        // Runs from each constructor right after super, so both bound views must already be
        // non-null by then or this throws.
        pullAnimView.loop(false);
        loadingAnimView.loop(true);
        pullAnimView.setAnimation("recommend_pull.json");
        loadingAnimView.setAnimation("recommend_loading.json");
        // Only the pull animation is enlarged fourfold; the loading animation keeps its size.
        float scale=4f;
        pullAnimView.setScaleX(scale);
        pullAnimView.setScaleY(scale);
        setPadding(0, DimenUtils.dp2px(getContext(),30),0,0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_ptr_loading_header_recommend;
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
    public void onUIReset(PtrFrameLayout frame) {
        // Returns to the idle state: pull view visible and stopped at frame 0, loading view hidden
        // and stopped.
        pullAnimView.cancelAnimation();
        pullAnimView.setVisibility(VISIBLE);
        pullAnimView.setProgress(0f);
        loadingAnimView.setVisibility(GONE);
        loadingAnimView.cancelAnimation();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        pullAnimView.cancelAnimation();
        pullAnimView.setVisibility(VISIBLE);
        pullAnimView.setProgress(0f);
        loadingAnimView.setVisibility(GONE);
        loadingAnimView.cancelAnimation();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Hides the pull view and starts the looping loading animation; completion only hides it,
        // and a later reset or prepare cancels it.
        pullAnimView.cancelAnimation();
        pullAnimView.setVisibility(GONE);
        pullAnimView.setProgress(0f);
        loadingAnimView.setVisibility(VISIBLE);
        loadingAnimView.playAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (pullAnimView == null || loadingAnimView == null) {
            return;
        }
        pullAnimView.setVisibility(GONE);
        loadingAnimView.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosition();
        int lastPos = ptrIndicator.getLastPosition();
        if (currentPos < mOffsetToRefresh) {
            // Progress is the pulled fraction of the refresh offset, so an offset of 200 px and a
            // position of 50 give 0.25.
            pullAnimView.setProgress(1f * currentPos / mOffsetToRefresh);
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            pullAnimView.setProgress(1f);
        }
    }
}
