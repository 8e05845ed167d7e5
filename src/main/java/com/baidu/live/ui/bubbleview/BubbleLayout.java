package com.baidu.live.ui.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A white rounded bubble around its content with a 10px arrow on its bottom edge, at the given
 * offset from the right (the arrow points at the view that opened it).
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowHeight;
    private final float corner;
    private int arrowOffset;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowHeight = 10f;
        corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        paint.setColor(0xFFFFFFFF);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowHeight);
    }

    public float getArrowHeight() {
        return arrowHeight;
    }

    /** the arrow's distance from the bubble's right edge */
    public void setArrowOffset(int offset) {
        this.arrowOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - arrowHeight;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), bottom), corner, corner, paint);
        float tip = getWidth() - arrowOffset;
        path.reset();
        path.moveTo(tip - arrowHeight, bottom);
        path.lineTo(tip, getHeight());
        path.lineTo(tip + arrowHeight, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
