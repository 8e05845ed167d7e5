/*
 * Embeds a View in text as a replacement span. getSize measures and lays out the view when it has
 * a pending layout request, reshapes the line's font metrics around the view's height and returns
 * its width plus horizontal margins. draw shifts the canvas to the span's slot and paints the view
 * there, centered vertically unless FrameLayout gravity asks for top or bottom, so it relies on
 * the measured size set in getSize.
 */
package com.baidu.live.master.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.util.BdLog;

/**
 * ViewSpan
 * 显示一个view
 *
 */
public class ViewSpan extends ReplacementSpan {

    private final View view;

    public ViewSpan(View view) {
        this.view = view;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Measuring only when a layout is pending means a view already measured keeps its size
        // across text layouts until it requests layout again.
        if (view.isLayoutRequested()) {
            if (layoutParams == null) {
                // Missing params are treated as wrap content in both directions.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int heightMeasureSpec;
            // MATCH_PARENT has no parent size to fill, so it is measured unconstrained;
            // WRAP_CONTENT is capped at Short.MAX_VALUE; any other value is an exact pixel size.
            switch (layoutParams.height) {
                case ViewGroup.LayoutParams.MATCH_PARENT:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    break;
                case ViewGroup.LayoutParams.WRAP_CONTENT:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Short.MAX_VALUE, View.MeasureSpec.AT_MOST);
                    break;
                default:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
                    break;
            }
            int widthMeasureSpec;
            switch (layoutParams.width) {
                case ViewGroup.LayoutParams.MATCH_PARENT:
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    break;
                case ViewGroup.LayoutParams.WRAP_CONTENT:
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Short.MAX_VALUE, View.MeasureSpec.AT_MOST);
                    break;
                default:
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
                    break;
            }
            view.measure(widthMeasureSpec, heightMeasureSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if(fm != null) {
            // Example: line height 20 and view height 40 with margins 4 and 4 give halfHeight 24
            // and fixY 5, so ascent -29 and descent 19; the line grows to a 48 px box shifted 5 px
            // above a baseline-centered position.
            int lineHeight = fm.bottom - fm.top;
            int halfHeight = view.getMeasuredHeight();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                halfHeight += ((ViewGroup.MarginLayoutParams) layoutParams).topMargin + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
            }
            halfHeight = halfHeight / 2;
            int fixY = lineHeight / 4;
            fm.ascent = -(halfHeight + fixY);
            fm.descent = halfHeight - fixY;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin + view.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
        }
        return view.getMeasuredWidth();
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        // The default offset centers the view in the line: a line height of 48 and a view height
        // of 40 give 4.
        float transY = (bottom - top - view.getMeasuredHeight()) / 2.0F;
        float offsetY = transY;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
            int gravity = lp.gravity;
            // -1: no gravity set on the layout params
            if(gravity != -1) {
                // TOP pins the view to the line top and BOTTOM to the line bottom (8 in the
                // example above); other gravities keep the centered offset.
                if((gravity & Gravity.TOP) == Gravity.TOP) {
                    offsetY = 0;
                } else if((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                    offsetY = bottom - top - view.getMeasuredHeight();
                }
            }
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            offsetY += ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
            x += ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
        }
        // Margins shift the drawing inside the slot that getSize reserved.
        canvas.translate(x, top + offsetY);
        try {
            view.draw(canvas);
        } catch (Exception e) {
            // A draw failure is only logged, and restore below still runs, so the save/restore
            // pair stays balanced.
            BdLog.e(e.getMessage());
        }
        canvas.restore();
    }
}
