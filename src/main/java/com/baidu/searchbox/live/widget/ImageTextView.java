/*
 * A LinearLayout that inflates an icon and a label into itself and forwards styling calls to them.
 * Backgrounds, images and text colors given as resource ids go through SkinUtils, while a plain
 * Drawable background, text and sizes are set directly.
 */
package com.baidu.searchbox.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.baidu.searchbox.live.sdk.R;
import com.baidu.searchbox.live.utils.SkinUtils;

public class ImageTextView extends LinearLayout {

  private ImageView mIcon;
  private TextView mText;

  public ImageTextView(Context context) {
    super(context);
    // Both constructors run init, which must finish before any setter, since the setters use mIcon
    // and mText.
    init(context);
  }

  public ImageTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    // The layout is attached to this view, so the id lookups below search its own children.
    LayoutInflater.from(context).inflate(R.layout.liveshow_image_text, this);
    mIcon = findViewById(R.id.liveshow_image_text_i);
    mText = findViewById(R.id.liveshow_image_text_t);
  }

  public void setBg(Drawable drawable) {
    setBackground(drawable);
  }

  public void setBgRes(@DrawableRes int resId) {
    SkinUtils.setBackgroundResource(this, resId);
  }

  public void setImage(@DrawableRes int resId) {
    SkinUtils.setImageResource(mIcon, resId);
  }

  public void setText(String text) {
    mText.setText(text);
  }

  public void setLeftRightPadding(int left, int right) {
    // Also resets top and bottom padding to 0.
    setPadding(left, 0, right, 0);
  }

  public void setImageTextSpace(int space) {
    // Replaces all of the label's padding, keeping only a left gap of the given size.
    mText.setPadding(space, 0, 0, 0);
  }

  /**
   * Takes a color resource id, not a color value.
   */
  public void setTextColor(@ColorRes int colorRes) {
    SkinUtils.setViewTextColor(mText, colorRes);
  }

  public void setTextSizePx(int size) {
    // The size is taken in raw pixels, so the system font scale is not applied.
    mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }
}
