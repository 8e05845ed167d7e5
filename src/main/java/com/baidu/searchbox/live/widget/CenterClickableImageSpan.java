/*
 * An ImageSpan that centres its drawable vertically and reports taps. getSize widens the line's
 * font metrics so a tall picture fits, and draw centres the picture between the line's top and
 * bottom. onClick, called by ClickableMovementMethod, passes the stored id to the listener.
 */
package com.baidu.searchbox.live.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A picture in a line of text, centred on the text's height, that can be tapped (with
 * {@link ClickableMovementMethod} on the text view): the listener is told the id the span was made
 * with.
 */
public class CenterClickableImageSpan extends ImageSpan {

    public interface OnClickListener {
        void onClick(int id);
    }

    private final int id;
    private final OnClickListener listener;

    public CenterClickableImageSpan(Drawable drawable, int id, OnClickListener listener) {
        super(drawable);
        this.id = id;
        this.listener = listener;
    }

    public void onClick() {
        if (listener != null) {
            listener.onClick(id);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // Centres the drawable on the font: ascent -30, descent 8 and a 50 px picture give top
            // -36, so ascent becomes -36 and descent 14.
            int top = pfm.ascent + (fontHeight - d.getBounds().height()) / 2;
            fm.ascent = Math.min(pfm.ascent, top);
            fm.descent = Math.max(pfm.descent, top + d.getBounds().height());
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is the bounds' right edge, so the drawable's bounds must be set before layout.
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        int transY = top + (bottom - top - d.getBounds().height()) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
