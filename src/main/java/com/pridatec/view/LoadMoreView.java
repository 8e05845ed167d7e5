/*
 * A load-more footer: a Lottie animation beside an optional label. getLayoutResId names the
 * layout, and onInitData looks up its children and starts the animation. The visibility setters
 * play the animation only while it is shown, and the label setters hide the label when given empty
 * text.
 */
package com.pridatec.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.hao123.framework.widget.layoutview.MRelativeLayout;
import com.pridatec.R2;

public class LoadMoreView extends MRelativeLayout<Void> {

    private LottieAnimationView mLottieAnimationView;
    private TextView mLabelTextView;
    private LinearLayout mRootView;
    private View uselessView;
    private LinearLayout mLottieLayout;

    public LoadMoreView(Context context) {
        super(context);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R2.Layout2.load_more_comment_view;
    }

    @Override
    protected void onInitData() {
        mLottieAnimationView = (LottieAnimationView) findViewById(R2.Id.load_more_anim_view);
        mLabelTextView = (TextView) findViewById(R2.Id.load_more_label);
        mRootView = (LinearLayout) findViewById(R2.Id.root);
        uselessView = findViewById(R2.Id.useless);
        mLottieLayout = (LinearLayout) findViewById(R2.Id.lottie_layout);
        mLottieAnimationView.playAnimation();
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // The animation plays when the footer is shown and is cancelled for INVISIBLE or GONE,
            // so a hidden footer does not keep animating.
            mLottieAnimationView.playAnimation();
        } else {
            mLottieAnimationView.cancelAnimation();
        }
        super.setVisibility(visibility);
    }

    /**
     * Hides only the animation and its container and leaves the label; the animation is stopped
     * for any value other than VISIBLE.
     */
    public void setmAnimViewVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            mLottieAnimationView.playAnimation();
        } else {
            mLottieAnimationView.cancelAnimation();
        }
        mLottieLayout.setVisibility(visibility);
        mLottieAnimationView.setVisibility(visibility);
    }

    public void setLoadmoreLabel(String title) {
        // An empty or null title sets the label to GONE, so it takes no space.
        if (!TextUtils.isEmpty(title)) {
            mLabelTextView.setVisibility(View.VISIBLE);
            mLabelTextView.setText(title);
        } else {
            mLabelTextView.setVisibility(View.GONE);
        }
    }

    public void setLoadmoreLabel(int titleId) {
        String title = getResources().getString(titleId);
        if (!TextUtils.isEmpty(title)) {
            mLabelTextView.setVisibility(View.VISIBLE);
            mLabelTextView.setText(title);
        } else {
            mLabelTextView.setVisibility(View.GONE);
        }
    }

    public void setTextSize(int labeltextSize) {
        if (mLabelTextView != null) {
            // The size is read in sp.
            mLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labeltextSize);
        }
    }

    public void setTextColor(int textColor) {
        if (mLabelTextView != null) {
            mLabelTextView.setTextColor(textColor);
        }
    }

    public void setRightImage(int resource) {
        Drawable rightImage = getResources().getDrawable(resource);
        // Bounds are set by hand because setCompoundDrawables uses the drawable's bounds as given;
        // this call also clears any left drawable.
        rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
        mLabelTextView.setCompoundDrawables(null, null, rightImage, null);
    }

    public void setLeftImage(int resource) {
        Drawable leftImage = getResources().getDrawable(resource);
        leftImage.setBounds(0, 0, leftImage.getMinimumWidth(), leftImage.getMinimumHeight());
        mLabelTextView.setCompoundDrawables(leftImage, null, null, null);
    }

    public void setText(String labelText) {
        if (!TextUtils.isEmpty(labelText)) {
            mLabelTextView.setVisibility(View.VISIBLE);
            mLabelTextView.setText(labelText);
        } else {
            mLabelTextView.setVisibility(View.GONE);
        }
    }

    public void setAnimation(String animName) {
        mLottieAnimationView.setAnimation(animName);
    }

    public void setMGravity(int gravity) {
        mRootView.setGravity(gravity);
        // Only Gravity.LEFT shows the spacer view; any other gravity hides it.
        if (gravity == Gravity.LEFT) {
            uselessView.setVisibility(View.VISIBLE);
        } else {
            uselessView.setVisibility(View.GONE);
        }
    }
}
