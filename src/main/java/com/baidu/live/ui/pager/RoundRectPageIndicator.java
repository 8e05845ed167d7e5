/*
 * Draws a centred row of rounded bars, one per page, with the selected bar wider and opaque white
 * and the rest translucent white. setCount and onPageSelected only store their value and
 * invalidate, and onDraw lays out every bar from a 4dp unit.
 */
package com.baidu.live.ui.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of small rounded bars, one a page, centred; the selected page's bar is wider and opaque.
 */
public class RoundRectPageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float unit;
    private int count;
    private int selected;

    public RoundRectPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        unit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void onPageSelected(int position) {
        this.selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With one page or none, nothing is drawn.
        if (count <= 1) {
            return;
        }
        // Bars are 2 units wide, the selected one 3, with 1-unit gaps; for 3 pages that is 2*2 + 3
        // + 2 = 9 units, or 36dp.
        float total = (count - 1) * unit * 2 + unit * 3 + (count - 1) * unit;
        float x = (getWidth() - total) / 2;
        float top = (getHeight() - unit) / 2;
        for (int i = 0; i < count; i++) {
            float width = i == selected ? unit * 3 : unit * 2;
            paint.setColor(i == selected ? 0xFFFFFFFF : 0x66FFFFFF);
            rect.set(x, top, x + width, top + unit);
            canvas.drawRoundRect(rect, unit / 2, unit / 2, paint);
            x += width + unit;
        }
    }
}
