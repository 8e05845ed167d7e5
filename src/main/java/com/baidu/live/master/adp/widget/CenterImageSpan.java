/*
 * An ImageSpan whose draw places the drawable halfway between the line's top and bottom rather
 * than on the baseline; its width and height still come from ImageSpan unchanged.
 */
package com.baidu.live.master.adp.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in text, drawn centred between the line's top and bottom.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // For example, with top 0, bottom 60 and a drawable 40 pixels high, the offset is 10,
        // which leaves 10 pixels above and 10 below.
        int transY = top + (bottom - top - d.getBounds().height()) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
