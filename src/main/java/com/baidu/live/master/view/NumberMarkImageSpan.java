/*
 * Extends the mark span by writing a number in white (color -1), centered over the picture, once
 * the loaded image has replaced the placeholder. Drawing reuses the parent's vertical centering
 * and only adds the text pass while ready is true, so the number never appears on the gray
 * placeholder.
 */
package com.baidu.live.master.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.baidu.live.master.data.AlaLiveMarkData;
import com.baidu.live.sdk.resource.LiveResourceIds;

public class NumberMarkImageSpan extends MarkImageSpan {
    private int number;
    private int textSize;

    public NumberMarkImageSpan(Context context, AlaLiveMarkData markData, int number, boolean isHost, MarkImageSpan.LoadListener listener) {
        this(context, markData, number, isHost, 1.0f, listener);
    }

    public NumberMarkImageSpan(Context context, AlaLiveMarkData markData, int number, boolean isHost, float scale, MarkImageSpan.LoadListener listener) {
        super(context, markData, isHost, scale, listener);
        this.number = number;
        // The text size uses the same scale factor as the image so the number stays proportional
        // to the mark.
        this.textSize = (int) (context.getResources().getDimensionPixelSize(LiveResourceIds.dimen.sdk_tbfontsize22) * scale);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = obtainDrawable();
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.translate(x, ((bottom - top) - drawable.getBounds().bottom) / 2 + top);
        drawable.draw(canvas);
        if (this.ready) {
            drawNumber(canvas, drawable);
        }
        canvas.restore();
    }

    private void drawNumber(Canvas canvas, Drawable drawable) {
        Paint paint = new Paint();
        paint.setColor(-1);
        paint.setTextSize(this.textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // The baseline centers the glyph box vertically: half the height minus the midpoint of the
        // top and bottom metrics, e.g. height 32 with top -20 and bottom 5 gives 16 + 10 - 2.5,
        // truncated to 23.
        int baseY = (int) ((drawable.getBounds().bottom / 2) - (top / 2.0f) - (bottom / 2.0f));
        // With center alignment, an x of half the width centers the text horizontally.
        canvas.drawText("" + this.number, drawable.getBounds().right / 2, baseY, paint);
    }
}
