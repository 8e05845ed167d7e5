package com.baidu.live.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

/**
 * Shows a view in place of the text it spans (a badge in a line of chat): the view is measured at
 * its own wanted size, centred on the line, and drawn each time the text is.
 */
public class ViewSpan extends ReplacementSpan {
    private final View view;

    public ViewSpan(View view) {
        this.view = view;
    }

    private void measureView() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        measureView();
        int height = view.getMeasuredHeight();
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int textHeight = textFm.descent - textFm.ascent;
            if (height > textHeight) {
                // The line grows evenly above and below to hold the view.
                int extra = height - textHeight;
                fm.ascent = textFm.ascent - extra / 2;
                fm.descent = textFm.descent + (extra - extra / 2);
            } else {
                fm.ascent = textFm.ascent;
                fm.descent = textFm.descent;
            }
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return view.getMeasuredWidth();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        measureView();
        canvas.save();
        canvas.translate(x, top + (bottom - top - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
