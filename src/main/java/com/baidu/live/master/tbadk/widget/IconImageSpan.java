/*
 * Draws its drawable centred between the line's top and bottom instead of on the baseline.
 */
package com.baidu.live.master.tbadk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An icon in a text, centred on the text's line.
 */
public class IconImageSpan extends ImageSpan {

    public IconImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // Save and restore keep the translate from shifting later drawing.
        canvas.save();
        // Half the free height: top 0, bottom 60, icon 40 tall gives transY 10.
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
