/*
 * Clips this layout's children, and optionally its own background, to a rounded rectangle whose
 * four corners can each have their own radius. The radii come from XML attributes at construction
 * or from the setters, and onSizeChanged keeps rect equal to the view's bounds. Each draw rebuilds
 * the one shared path from rect and cornerRadii. On API 28 and up the canvas is clipped to that
 * path. On older versions the content is drawn into an offscreen layer, and a DST_OUT paint
 * filling the inverse of the path erases every pixel outside the rounded shape.
 */
package com.baidu.live.master.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.sdk.res.LiveResourceIds;

/**
 * 圆角相对布局
 */
public class RoundRectRelativeLayout extends RelativeLayout {

    /**
     * Path 绘制圆角矩形区域，用于裁剪
     */
    private Path path;

    /**
     * Erase paint used only by the layered path (API below 28), set up once in initFields.
     */
    private Paint paint;

    /**
     * 区域，圆角矩形，Path裁剪的参数
     */
    private RectF rect;

    /**
     * Eight values, as Path.addRoundRect expects: x and y radius pairs in the order top-left,
     * top-right, bottom-right, bottom-left. For example, setCornerRadii(8, 0, 0, 8) stores
     * {8,8,0,0,0,0,8,8}.
     */
    private float[] cornerRadii;

    /**
     * 是否对背景进行剪裁
     */
    private boolean clipBackground;

    /**
     * 是否支持 clipPath
     */
    private boolean supportsClipPath;

    public RoundRectRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRectRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    /**
     * Applies one radius to all eight slots, so the x and y radius are the same at every corner.
     */
    public void setCornerRadius(float radius) {
        if (cornerRadii == null) {
            cornerRadii = new float[8];
        }

        for (int i = 0; i < cornerRadii.length; i++) {
            cornerRadii[i] = radius;
        }

        // rect does not need updating here, because the path is rebuilt from cornerRadii on every
        // draw. postInvalidate can also be called off the UI thread.
        postInvalidate();
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (cornerRadii == null) {
            cornerRadii = new float[8];
        }

        cornerRadii[0] = cornerRadii[1] = topLeft;
        cornerRadii[2] = cornerRadii[3] = topRight;
        cornerRadii[4] = cornerRadii[5] = bottomRight;
        cornerRadii[6] = cornerRadii[7] = bottomLeft;

        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every later path build reads rect, so it must follow the view's current size. Before the
        // first size change it is empty.
        rect.set(0, 0, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (supportsClipPath) {
            dispatchClipped(canvas);
        } else {
            dispatchLayered(canvas);
        }
    }

    /**
     * When clipBackground is set, the whole draw pass, background included, runs inside the clip
     * or layer. dispatchDraw then clips the children a second time to the same shape.
     */
    @Override
    public void draw(Canvas canvas) {

        if (clipBackground) {
            if (supportsClipPath) {
                drawClipped(canvas);
            } else {
                drawLayered(canvas);
            }
        } else {
            //直接走onDraw
            super.draw(canvas);
        }
    }

    private void init(AttributeSet attrs) {
        initFields();
        readAttributes(attrs);
    }

    private void initFields() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT erases the layer's pixels wherever this paint draws, so painting the inverse of
        // the rounded path over the layer erases everything outside the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        path = new Path();

        rect = new RectF();

        cornerRadii = new float[8];

        clipBackground = true;

        // Fixed once per instance, so each instance always uses the same drawing path: clipping or
        // layering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            supportsClipPath = true;
        } else {
            supportsClipPath = false;
        }
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, LiveResourceIds.StyleableIds.sdk_RoundRectRelativeLayout);

        // Clipping of the background is on unless the attribute turns it off.
        clipBackground = ta.getBoolean(LiveResourceIds.StyleableIds.sdk_RoundRectRelativeLayout_sdk_rrrl_clip_background, true);

        int radius = ta.getDimensionPixelOffset(LiveResourceIds.StyleableIds.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius, 0);

        // Each corner attribute falls back to the general radius. With corner_radius 12px and only
        // top_left set to 0, the result is {0,0,12,12,12,12,12,12}. Values are truncated to whole
        // pixels.
        int topLeft = ta.getDimensionPixelOffset(LiveResourceIds.StyleableIds.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_top_left, radius);

        int topRight = ta.getDimensionPixelOffset(LiveResourceIds.StyleableIds.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_top_right, radius);

        int bottomLeft = ta.getDimensionPixelOffset(LiveResourceIds.StyleableIds.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_bottom_left, radius);

        int bottomRight = ta.getDimensionPixelOffset(LiveResourceIds.StyleableIds.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_bottom_right, radius);

        ta.recycle();

        cornerRadii[0] = cornerRadii[1] = topLeft;
        cornerRadii[2] = cornerRadii[3] = topRight;
        cornerRadii[4] = cornerRadii[5] = bottomRight;
        cornerRadii[6] = cornerRadii[7] = bottomLeft;
    }

    private Path buildClipPath() {
        path.reset();
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        return path;
    }

    /**
     * Reuses the shared path and switches it to an inverse fill, so filling it covers everything
     * outside the rounded rectangle. Path.reset keeps the fill type, but only the layered path
     * calls this, and one instance never mixes the two paths.
     */
    private Path buildMaskPath() {
        Path mask = buildClipPath();
        mask.setFillType(Path.FillType.INVERSE_WINDING);
        return mask;
    }

    private void dispatchClipped(Canvas canvas) {
        canvas.save();
        canvas.clipPath(buildClipPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    private void dispatchLayered(Canvas canvas) {
        // Content is drawn into an offscreen layer bounded by rect; the inverse DST_OUT path then
        // masks the layer before restore composites it back.
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(buildMaskPath(), paint);
        canvas.restore();
    }

    private void drawClipped(Canvas canvas) {
        canvas.save();
        canvas.clipPath(buildClipPath());
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * Same layering as dispatchLayered, but around the full draw pass, so the background is masked
     * too.
     */
    private void drawLayered(Canvas canvas) {
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.drawPath(buildMaskPath(), paint);
        canvas.restore();
    }
}
