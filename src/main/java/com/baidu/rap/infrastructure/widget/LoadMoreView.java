/*
 * Loading indicator made of a Lottie animation and an optional text label, inflated from the
 * layout named in getLayoutResId. The animation runs only while it is meant to be seen: showing
 * the whole view or just the animation starts playback, and hiding either one cancels it. Both
 * label setters hide the label when given empty text.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.widget.layoutview.MRelativeLayout;
import com.baidu.rap.R;

public class LoadMoreView extends MRelativeLayout<Void> {

    @BindView(viewId = R.id.load_more_anim_view)
    private LottieAnimationView animView;

    @BindView(viewId = R.id.load_more_label)
    private TextView label;

    public LoadMoreView(Context context) {
        super(context);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // Starting or cancelling the animation before super.setVisibility keeps it from playing
        // while the view is hidden.
        if (visibility == View.VISIBLE) {
            animView.playAnimation();
        } else {
            animView.cancelAnimation();
        }
        super.setVisibility(visibility);
    }

    /**
     * Changes only the animation child, so the label can stay visible while the animation is
     * hidden.
     */
    public void setmAnimViewVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            animView.playAnimation();
        } else {
            animView.cancelAnimation();
        }
        animView.setVisibility(visibility);
    }

    public void setLoadmoreLabel(String loadmoreLabel) {

        if (!TextUtils.isEmpty(loadmoreLabel)) {
            label.setVisibility(View.VISIBLE);
            label.setText(loadmoreLabel);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    public void setLoadmoreLabel(int loadmoreLabelResId) {
        // Resolves the resource to text and then applies the same show-or-hide rule as the String
        // overload.
        String loadmoreLabel = getResources().getString(loadmoreLabelResId);
        if (!TextUtils.isEmpty(loadmoreLabel)) {
            label.setVisibility(View.VISIBLE);
            label.setText(loadmoreLabel);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    public void setTextSize(int size) {
        if (label == null) {
            return;
        }
        // The size is taken as scaled pixels, so it follows the user's font size setting.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextColor(int color) {
        if (label == null) {
            return;
        }
        label.setTextColor(color);
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.load_more_view;
    }
}
