/*
 * Draws an image span centered on the text line's vertical midpoint instead of resting it on the
 * baseline.
 */
package com.baidu.searchbox.live.consult.paylink.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 图文居中
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

    public VerticalImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(
            @NonNull Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text midpoint is ((y+descent)+(y+ascent))/2; subtracting half the drawable's bounds
        // bottom centers the image, given bounds that start at top 0. Example: y=100, ascent=−40,
        // descent=10, bottom=30 gives 85 − 15 = 70, so the image spans 70 to 100.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
