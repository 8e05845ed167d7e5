/*
 * Clips the layout's own drawing to a circle whose radius is half the measured height, recomputed
 * on every measure pass and centered at (radius, radius).
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CircleRelativeLayout extends RelativeLayout {
    private int radius = 0;
    private Path clipPath;

    public CircleRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A ViewGroup skips onDraw by default, and the clip is applied there, so drawing must be
        // enabled.
        setWillNotDraw(false);
        clipPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // Centered at (radius, radius), the circle fills the view only when it is square; for
        // example, a 200x100 view gets a circle of radius 50 at its left end.
        clipPath.addCircle(radius, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        radius = getMeasuredHeight() / 2;
    }
}
