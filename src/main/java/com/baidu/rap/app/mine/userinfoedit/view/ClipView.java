/*
 * Draws the crop frame in two passes on every onDraw: one even-odd path dims everything outside
 * the frame shape, then the border is stroked on top. getClipRect is worked out again from the
 * current width, height and padding on each call, so callers must read it after layout, since
 * before that the size is zero, and setter changes show from the next draw.
 */
package com.baidu.rap.app.mine.userinfoedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The frame over the clipped picture: a square of the view's width less the horizontal padding on
 * each side, centred; outside it the picture is dimmed, and the square (or its inscribed circle)
 * gets a white border.
 */
public class ClipView extends View {

    public enum ClipType {
        CIRCLE, RECTANGLE
    }

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ClipType clipType = ClipType.CIRCLE;
    private float mHorizontalPadding;

    public ClipView(Context context) {
        super(context);
        dimPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setClipType(ClipType clipType) {
        this.clipType = clipType;
    }

    /**
     * A width of 0, the paint's default, strokes a one-pixel hairline.
     */
    public void setClipBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
    }

    public void setmHorizontalPadding(float horizontalPadding) {
        this.mHorizontalPadding = horizontalPadding;
    }

    /** The clip square in this view's coordinates. */
    public Rect getClipRect() {
        // Example: width 1080 and padding 40 give side 1000 and left 40; with height 1920, top is
        // (1920 - 1000) / 2 = 460. A view shorter than the side gives a negative top.
        int side = (int) (getWidth() - mHorizontalPadding * 2);
        int left = (int) mHorizontalPadding;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getClipRect();
        path.reset();
        // Even-odd fill leaves the area covered by both the full-view rectangle and the inner
        // shape unpainted, so only the outside is dimmed.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (clipType == ClipType.CIRCLE) {
            path.addCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f, Path.Direction.CW);
        } else {
            path.addRect(new RectF(rect), Path.Direction.CW);
        }
        canvas.drawPath(path, dimPaint);
        if (clipType == ClipType.CIRCLE) {
            canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f, borderPaint);
        } else {
            canvas.drawRect(rect, borderPaint);
        }
    }
}
