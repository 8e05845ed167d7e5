/*
 * Draws a 1 dp rounded outline, used as the selection highlight for a send item; it is either the
 * primary color or transparent. The rectangle is inset by half the stroke width on every side,
 * because a stroke is centered on its path. For example, at density 2 the stroke is 2 px, so a
 * 100x40 view draws within (1,1,99,39). setToB has to be called before setHighlight(true), since
 * the color is resolved when highlighting.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.baidu.searchbox.live.redenvelope.R;

public class RedEnvelopeSendItemStrokeView extends View {
    private Paint paint;
    private RectF rectF;
    private float cornerRadius;
    /**
     * toB only selects which primary color setHighlight resolves; changing it later does not
     * repaint.
     */
    private boolean toB;

    public RedEnvelopeSendItemStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setToB(boolean toB) {
        this.toB = toB;
    }

    public void setHighlight(boolean select) {
        if (paint == null) {
            return;
        }

        if (select) {
            // The color is resolved at call time, so a later setToB has no effect until
            // setHighlight is called again.
            paint.setColor(getResources().getColor(toB ? R.color.live_redenvelope_tob_primary : R.color.live_redenvelope_toc_primary));
        } else {
            paint.setColor(Color.TRANSPARENT);
        }

        // postInvalidate schedules the redraw and can be called from a non-UI thread.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The right and bottom edges mirror the half-stroke inset fixed in init, which keeps the
        // outline inside the new bounds.
        rectF.right = w - rectF.left;
        rectF.bottom = h - rectF.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // cornerRadius comes from a pixel dimension resource and is used for both the x and y
        // radii.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    private void init() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        rectF = new RectF();
        // Both left and top are set to half the stroke width; onSizeChanged derives right and
        // bottom from them.
        rectF.left = rectF.top = 0.5f * strokeWidth;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_send_item_corner_radius);
    }
}
