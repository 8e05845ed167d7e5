/*
 * Overlays a placeholder image with a Lottie loading animation. The animation plays only after
 * startAnimation() has marked it started and loaded its asset. From then on, each setVisibility
 * call plays or cancels it along with the view. setCenterAnimationMarginTop moves the animation
 * from the center to a fixed distance below the top.
 */
package common.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.rap.res.R;
import com.facebook.drawee.view.SimpleDraweeView;

import common.utils.DisplayUtils;

public class LoadingPlaceholderView extends RelativeLayout {
    private SimpleDraweeView placeholderImage;
    private LottieAnimationView animationView;

    /**
     * This gates showAnimation and hideAnimation, so visibility changes do not touch the animation
     * until startAnimation() has run.
     */
    private boolean animationStarted;

    public LoadingPlaceholderView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingPlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_loading_placeholser, this);
        placeholderImage = findViewById(R.id.placeholser_image);
        animationView = findViewById(R.id.animation_loading);
        animationStarted = false;
    }

    /**
     * This sets looping and loads the asset but does not call playAnimation. If the view is
     * already visible, playback waits for the next setVisibility(VISIBLE).
     */
    public void startAnimation() {
        animationStarted = true;
        animationView.loop(true);
        animationView.setAnimation("ani_loading_main.json");
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every other visibility, INVISIBLE as well as GONE, cancels the animation.
        if (visibility == View.VISIBLE) {
            showAnimation();
        } else {
            hideAnimation();
        }
    }

    private void showAnimation() {
        if (animationStarted) {
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
        }
    }

    public void hideAnimation() {
        if (animationStarted) {
            animationView.setVisibility(View.GONE);
            animationView.cancelAnimation();
        }
    }


    public void setImageResource(@DrawableRes int res) {
        if (res != -1) {
            // The point is at the horizontal middle and the top edge, passed to
            // DisplayUtils.loadImage with the resource; -1 is ignored.
            PointF offset = new PointF(0.5f, 0f);
            DisplayUtils.loadImage(getContext(), placeholderImage, offset, res);
        }
    }

    public void setCenterAnimationMarginTop(int marginTop){
        final LayoutParams layoutParams = (LayoutParams) animationView.getLayoutParams();
        // Dropping CENTER_IN_PARENT is needed because with it the top margin would not set the
        // vertical position; horizontal centering is kept.
        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = marginTop;
        // Setting the params back makes the view pick up the changed rules.
        animationView.setLayoutParams(layoutParams);
    }
}
