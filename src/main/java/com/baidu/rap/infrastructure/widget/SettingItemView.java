/*
 * Generic settings row: a left label, a right hint text, a right arrow and a bottom divider, set
 * up from XML attributes and changeable at runtime. initAttributes reads the styleable values and
 * applies them to the bound child views, and the setters change single parts later, showing the
 * hint view again when needed. An empty label or hint hides its view instead of showing blank
 * text.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.widget.layoutview.MRelativeLayout;
import com.baidu.rap.R;
import com.baidu.rap.ViewIds;

/**
 * 自定义SettingItemView
 */
public class SettingItemView extends MRelativeLayout<Void> {

    @BindView(viewId = R.id.left_text)
    TextView leftTextView;
    @BindView(viewId = R.id.right_hint)
    TextView rightHintView;
    @BindView(viewId = R.id.right_arrow)
    View rightArrow;
    @BindView(viewId = R.id.bottom_line)
    View bottomLine;

    private String leftText;
    private String rightHint;
    private boolean rightArrowVisible;
    private boolean bottomLineVisible;

    /**
     * Skips attribute reading, so the child views keep the layout file's defaults.
     */
    public SettingItemView(Context context) {
        super(context);
        this.context = context;
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_item_view;
    }

    /**
     * Indexes 0 to 4 hold the left text, right hint, arrow flag, divider flag and hint color. Both
     * flags default to true, and the color falls back to a fixed ARGB value when unset. The
     * TypedArray is recycled before the views are touched, since only the copied values are used
     * after that.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ViewIds.ClipViewLayoutStyleable.SettingItemView);
        leftText = typedArray.getString(0);
        rightHint = typedArray.getString(1);
        rightArrowVisible = typedArray.getBoolean(2, true);
        bottomLineVisible = typedArray.getBoolean(3, true);
        rightHintView.setTextColor(typedArray.getColor(4, 0xFF999999));
        typedArray.recycle();
        setTextOrHide(leftTextView, leftText);
        setTextOrHide(rightHintView, rightHint);
        rightArrow.setVisibility(rightArrowVisible ? VISIBLE : GONE);
        bottomLine.setVisibility(bottomLineVisible ? VISIBLE : GONE);
    }

    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    protected void refreshData() {

    }

    /**
     * The hint view may have been hidden by an empty XML hint, so it is shown first; an empty
     * string passed here leaves an empty but visible view.
     */
    public void setRightHint(String rightHint) {
        if (rightHintView.getVisibility() == GONE) rightHintView.setVisibility(VISIBLE);
        rightHintView.setText(rightHint);
    }

    public void setRightColor(int color) {
        if (rightHintView.getVisibility() == GONE) rightHintView.setVisibility(VISIBLE);
        rightHintView.setTextColor(color);
    }

    /**
     * Places the drawable to the left of the hint text at its own intrinsic size; an id with no
     * matching resource makes getDrawable throw.
     */
    public void setRightDrawable(int id) {
        if (rightHintView.getVisibility() == GONE) rightHintView.setVisibility(VISIBLE);
        rightHintView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(id), null, null, null);
    }

    public TextView getRightTextView() {
        return rightHintView;
    }


    public void setLeftText(String text) {
        setTextOrHide(leftTextView, text);
        this.leftText = text;
    }

    public void setRightTextSingleLine(boolean b) {
        rightHintView.setSingleLine(b);
    }

    public String getRightHintValue() {
        return rightHintView.getText().toString();
    }

    /**
     * Keeps the flag field in step with the arrow's visibility.
     */
    public void setRightArrow(boolean showRightArrow) {
        this.rightArrowVisible = showRightArrow;
        rightArrow.setVisibility(rightArrowVisible ? VISIBLE : GONE);
    }
}
