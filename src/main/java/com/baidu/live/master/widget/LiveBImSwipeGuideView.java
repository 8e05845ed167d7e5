/*
 * A full-area overlay with a half-transparent black background that plays a looping Lottie guide
 * animation from an asset file. startAnimation begins playback, and dismiss tears the overlay down
 * and takes it out of its parent.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.live.sdk.res.ResourceIds;
import com.airbnb.lottie.LottieAnimationView;

public class LiveBImSwipeGuideView extends LinearLayout {
    private LottieAnimationView lottieView;

    public LiveBImSwipeGuideView(Context context) {
        this(context, null);
    }

    public LiveBImSwipeGuideView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBImSwipeGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before findViews, or the Lottie child would not exist when it is
        // looked up.
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.custom_b_im_swipe_guide, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes2.sdk_black_alpha50));
        // Vertical orientation with children centred.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        findViews();
    }

    private void findViews() {
        this.lottieView = (LottieAnimationView) findViewById(ResourceIds.ViewIds.custom_b_im_swipe_guide_lottie);
    }

    public void startAnimation() {
        this.lottieView.setAnimation("live_master_im_guide.json");
        // Repeat count -1 is Lottie's infinite setting and mode 1 is restart, so the animation
        // loops from its first frame until dismiss.
        this.lottieView.setRepeatCount(-1);
        this.lottieView.setRepeatMode(1);
        this.lottieView.playAnimation();
    }

    public void dismiss() {
        // Drops the animation child, hides this view and detaches it. The cast on the next line
        // requires a ViewGroup parent, so call this only while the view is attached.
        removeView(this.lottieView);
        setVisibility(View.GONE);
        ((ViewGroup) getParent()).removeView(this);
    }
}
