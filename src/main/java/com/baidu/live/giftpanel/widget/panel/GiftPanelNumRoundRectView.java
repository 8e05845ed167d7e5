/*
 * Strokes an outline that is open on the right side. Two quarter arcs of radius 14dp joined by a
 * vertical line form the rounded left side, and lines run from the arcs to the right edge along
 * the top and the bottom. The path is rebuilt whenever the size changes and is drawn with a
 * zero-width hairline stroke.
 */
package com.baidu.live.giftpanel.widget.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.live.utils.LiveUIUtils;

/**
 * 左侧圆角的矩形边框
 */
public class GiftPanelNumRoundRectView extends View {

    private float radius;
    private float inset;
    private Paint paint;

    private Path path;

    private boolean styleEnabled;

    public GiftPanelNumRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public void setStyleEnabled(boolean enabled) {
        if (styleEnabled == enabled) {
            return;
        }

        styleEnabled = enabled;

        paint.setColor(0xFFFF4D4D);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        RectF oval = new RectF(inset, inset, inset + radius * 2, inset + radius * 2);
        path.reset();
        // A start of -90 with a sweep of -90 runs counterclockwise from the top of the oval to its
        // left, giving the top-left corner. The second arc runs from the left to the bottom,
        // giving the bottom-left corner.
        path.addArc(oval, -90, -90);
        path.moveTo(inset, inset + radius);
        path.lineTo(inset, h - radius);
        RectF oval2 = new RectF(inset, h - radius * 2, inset + radius * 2, h - inset);
        path.addArc(oval2, -180, -90);
        path.moveTo(inset + radius, inset);
        path.lineTo(w, inset);
        path.moveTo(inset + radius, h - inset);
        path.lineTo(w, h - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(path, paint);
    }

    private void initPaint() {
        radius = LiveUIUtils.dp2px(14.0F);
        inset = 0;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setColor(0xFFFF3E37);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        paint.setStrokeJoin(Paint.Join.ROUND);

        path = new Path();
        // styleEnabled starts false, so this call always runs, and its color replaces the one set
        // above.
        setStyleEnabled(true);
    }
}
