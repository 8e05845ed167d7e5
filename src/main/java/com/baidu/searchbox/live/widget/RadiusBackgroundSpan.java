/*
 * Draws the spanned characters as a rounded tag instead of plain text. getSize and draw both
 * measure with tagPaint, so the width reserved on the line matches the width painted: the text's
 * width plus padding on each side, plus marginRight of empty space after the background. draw
 * centres a fixed-height background on the line, then centres the text's glyph box inside it.
 * setTypeface only affects measuring and drawing done after it is called.
 */
package com.baidu.searchbox.live.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a tag: in textSize and textColor on a rounded background (bgColor, radius) of
 * the given height, centred on the line, with padding on both sides and a margin after it.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int textSize;
    private final int textColor;
    private final int bgColor;
    private final int radius;
    private final int height;
    private final int padding;
    private final int marginRight;
    private final Paint.Style style;
    private Typeface typeface;

    public RadiusBackgroundSpan(int textSize, int textColor, int bgColor, int radius, int height, int padding,
            int marginRight, Paint.Style style) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.radius = radius;
        this.height = height;
        this.padding = padding;
        this.marginRight = marginRight;
        this.style = style;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Works on a copy of the line's paint, so the size, typeface, colour and style changes made
     * here and in draw do not carry over to the rest of the line's text.
     */
    private Paint tagPaint(Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        if (typeface != null) {
            p.setTypeface(typeface);
        }
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float width = tagPaint(paint).measureText(text, start, end);
        // For text 30.4px wide, padding 8 and marginRight 4, this gives 30.4 + 16 + 4 = 50.4,
        // truncated to 50. fm is left untouched, so the line height still comes from the
        // surrounding text.
        return (int) (width + padding * 2 + marginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Paint p = tagPaint(paint);
        // Leaves out marginRight, so the background stops before the trailing margin.
        float width = p.measureText(text, start, end) + padding * 2;
        float centerY = (top + bottom) / 2f;
        // The background's height is fixed and does not depend on the line. With top 0, bottom 60
        // and height 40, centerY is 30 and the rect spans 10 to 50.
        RectF rect = new RectF(x, centerY - height / 2f, x + width, centerY + height / 2f);
        p.setColor(bgColor);
        p.setStyle(style);
        canvas.drawRoundRect(rect, radius, radius, p);
        p.setColor(textColor);
        // Put back to FILL because style may be STROKE for the background, which would otherwise
        // draw the text as outlines.
        p.setStyle(Paint.Style.FILL);
        Paint.FontMetrics metrics = p.getFontMetrics();
        // ascent is negative and descent positive, so this puts the middle of the glyph box at
        // centerY. With ascent -20, descent 6 and centerY 50, the baseline is 50 - (-14)/2 = 57.
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, start, end, x + padding, baseline, p);
    }
}
