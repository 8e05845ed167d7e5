/*
 * Draws a filled triangular arrow pointing LEFT, UP, RIGHT or DOWN inside the view's padded
 * bounds. Every constructor runs initPaint, which sets the colour from a resource and creates the
 * Path and Paint. Each onDraw rebuilds the shared Path for the current direction and fills it.
 * With rounded corners on, which is the default, the tip is cut flat and a small circle is added
 * over it to round it.
 */
package com.baidu.live.master.bubble;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.live.resources.StringResources.ResourceIds.ColorRes2;

/**
 * A simple view that draws a small arrow.
 *
 */
public class ArrowView extends View {
    /**
     * Direction codes passed to setDirection and matched in the path builders. Any other value
     * matches no case, so the reset path stays empty and nothing is drawn.
     */
    public static final int LEFT = 1;
    public static final int UP = 2;
    public static final int RIGHT = 3;
    public static final int DOWN = 4;

    private int direction = DOWN;
    /**
     * Initial colour only; initPaint overwrites it with the resource colour during construction.
     */
    private int arrowColor = Color.argb(204, 0, 0, 0);
    /**
     * One Path is reused on every draw: the builders reset it and add new segments rather than
     * allocating a new one.
     */
    private Path path;
    private Paint paint;
    /**
     * Chooses buildRoundedPath over buildPlainPath in onDraw.
     */
    private boolean roundedCorners = true;

    public ArrowView(Context context) {
        this(context, null);
        initPaint(context);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint(context);
    }

    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    /**
     * The Paint holds its own colour, so it is updated here as well as the field, then a redraw is
     * requested.
     */
    public void setArrowViewColor(int color) {
        arrowColor = color;
        paint.setColor(arrowColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.roundedCorners) {
            // The builder gets the path through a parameter and returns it. Reassigning the field
            // also keeps the fresh Path the builder returns when given null.
            path = buildRoundedPath(path, direction);
        } else {
            path = buildPlainPath(path, direction);
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Creates the drawing objects every later method relies on. FILL_AND_STROKE, together with
     * anti-aliasing, lets the edges draw slightly past the exact triangle so they look smooth.
     */
    private void initPaint(Context context) {
        arrowColor = context.getResources().getColor(ColorRes2.liveshow_bubble_arrow_view_color);
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(arrowColor);
    }

    /**
     * Converts dp to pixels with the display density, without rounding, e.g. 1dp at density 3
     * gives 3.0px.
     */
    public float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Builds a sharp triangle whose base lies on one padded edge and whose tip is at the middle of
     * the opposite edge. For example, RIGHT in a 12x20 view with no padding gives (0,0), (12,10),
     * (0,20).
     */
    private Path buildPlainPath(Path p, int direction) {
        if (p == null) {
            // Defensive
            return new Path();
        }

        final int xPad = getPaddingLeft();
        final int yPad = getPaddingTop();
        final int right = getPaddingRight();
        final int bottom = getPaddingBottom();
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // Clears the previous draw's contour so segments don't pile up across frames.
        p.reset();

        switch (direction) {

            case DOWN:
                p.moveTo(xPad, yPad);
                p.lineTo(width - right, yPad);
                p.lineTo(xPad + (width - xPad - right) / 2f, height - bottom);
                p.close();
                break;

            case UP:
                p.moveTo(xPad, height - bottom);
                p.lineTo(width - right, height - bottom);
                p.lineTo(xPad + (width - xPad - right) / 2f, yPad);
                p.close();
                break;

            case RIGHT:
                p.moveTo(xPad, yPad);
                p.lineTo(width - right, yPad + (height - yPad - bottom) / 2f);
                p.lineTo(xPad, height - bottom);
                p.close();
                break;

            case LEFT:
                p.moveTo(xPad, yPad + (height - yPad - bottom) / 2f);
                p.lineTo(width - right, yPad);
                p.lineTo(width - right, height - bottom);
                p.close();
                break;
        }
        return p;
    }

    /**
     * Like buildPlainPath, but the tip is cut into a flat edge 2r wide, r = 1dp in from the tip
     * side, and a circle of radius r is added near it. For example, DOWN in a 20x10 view with no
     * padding at density 2: r = 2 and offset = 10. The trapezoid is (0,0), (20,0), (12,8), (8,8).
     * The circle is centred at (10,7) with radius 2, so it covers y 5 to 9 and rounds the tip.
     */
    private Path buildRoundedPath(Path p, int direction) {
        if (p == null) {
            // Defensive
            return new Path();
        }

        final int xPad = getPaddingLeft();
        final int yPad = getPaddingTop();
        final int right = getPaddingRight();
        final int bottom = getPaddingBottom();
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Half the padded width and height, used to find the centre of the tip edge.
        float offset = (width - xPad - right) / 2f;
        float offsetY = (height - yPad - bottom) / 2f;

        float outerCircleRadius = dp(1f);

        p.reset();

        switch (direction) {

            case DOWN:

                p.moveTo(xPad, yPad);
                p.lineTo(width - right, yPad);
                p.lineTo(xPad + offset + outerCircleRadius, height - bottom - outerCircleRadius);
                p.lineTo(xPad + offset - outerCircleRadius, height - bottom - outerCircleRadius);
                p.close();
                p.addCircle(xPad + offset, height - bottom - outerCircleRadius - outerCircleRadius / 2, outerCircleRadius, Path.Direction.CW);
                break;

            case UP:
                p.moveTo(xPad, height - bottom);
                p.lineTo(width - right, height - bottom);
                p.lineTo(xPad + offset + outerCircleRadius, yPad + outerCircleRadius);
                p.lineTo(xPad + offset - outerCircleRadius, yPad + outerCircleRadius);
                p.close();
                // UP winds its circle CCW while the others use CW.
                p.addCircle(xPad + offset, yPad + outerCircleRadius + outerCircleRadius / 2, outerCircleRadius, Path.Direction.CCW);
                break;

            case RIGHT:
                p.moveTo(xPad, yPad);
                p.lineTo(width - right - outerCircleRadius, yPad + offsetY - outerCircleRadius);
                p.lineTo(width - right - outerCircleRadius, yPad + offsetY + outerCircleRadius);
                p.lineTo(xPad, height - bottom);
                p.close();
                p.addCircle(width - right - outerCircleRadius - outerCircleRadius / 2, yPad + offsetY, outerCircleRadius, Path.Direction.CW);
                break;

            case LEFT:
                p.moveTo(xPad + outerCircleRadius, yPad + offsetY - outerCircleRadius);
                p.lineTo(width - right, yPad);
                p.lineTo(width - right, height - bottom);
                p.lineTo(xPad + outerCircleRadius, yPad + offsetY + outerCircleRadius);
                p.close();
                p.addCircle(xPad + outerCircleRadius + outerCircleRadius / 2, yPad + offsetY, outerCircleRadius, Path.Direction.CW);
                break;
        }
        return p;
    }
}
