/*
 * A FixSpanTextView that re-styles itself on every measure: text that lays out on one line gets no
 * vertical padding, a fixed height and a single-line background, while longer text gets equal top
 * and bottom padding and a multi-line background. setImDateType switches both cases to a second
 * pair of backgrounds. The choice is made only in onMeasure, so setter changes show up at the next
 * layout pass.
 */
package com.baidu.searchbox.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baidu.searchbox.live.sdk.R;

/**
 * 彈幕進入類型時，單行彈幕需要特殊處理背景和高度
 */
public class ImEnterTypeFixSpanTextView extends FixSpanTextView {

    private final int verticalPaddingDp = 6;
    /**
     * The dp value is rounded up to whole pixels; at density 2.75, 6 × 2.75 = 16.5 becomes 17 px.
     */
    private final int verticalPadding = (int) Math.ceil(getResources().getDisplayMetrics().density * verticalPaddingDp);
    private final int singleLineHeightDp = 24;
    /**
     * At density 2.75 this is 24 × 2.75 = 66 px.
     */
    private final int singleLineHeight = (int) Math.ceil(getResources().getDisplayMetrics().density * singleLineHeightDp);

    private int singleLineBgResId = R.drawable.liveshow_chat_item_bg_default;
    private int multiLineBgResId = R.drawable.liveshow_chat_item_bg_default_8;

    /**
     * The date backgrounds have no setters; they are chosen only through dateType.
     */
    private int singleDateLineBgResId = R.drawable.live_date_chat_item_bg_default;
    private int multiDateLineBgResId = R.drawable.live_date_chat_item_bg_default_8;
    private boolean dateType = false;

    public ImEnterTypeFixSpanTextView(Context context) {
        super(context);
    }

    public ImEnterTypeFixSpanTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImEnterTypeFixSpanTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImDateType(boolean dateType) {
        this.dateType = dateType;
    }

    /**
     * Only affects the non-date case, because the date case reads its own resource fields.
     */
    public void setSingleLineBgResId(int singleLineBgResId) {
        this.singleLineBgResId = singleLineBgResId;
    }

    public void setMultiLineBgResId(int multiLineBgResId) {
        this.multiLineBgResId = multiLineBgResId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass is needed to learn how many lines the text takes at the given width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLineCount() == 1) {
            // 单行
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            // Padding changed, so the view is measured again before its height is replaced with
            // the fixed single-line height, whatever the height spec allowed.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), singleLineHeight);
            setBackgroundResource(dateType ? singleDateLineBgResId : singleLineBgResId);
        } else {
            // 多行
            setPadding(getPaddingLeft(), verticalPadding, getPaddingRight(), verticalPadding);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setBackgroundResource(dateType ? multiDateLineBgResId : multiLineBgResId);
        }
    }

}
