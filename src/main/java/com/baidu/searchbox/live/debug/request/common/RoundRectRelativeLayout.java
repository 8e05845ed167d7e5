/*
 * Rounds the corners of a RelativeLayout by clipping drawing to a rounded-rectangle path rebuilt
 * at the view's current size on each draw. Children are always clipped in dispatchDraw; when
 * clip_background is set, draw clips the whole view, background included. Per-corner attributes
 * default to the common radius, and setCornerRadius can replace all four at runtime.
 */
package com.baidu.searchbox.live.debug.request.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baidu.searchbox.live.debug.request.R;

/**
 * A RelativeLayout whose corners are rounded; each corner's radius falls back to the common one.
 * With clip_background the background is clipped too, otherwise only the children.
 */
public class RoundRectRelativeLayout extends RelativeLayout {
    /**
     * Pairs of x and y radii in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private boolean clipBackground;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundRectRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.live_debug_request_RoundRectRelativeLayout);
        float radius = a.getDimension(R.styleable.live_debug_request_RoundRectRelativeLayout_rrrl_corner_radius, 0);
        float topLeft = a.getDimension(R.styleable.live_debug_request_RoundRectRelativeLayout_rrrl_corner_radius_top_left, radius);
        float topRight = a.getDimension(R.styleable.live_debug_request_RoundRectRelativeLayout_rrrl_corner_radius_top_right, radius);
        float bottomLeft = a.getDimension(R.styleable.live_debug_request_RoundRectRelativeLayout_rrrl_corner_radius_bottom_left, radius);
        float bottomRight = a.getDimension(R.styleable.live_debug_request_RoundRectRelativeLayout_rrrl_corner_radius_bottom_right, radius);
        clipBackground = a.getBoolean(R.styleable.live_debug_request_RoundRectRelativeLayout_rrrl_clip_background, false);
        a.recycle();
        // The arguments run clockwise to match radii, not in the order the attributes were read;
        // corner_radius 8 with top_left 16 gives radii {16,16,8,8,8,8,8,8}.
        setCornerRadius(topLeft, topRight, bottomRight, bottomLeft);
        // A ViewGroup skips draw() by default, so without this the background clipping in draw
        // would never run.
        setWillNotDraw(false);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    public float[] getCornerRadii() {
        // A copy, so callers cannot change the radii without going through setCornerRadius and its
        // invalidate.
        return radii.clone();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!clipBackground) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(roundPath());
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(roundPath());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    private Path roundPath() {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        return path;
    }
}
