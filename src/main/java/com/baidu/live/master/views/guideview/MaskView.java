/*
 * Fills its whole area with black at the chosen alpha, then erases a rounded window around the
 * target grown by padding on every side. Each child is measured within the full size and placed by
 * its LayoutParams: first the side of the target, then the alignment along it, then the offsets.
 * setTargetRect triggers a new layout and a redraw; alpha and padding take effect on the next
 * ones.
 */
package com.baidu.live.master.views.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * The dimmed layer of a guide with a clear window over its target; it lays each component out
 * beside the target as the component's layout params say.
 */
class MaskView extends ViewGroup {

    private final Rect target = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int padding;

    MaskView(Context context) {
        super(context);
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // Drawing in a software layer lets the CLEAR paint erase the mask to transparent, so the
        // screen beneath shows.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.BLACK);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void setTargetRect(Rect rect) {
        target.set(rect);
        requestLayout();
        invalidate();
    }

    void setFullingAlpha(int alpha) {
        // Applied after setColor(BLACK) in the constructor; calling setColor later would reset the
        // alpha to opaque.
        maskPaint.setAlpha(alpha);
    }

    /**
     * Overloads View's four-argument setPadding without changing the view's own padding; it only
     * widens the window and the gap to the components.
     */
    void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left;
            int top;
            // Example: target (100, 200, 300, 260), padding 10, a 120 × 40 child, centred. Below
            // gives top 270 and left 100 + (200 − 120) / 2 = 140; above gives top 200 − 10 − 40 =
            // 150. Left and right anchors align tops with the target and ignore alignment, and the
            // default branch also catches unknown anchors.
            switch (lp.targetAnchor) {
                case Component.ANCHOR_TOP:
                    top = target.top - padding - h;
                    left = align(lp.targetParentPosition, target.left, target.right, w);
                    break;
                case Component.ANCHOR_LEFT:
                    left = target.left - padding - w;
                    top = target.top;
                    break;
                case Component.ANCHOR_RIGHT:
                    left = target.right + padding;
                    top = target.top;
                    break;
                case Component.ANCHOR_OVER:
                    left = align(lp.targetParentPosition, target.left, target.right, w);
                    top = target.top;
                    break;
                default:
                    top = target.bottom + padding;
                    left = align(lp.targetParentPosition, target.left, target.right, w);
                    break;
            }
            left += lp.offsetX;
            top += lp.offsetY;
            child.layout(left, top, left + w, top + h);
        }
    }

    /**
     * FIT_START and any unknown value align to the start. A child wider than the target spills
     * over equally on both sides: width 240 over 100..300 with FIT_CENTER starts at 80.
     */
    private static int align(int position, int start, int end, int width) {
        if (position == Component.FIT_END) {
            return end - width;
        }
        if (position == Component.FIT_CENTER) {
            return start + (end - start - width) / 2;
        }
        return start;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        RectF hole = new RectF(target.left - padding, target.top - padding, target.right + padding, target.bottom + padding);
        // Because padding is also the corner radius, a padding of 0 gives a sharp-cornered window
        // exactly the target's size.
        canvas.drawRoundRect(hole, padding, padding, erasePaint);
    }

    /** Where a component sits beside the target. */
    static class LayoutParams extends ViewGroup.LayoutParams {
        int offsetX;
        int offsetY;
        /**
         * These field defaults place a child centred below the target with no offset.
         */
        int targetAnchor = Component.ANCHOR_BOTTOM;
        int targetParentPosition = Component.FIT_CENTER;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
