/*
 * Draws two short horizontal strokes in the brand colour along the view's vertical middle: one
 * starts at the left edge and one ends at the right edge, and each is margin pixels long. What
 * gets drawn depends only on margin and the view's current size. setSpectrumData stores a value
 * and requests a redraw. setSPecmtruMargin changes margin, and the new value shows on the next
 * draw.
 */
package com.baidu.rap.app.spectrum;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

/**
 * 频谱view
 *
 */

public class SpectrumView extends View {

    /**
     * Length in pixels of each stroke; initPaint sets it to 50dp, so on a screen with density 3 it
     * is 150px.
     */
    float margin;
    private float spectrumData = 0.0f;
    private float spectrumScale = 1.0f;
    private Paint paint;
    private final Context context;

    public SpectrumView(Context context) {
        this(context, null);
    }

    public SpectrumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpectrumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.brand_color));
        paint.setAntiAlias(true);//抗锯齿
        paint.setDither(true);//防抖动
        paint.setStrokeWidth(3);//线宽
        paint.setStyle(Paint.Style.STROKE);
        // This runs after the constructor has assigned this.context, which dpToPx reads; calling
        // initPaint before that assignment would pass null.
        margin = ScreenUtils2.dpToPx(context, 50);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These defaults apply only when the parent measures with AT_MOST (wrap_content); EXACTLY
        // and UNSPECIFIED take the spec size as given, which for UNSPECIFIED can be 0.
        int width = 100;//view的默认宽度
        int height = 30;//view的默认高度

        //---->对修饰符进行处理
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        if (wSpecMode != MeasureSpec.AT_MOST) { //非wrap_content时取测量值
            width = wSpecSize;
        }

        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (hSpecMode != MeasureSpec.AT_MOST) {
            height = hSpecSize;
        }

        setMeasuredDimension(width, height);//重设宽高的方法.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With width 400 and margin 150, the strokes cover x 0–150 and 250–400; getHeight() / 2 is
        // integer division, so an odd height such as 31 draws at y 15.
        canvas.drawLine(0, getHeight() / 2,
                (margin), getHeight() / 2, paint);
        canvas.drawLine((getWidth() - margin), getHeight() / 2,
                getWidth(), getHeight() / 2, paint);
    }

    public void setSpectrumData(float spectrumData) {
        this.spectrumData = spectrumData;
        invalidate();
    }


    public void setSPecmtruMargin(float margin) {
        this.margin = margin;
    }
}
