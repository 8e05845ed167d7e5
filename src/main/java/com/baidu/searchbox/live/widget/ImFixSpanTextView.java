/*
 * A FixSpanTextView that re-styles itself on every measure depending on its line count: one line
 * gets zero vertical padding, a fixed height and the single-line background, and more lines get
 * equal top and bottom padding and the multi-line background. The setters only change which
 * resource is applied at the next measure.
 */
package com.baidu.searchbox.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baidu.searchbox.live.sdk.R;

/**
 * 彈幕單行時，需要特殊處理背景和高度
 */
public class ImFixSpanTextView extends FixSpanTextView {

  private final int verticalPaddingDp = 6;
  /**
   * Rounded up to whole pixels; at density 3.5 this is 6 × 3.5 = 21 px.
   */
  private final int verticalPadding = (int) Math.ceil(getResources().getDisplayMetrics().density * verticalPaddingDp);
  private final int singleLineHeightDp = 24;
  /**
   * At density 3.5 this is 24 × 3.5 = 84 px.
   */
  private final int singleLineHeight = (int) Math.ceil(getResources().getDisplayMetrics().density * singleLineHeightDp);

  private int singleLineBgResId = R.drawable.liveshow_chat_item_bg_default;
  private int multiLineBgResId = R.drawable.liveshow_chat_item_bg_default_8;

  public ImFixSpanTextView(Context context) {
    super(context);
  }

  public ImFixSpanTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ImFixSpanTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setSingleLineBgResId(int singleLineBgResId) {
    this.singleLineBgResId = singleLineBgResId;
  }

  public void setMultiLineBgResId(int multiLineBgResId) {
    this.multiLineBgResId = multiLineBgResId;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The first pass finds the line count for the given width.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (getLineCount() == 1) {
      // 单行
      setPadding(getPaddingLeft(), 0, getPaddingRight(),0);
      // Measured again because the padding changed, then the height is forced to the fixed
      // single-line value.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      setMeasuredDimension(getMeasuredWidth(), singleLineHeight);
      setBackgroundResource(singleLineBgResId);
    } else {
      // 多行
      setPadding(getPaddingLeft(), verticalPadding, getPaddingRight(), verticalPadding);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      setBackgroundResource(multiLineBgResId);
    }
  }

}
