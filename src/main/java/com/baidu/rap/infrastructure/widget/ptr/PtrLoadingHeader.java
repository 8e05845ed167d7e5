/*
 * A pull-to-refresh header built from static images. A center image spins forever while the view
 * is attached. On release and on refresh begin, a plain image or a spinning image is shown in the
 * center and the background slide is reset to its start. setTipsText slides a tip text down into
 * place. The two translation animators are built lazily on first use, and the rotation animator is
 * built in init.
 */
package com.baidu.rap.infrastructure.widget.ptr;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.hao123.framework.ptr.PtrFrameLayout;
import com.baidu.hao123.framework.ptr.indicator.PtrIndicator;
import com.baidu.rap.Application;
import com.baidu.rap.R;

public class PtrLoadingHeader extends PtrLoadingAbs {

    @BindView(viewId = R.id.ptr_loading_bg_big)
    private RelativeLayout bgBigLayout;
    @BindView(viewId = R.id.ptr_loading_center)
    private ImageView centerImage;
    @BindView(viewId = R.id.ptr_loading_center_anim)
    private ImageView centerAnimImage;
    @BindView(viewId = R.id.ptr_loading_update_text)
    private TextView updateTextView;
    @BindView(viewId = R.id.ptr_loading_amaze)
    private LinearLayout amazeLayout;
    @BindView(viewId = R.id.animation_view_root)
    private LinearLayout animationRoot;
    @BindView(viewId = R.id.header_container)
    private View headerContainer;

    /**
     * loadingAnimator and updateTextAnimator stay null until their getters first run, so code must
     * go through the getters and never read these fields directly.
     */
    private ObjectAnimator loadingAnimator;
    private ObjectAnimator updateTextAnimator;
    private ObjectAnimator rotationAnim;

    public PtrLoadingHeader(Context context) {
        super(context);
        initViews();
    }

    public PtrLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrLoadingHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
    }

    @Override
    public void setTipsText(String txt) {
        // Any background slide is stopped before the tip appears. The tip animator is then
        // restarted, so a second call replays the 400ms slide-in from the top instead of doing
        // nothing.
        if (getLoadingAnimator().isRunning()) {
            getLoadingAnimator().cancel();
        }
        updateTextView.setText(txt);
        updateTextView.setVisibility(View.VISIBLE);
        if (getUpdateTextAnimator().isRunning()) {
            getUpdateTextAnimator().cancel();
        }
        getUpdateTextAnimator().start();
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // The rotation runs from 0 to 359 degrees rather than 360, so the wrap back to 0 does not
        // repeat the same frame. It is linear and repeats forever, one turn every 800ms.
        rotationAnim = ObjectAnimator.ofFloat(centerAnimImage, "rotation", 0f, 359f);
        rotationAnim.setDuration(800);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the rotation, so reattaching restarts it. The isStarted check keeps an
        // animation that is already running from being restarted.
        if (rotationAnim != null && !rotationAnim.isStarted()) {
            rotationAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The rotation repeats forever, so it is cancelled here to stop it running for a view that
        // is no longer in the window.
        if (rotationAnim != null) {
            rotationAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // This header uses the image-based amaze layout and hides the Lottie animation root shared
        // by the same layout file.
        animationRoot.setVisibility(View.GONE);
        amazeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // 初始化时
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // 释放刷新时
        updateTextView.setVisibility(View.INVISIBLE);
        // end() jumps to the last value. Setting both values to 0 first makes bgBigLayout land at
        // translationY 0 instead of the usual -60dp end point.
        getLoadingAnimator().setFloatValues(0f, 0f);
        getLoadingAnimator().end();
        centerAnimImage.setVisibility(View.INVISIBLE);
        centerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // 正在刷新时
        updateTextView.setVisibility(View.INVISIBLE);
        getLoadingAnimator().setFloatValues(0f, 0f);
        getLoadingAnimator().end();
        // During a refresh, the spinning image replaces the plain center image.
        centerAnimImage.setVisibility(View.VISIBLE);
        centerImage.setVisibility(View.INVISIBLE);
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

        // Any position change while the background slide runs stops it at its current end value
        // and brings back the plain center image.
        if (getLoadingAnimator().isRunning()) {
            getLoadingAnimator().end();
            centerAnimImage.setVisibility(View.INVISIBLE);
            centerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tip text slides from 60dp above down to its own position. The dp value is converted
     * through the application context.
     */
    private ObjectAnimator getUpdateTextAnimator() {
        if (updateTextAnimator == null) {
            updateTextAnimator = createTranslationAnimator(
                    updateTextView, -DimenUtils.dpToPx(
                            Application.getApplicationInstance(), 60), 0);
        }
        return updateTextAnimator;
    }

    /**
     * The background layout moves from 0 up to -60dp, converted to pixels through the application
     * context.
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

    /**
     * The int pixel values are widened to floats for translationY. The animation plays once over
     * 400ms at constant speed.
     */
    private ObjectAnimator createTranslationAnimator(View view, int from, int to) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        return animator;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_ptr_loading_header;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void setHeaderBg(int resId) {
        // The null check makes the call do nothing when the container was not bound.
        if (headerContainer != null) {
            headerContainer.setBackgroundResource(resId);
        }
    }

    @Override
    public LinearLayout getAmazeParent() {
        return amazeLayout;
    }
}
