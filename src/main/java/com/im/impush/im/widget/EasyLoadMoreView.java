/*
 * A load-more footer view that inflates a fixed layout holding an animation view, a text label and
 * a padding view. After onInitData has looked up those children, callers show or hide the
 * animation and label and set the label's text, size and color through the setters.
 */
package com.im.impush.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.baidu.hao123.framework.widget.layoutview.MRelativeLayout;
import com.im.impush.Resources2;

public class EasyLoadMoreView extends MRelativeLayout<Void> {
    private View animView;
    private TextView labelView;
    private View paddingView;

    public EasyLoadMoreView(Context context) {
        super(context);
    }

    public EasyLoadMoreView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    @Override
    protected int getLayoutResId() {
        return Resources2.ResLayout.easy_load_more_view;
    }

    @Override
    protected void onInitData() {
        // The setters below read these fields, so they work only after this lookup has run.
        this.animView = findViewById(Resources2.ResId.load_more_anim_view2);
        this.labelView = (TextView) findViewById(Resources2.ResId.load_more_label2);
        this.paddingView = findViewById(Resources2.ResId.load_more_padding2);
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected void onViewReady() {
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setmAnimViewVisibility(int visibility) {
        this.animView.setVisibility(visibility);
    }

    /**
     * A null or empty label hides the label with GONE so it takes no room; otherwise the label is
     * made visible with the text, e.g. "Loading" shows "Loading".
     */
    public void setLoadmoreLabel(String label) {
        if (!TextUtils.isEmpty(label)) {
            this.labelView.setVisibility(View.VISIBLE);
            this.labelView.setText(label);
            return;
        }
        this.labelView.setVisibility(View.GONE);
    }

    public void setLoadmoreLabel(int label) {
        // The resource id is resolved to its string first, and an empty string hides the label
        // just as the String overload does.
        String labelText = getResources().getString(label);
        if (!TextUtils.isEmpty(labelText)) {
            this.labelView.setVisibility(View.VISIBLE);
            this.labelView.setText(labelText);
            return;
        }
        this.labelView.setVisibility(View.GONE);
    }

    public void setTextSize(int size) {
        if (this.labelView != null) {
            // The size is in scaled pixels, so 14 means 14sp and follows the user's font scale;
            // the null check skips the call if the label was never bound.
            this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTextColor(int color) {
        if (this.labelView != null) {
            this.labelView.setTextColor(color);
        }
    }
}
