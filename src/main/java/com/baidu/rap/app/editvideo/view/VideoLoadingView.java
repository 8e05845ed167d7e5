/*
 * Lottie loading spinner whose animation follows its visibility. The looping
 * page_center_loading.json animation plays whenever the view becomes visible and is cancelled
 * otherwise. The IVideoLoadingView calls route through setVisibility, so they drive the animation
 * the same way.
 */
package com.baidu.rap.app.editvideo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.minivideo.player.foundation.plugin.IVideoLoadingView;

/**
 * IVideoLoadingView
 */
public class VideoLoadingView extends LottieAnimationView implements IVideoLoadingView {

    public VideoLoadingView(Context context) {
        this(context, null);
    }

    public VideoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    private void initAnimation() {
        this.setAnimation("page_center_loading.json");
        this.loop(true);
        // Loaded and set to loop, but kept stopped until the view is made visible.
        this.cancelAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE cancel the animation, so it never runs while hidden.
        if (visibility != VISIBLE) {
           this.cancelAnimation();
        } else {
            this.playAnimation();
        }
    }

    @Override
    public void setViewGone() {
        setVisibility(GONE);
    }

    @Override
    public void setViewVisible() {
        setVisibility(VISIBLE);
    }
}
