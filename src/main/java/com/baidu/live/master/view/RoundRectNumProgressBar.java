/*
 * Draws a pill-shaped bar: first a full rounded background, then a rounded fill from the left in
 * proportion to progress, then the text centred on top. ProgressBarStyle is a partial update. Its
 * fields are boxed, so null means unset, and setCustomStyle copies only the set ones into the
 * view's own fields before asking for a redraw. Progress is clamped to 0–100 when it is applied.
 */
package com.baidu.live.master.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar filled to its progress (0–100) with a text in its middle. A style sets what it
 * gives and leaves the rest as it was.
 */
public class RoundRectNumProgressBar extends View {

    /** What a style changes: the values set on it. */
    public static class ProgressBarStyle {
        /**
         * Boxed so that null can mean "keep the bar's current value".
         */
        Integer textColor;
        Integer bgColor;
        Integer progressColor;
        String text;
        Integer progress;

        public ProgressBarStyle setTextColor(int color) {
            textColor = color;
            return this;
        }

        public ProgressBarStyle setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public ProgressBarStyle setProgressColor(int color) {
            progressColor = color;
            return this;
        }

        public ProgressBarStyle setText(String text) {
            this.text = text;
            return this;
        }

        public ProgressBarStyle setProgress(int progress) {
            this.progress = progress;
            return this;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int textColor = Color.BLACK;
    private int bgColor = 0xffeeeeee;
    private int progressColor = 0xffff5a5f;
    private String text = "";
    private int progress;

    public RoundRectNumProgressBar(Context context) {
        super(context);
    }

    public RoundRectNumProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomStyle(ProgressBarStyle style) {
        if (style == null) {
            return;
        }
        if (style.textColor != null) {
            textColor = style.textColor;
        }
        if (style.bgColor != null) {
            bgColor = style.bgColor;
        }
        if (style.progressColor != null) {
            progressColor = style.progressColor;
        }
        if (style.text != null) {
            text = style.text;
        }
        if (style.progress != null) {
            // Clamped on the way in: 150 becomes 100 and -5 becomes 0.
            progress = Math.max(0, Math.min(100, style.progress));
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends full semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            // The fill width is width * progress / 100. For example, at 40 a 200 px bar fills 80
            // px, and the fill keeps the same radius as the background.
            rect.set(0, 0, getWidth() * progress / 100f, getHeight());
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(textColor);
        // The text size is 60% of the bar's height.
        paint.setTextSize(getHeight() * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so taking their half-sum from the centre line
        // puts the middle of the glyphs at the middle of the bar.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, paint);
    }
}
