/*
 * Drawee view whose height is fixed to 255/327 of the width it is offered.
 */
package com.baidu.rap.app.hiphophome;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 描述：按327:255宽高比显示的图片
 */
public class EmptyImageView extends SimpleDraweeView {
    public EmptyImageView(Context context) {
        super(context);
    }

    public EmptyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is taken whatever its mode; with integer math, a width of 1080 gives 255 *
        // 1080 / 327 = 842 pixels, rounded down.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //原始图片的高宽不一样，自适应宽度计算高度
        int height = 255 * width / 327;
        // Replaces the dimensions super.onMeasure recorded a few lines earlier.
        setMeasuredDimension(width, height);
    }
}
