/*
 * Shows a rounded status tag for a recommended live room, with a left-to-right gradient
 * background, a status icon, a label and a looping Lottie animation. setData picks the icon and
 * colors from the type and records in mHasAnim whether the animation applies. startAnim reads that
 * flag, so setData must run before it for each binding. Visibility changes and detaching from the
 * window cancel a running animation, and becoming visible starts it again.
 */
package com.baidu.searchbox.live.view.recommendmore.item;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.utils.LiveUIUtils;
import com.baidu.searchbox.live.widget.LiveBaseLottieView;

public class LiveStatusAnimView extends FrameLayout {

    /**
     * Type codes read by setData: 0 and 3 get fixed icons, while 1 and any other value take the
     * animated branch.
     */
    private static final int TYPE_PREVIEW = 0;
    private static final int TYPE_LIVE = 1;
    private static final int TYPE_BACK = 3;

    private LiveBaseLottieView mLottieAnimationView;
    private ImageView mImageView;
    private TextView mTextView;
    /**
     * Set only by setData, true for the animated branch and false for preview and back; startAnim
     * and isHasAnim read it.
     */
    private boolean mHasAnim = false;

    public LiveStatusAnimView(@NonNull Context context) {
        this(context, null);
    }

    public LiveStatusAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStatusAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById calls below resolve inside this view.
        LayoutInflater.from(context).inflate(R.layout.liveshow_cmp_recom_more_room_status_anim_layout, this);
        mImageView = findViewById(R.id.live_feed_page_tip_iv);
        mLottieAnimationView = findViewById(R.id.live_feed_page_tip_lottie);
        mTextView = findViewById(R.id.live_feed_page_tip_text);
        mLottieAnimationView.loop(true);
    }

    public void setData(int type, String mLabelText, String mTextColor, String mBgColor) {
        // Stops whatever the previous binding was playing; the Lottie view is then hidden and
        // stays hidden until startAnim shows it.
        stopAnim();

        mLottieAnimationView.setVisibility(GONE);
        mLottieAnimationView
                .setRepeatCount(ValueAnimator.INFINITE);
        mLottieAnimationView.setAnimationFromUrl("https://cdn.example/lottie/android/liveshow_room_viewing.json");

        boolean isUseGradientBackground = false;
        // The gradient flag is true only when mTextColor is non-null and differs from mBgColor.
        // Equal strings or a null mTextColor leave it false, and the animated branch below uses it
        // to decide whether to hide the icon.
        if (mTextColor != null && !mTextColor.equals(mBgColor)) {
            isUseGradientBackground = true;
        }

        float radius = LiveUIUtils.dp2px(8);
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        //渐变角度
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Both strings are parsed as the two gradient stops. If either cannot be parsed, the
        // exception is caught and the fixed fallback pair is used instead, so the tag still gets a
        // background.
        try {
            gradientDrawable.setColors(new int[]{Color.parseColor(mTextColor),
                    Color.parseColor(mBgColor)});
        } catch (Exception e) {
            gradientDrawable.setColors(new int[]{Color.parseColor("#FE33BA"), Color.parseColor("#FE3355")});
            e.printStackTrace();
        }
        setBackground(gradientDrawable);


        float imageBgRadius = LiveUIUtils.dp2px(8);
        final GradientDrawable imageGradientDrawable = new GradientDrawable();
        imageGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        imageGradientDrawable.setCornerRadius(imageBgRadius);
        // For type 3 the icon sits on a solid color, because both gradient stops come from the
        // same color resource; type 0 below works the same way with its own color and icon.
        if (type == TYPE_BACK) {
            mHasAnim = false;
            imageGradientDrawable.setColors(new int[]{getResources().getColor(R.color.liveshow_alc90), getResources().getColor(R.color.liveshow_alc90)});
            mImageView.setImageResource(R.drawable.liveshow_rec_more_room_tag_back);
            mImageView.setBackgroundDrawable(imageGradientDrawable);
            mImageView.setVisibility(VISIBLE);
        } else if (type == TYPE_PREVIEW) {
            mHasAnim = false;
            imageGradientDrawable.setColors(new int[]{getResources().getColor(R.color.liveshow_gc71), getResources().getColor(R.color.liveshow_gc71)});
            mImageView.setImageResource(R.drawable.liveshow_rec_more_room_tag_preview);
            mImageView.setBackgroundDrawable(imageGradientDrawable);
            mImageView.setVisibility(VISIBLE);
        } else {
            mHasAnim = true;
            if (isUseGradientBackground) {
                mImageView.setVisibility(INVISIBLE);
            } else {
                imageGradientDrawable.setColors(new int[]{getResources().getColor(R.color.liveshow_lc45), getResources().getColor(R.color.liveshow_lc45)});
                mImageView.setImageResource(R.drawable.liveshow_rec_more_room_tag_transparent);
                mImageView.setBackgroundDrawable(imageGradientDrawable);
                mImageView.setVisibility(VISIBLE);
            }
        }

        mTextView.setTextColor(getResources().getColor(R.color.liveshow_alc2));
        mTextView.setText(mLabelText);
    }

    public boolean isHasAnim() {
        return mHasAnim;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE cancels a running animation; becoming VISIBLE starts
        // it again if it is not already playing.
        if (visibility != VISIBLE) {
            if (null != mLottieAnimationView && mLottieAnimationView.isAnimating()) {
                mLottieAnimationView.cancelAnimation();
            }
        } else {
            if (null != mLottieAnimationView &&
                    !mLottieAnimationView.isAnimating()) {
                mLottieAnimationView.playAnimation();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach keeps the infinitely repeating animation from running while the
        // view is off the window.
        if (null != mLottieAnimationView && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
    }

    /**
     * For animated types this shows the Lottie view and plays it; for the others it only cancels,
     * leaving the Lottie view hidden as setData left it.
     */
    public void startAnim() {
        if (mLottieAnimationView != null) {
            if (mHasAnim) {
                mLottieAnimationView.setVisibility(VISIBLE);
                // Resetting progress first means each call starts from frame 0, whether or not the
                // animation was already playing.
                mLottieAnimationView.setProgress(0.0f);
                if (!mLottieAnimationView.isAnimating()) {
                    mLottieAnimationView.playAnimation();
                }
            } else {
                stopAnim();
            }
        }
    }

    public void stopAnim() {
        if (null != mLottieAnimationView && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
    }
}
