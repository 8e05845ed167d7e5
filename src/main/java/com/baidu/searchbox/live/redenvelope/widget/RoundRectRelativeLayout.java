/*
 * Clips a RelativeLayout's children, and by default its own background too, to a rounded rectangle
 * that covers the view's bounds. Corner radii come from XML attributes or from setCornerRadius,
 * and are held as eight values. Each draw rebuilds the shared mPath from mRectF and mRadii. On API
 * 28 and later the canvas is clipped to that path. Below that, drawing goes to an offscreen layer,
 * and everything outside the path is then erased with a DST_OUT paint.
 */
package com.baidu.searchbox.live.redenvelope.widget;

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

import com.baidu.searchbox.live.redenvelope.R;

import java.util.Arrays;

/**
 * 具备"圆角"、"裁剪背景"功能的布局View
 */
public class RoundRectRelativeLayout extends RelativeLayout {

    /**
     * The view's own bounds, set in onSizeChanged; it is both the rectangle of the rounded path
     * and the bounds of the pre-P offscreen layer, and it stays empty until the first size change.
     */
    private RectF mRectF;

    private Paint mPaint;

    /**
     * Reused for every frame; genPath resets it and genMaskPath changes its fill type, so both
     * return this same object.
     */
    private Path mPath;

    /**
     * An x and a y radius per corner, in the order top-left, top-right, bottom-right, bottom-left,
     * as Path.addRoundRect expects.
     */
    private float[] mRadii;

    /**
     * When false, draw() leaves the background square, but dispatchDraw still clips the children.
     */
    private boolean mClipBackground;

    /**
     * True on API 28+ (clipPath branch); otherwise an offscreen layer with a DST_OUT mask is used.
     */
    private boolean mAboveVersionP;

    /**
     * attrs may be null; then every radius stays 0 and background clipping stays on.
     */
    public RoundRectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Fills all eight entries; e.g. 12 gives twelve on every corner, x and y. postInvalidate lets
     * this be called off the UI thread.
     */
    public void setCornerRadius(float radius) {
        if (mRadii == null) {
            mRadii = new float[8];
        }
        Arrays.fill(mRadii, radius);
        postInvalidate();
    }

    /**
     * Each corner gets equal x and y radii; e.g. (8, 8, 0, 0) gives {8,8,8,8,0,0,0,0}, rounding
     * only the top edge.
     */
    public void setCornerRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        if (mRadii == null) {
            mRadii = new float[8];
        }
        mRadii[0] = leftTop;
        mRadii[1] = leftTop;
        mRadii[2] = rightTop;
        mRadii[3] = rightTop;
        mRadii[4] = rightBottom;
        mRadii[5] = rightBottom;
        mRadii[6] = leftBottom;
        mRadii[7] = leftBottom;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the rectangle is stored here; the path itself is rebuilt on each draw.
        mRectF.set(0, 0, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mAboveVersionP) {
            dispatchDrawAboveVersionP(canvas);
        } else {
            dispatchDrawBelowVersionP(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the background and then calls dispatchDraw, so with clipping on, the
        // children pass through a second clip or layer nested inside this one.
        if (mClipBackground) {
            if (mAboveVersionP) {
                drawAboveVersionP(canvas);
            } else {
                drawBelowVersionP(canvas);
            }
        } else {
            super.draw(canvas);
        }
    }

    private void init(AttributeSet attrs) {
        // initFields must run first, because initAttrs writes into the mRadii array that it
        // creates.
        initFields();
        initAttrs(attrs);
    }

    private void initFields() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT erases layer pixels wherever the inverse of the path is painted, so the corners
        // become transparent. Used only in the pre-P branches.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        mPath = new Path();
        mRectF = new RectF();
        mRadii = new float[8];
        mClipBackground = true;

        mAboveVersionP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Each per-corner attribute falls back to the shared corner radius, which itself defaults
        // to 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.live_redenvelope_RoundRectRelativeLayout);
        mClipBackground = a.getBoolean(R.styleable.live_redenvelope_RoundRectRelativeLayout_rrrl_clip_background, true);
        int radius = a.getDimensionPixelOffset(R.styleable.live_redenvelope_RoundRectRelativeLayout_rrrl_corner_radius, 0);
        int radiusLeftTop = a.getDimensionPixelOffset(R.styleable.live_redenvelope_RoundRectRelativeLayout_rrrl_corner_radius_top_left, radius);
        int radiusRightTop = a.getDimensionPixelOffset(R.styleable.live_redenvelope_RoundRectRelativeLayout_rrrl_corner_radius_top_right, radius);
        int radiusLeftBottom = a.getDimensionPixelOffset(R.styleable.live_redenvelope_RoundRectRelativeLayout_rrrl_corner_radius_bottom_left, radius);
        int radiusRightBottom = a.getDimensionPixelOffset(R.styleable.live_redenvelope_RoundRectRelativeLayout_rrrl_corner_radius_bottom_right, radius);
        a.recycle();
        mRadii[0] = radiusLeftTop;
        mRadii[1] = radiusLeftTop;
        mRadii[2] = radiusRightTop;
        mRadii[3] = radiusRightTop;
        mRadii[4] = radiusRightBottom;
        mRadii[5] = radiusRightBottom;
        mRadii[6] = radiusLeftBottom;
        mRadii[7] = radiusLeftBottom;
    }

    private Path genPath() {
        // Rebuilt on every call, so radius or size changes since the last frame show up without
        // extra bookkeeping.
        mPath.reset();
        mPath.addRoundRect(mRectF, mRadii, Path.Direction.CW);
        return mPath;
    }

    private Path genMaskPath() {
        Path mask = genPath();
        // Path.reset keeps the fill type, so once this has run, genPath also returns an inverse
        // path; the two are kept apart only because each API branch calls just one of them.
        mask.setFillType(Path.FillType.INVERSE_WINDING);
        return mask;
    }

    private void dispatchDrawAboveVersionP(Canvas canvas) {
        // save and restore bracket the clip, so it does not leak into drawing that comes after
        // this view.
        canvas.save();
        canvas.clipPath(genPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    private void dispatchDrawBelowVersionP(Canvas canvas) {
        // The mask must go onto a separate layer; drawn straight onto the parent canvas, DST_OUT
        // would also erase what the parent drew. The mask must be drawn before restore.
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        //用DST_OUT的圆角外区域作为蒙版，只保留圆角区域内的内容
        canvas.drawPath(genMaskPath(), mPaint);
        canvas.restore();
    }

    private void drawAboveVersionP(Canvas canvas) {
        canvas.save();
        canvas.clipPath(genPath());
        super.draw(canvas);
        canvas.restore();
    }

    private void drawBelowVersionP(Canvas canvas) {
        // Same layer-and-mask sequence as dispatchDrawBelowVersionP, but it also covers the
        // background.
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.drawPath(genMaskPath(), mPaint);
        canvas.restore();
    }


}
