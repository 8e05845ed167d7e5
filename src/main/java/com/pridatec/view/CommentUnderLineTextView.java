/*
 * Text view that paints a filled band in a fixed ARGB colour behind the lower part of its first
 * line. The band's colour and height ratio can be changed at runtime.
 */
package com.pridatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CommentUnderLineTextView extends AppCompatTextView {

    private int underLineColor;
    private float lineHeightRatio;
    private Paint linePaint;
    private RectF lineRect;

    public CommentUnderLineTextView(Context context) {
        this(context, null);
    }

    public CommentUnderLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentUnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        underLineColor = 0xb300ecbf;
        lineRect = new RectF();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(underLineColor);
        lineHeightRatio = 0.4f;
        // Without font padding the line bounds sit closer to the glyphs, so the band follows the
        // text more tightly.
        setIncludeFontPadding(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The band is drawn before super.onDraw so the text lies on top of it. Its top is the
        // bottom coordinate scaled by 1 - ratio: bottom 50 with ratio 0.4 gives a top of 30 and a
        // 20 px band. Zero corner radii make it a plain rectangle.
        Rect rect = new Rect();
        getLineBounds(0, rect);
        lineRect.left = rect.left;
        lineRect.right = rect.right;
        lineRect.bottom = rect.bottom;
        lineRect.top = rect.bottom * (1 - lineHeightRatio);
        canvas.drawRoundRect(lineRect, 0, 0, linePaint);
        super.onDraw(canvas);
    }

    public int getUnderLineColor() {
        return underLineColor;
    }

    public void setUnderLineColor(int underLineColor) {
        this.underLineColor = underLineColor;
        linePaint.setColor(underLineColor);
        invalidate();
    }

    public float getLineHeightRatio() {
        return lineHeightRatio;
    }

    public void setLineHeightRatio(float lineHeightRatio) {
        // Values above 1 are ignored and the previous ratio is kept; a ratio of 1 stretches the
        // band up to the top edge.
        if (lineHeightRatio <= 1) {
            this.lineHeightRatio = lineHeightRatio;
            invalidate();
        }
    }
}
