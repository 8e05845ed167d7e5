/*
 * Loading cover that centers a Lottie animation over a black background. init sets up the
 * container and stops any running animation, and onInitData loads the animation from the asset
 * named by animationFile. setVisibility then starts playback when the view is shown and cancels it
 * otherwise, so visibility drives the animation.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.widget.layoutview.MLinearLayout;
import com.baidu.rap.R;

/**
 * 加载View
 */

public class LoadingView extends MLinearLayout<Void> {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Asset name of the Lottie JSON, shared by every instance because it is static.
     */
    private static String animationFile = "loading_2.json";

    @BindView(viewId = R.id.loading_animation_view)
    private LottieAnimationView animationView;

    @Override
    protected void init(Context context) {
        super.init(context);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.black);
        // Cancels only when an animation view exists and is playing, so a view that is not playing
        // is left as it is.
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        animationView.setAnimation(animationFile);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            animationView.playAnimation();
        } else {
            animationView.cancelAnimation();
        }
        super.setVisibility(visibility);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.widget_loadingview_cover;
    }

}
