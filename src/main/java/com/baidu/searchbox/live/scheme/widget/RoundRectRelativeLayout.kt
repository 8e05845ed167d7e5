/*
 * Clips a RelativeLayout and its children to a rounded rectangle whose four corner radii come from
 * XML attributes or setCornerRadius. The radii sit in an 8-float array, an x,y pair per corner in
 * the order Path.addRoundRect reads, and onSizeChanged sizes the shared RectF to the view. Both
 * draw and dispatchDraw pick a strategy from the SDK level. On API 28 and later they clip the
 * canvas to the rounded path. On older versions they draw into an offscreen layer and erase the
 * corners with a DST_OUT paint over the inverse path.
 */
package com.baidu.searchbox.live.scheme.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.baidu.searchbox.live.scheme.R

/**
 * Usage:<br></br>
 * show round rect;
 * show top corner round rect;
 * show bottom corner round rect;
 * @sample
 *
 * <RoundRectRelativeLayout
 * android:layout_width="200dp"
 * android:layout_height="300dp"
 * android:layout_margin="10dp"
 * android:background="#0BF44236"
 * app:sdk_rrrl_corner_radius="4dp"/>
 *
 * <RoundRectRelativeLayout
 * android:layout_width="200dp"
 * android:layout_height="300dp"
 * android:layout_margin="10dp"
 * android:background="#0BF44236"
 * app:sdk_rrrl_corner_radius_top_right="16dp"
 * app:sdk_rrrl_corner_radius_top_left="16dp"/>
 *
 * <RoundRectRelativeLayout
 * android:layout_width="200dp"
 * android:layout_height="300dp"
 * android:layout_margin="10dp"
 * android:background="#0BF44236"
 * app:sdk_rrrl_corner_radius_bottom_left="16dp"
 * app:sdk_rrrl_corner_radius_bottom_right="16dp"/>
 */
class RoundRectRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * initFields creates the paint, path, rect and radii array during construction, before any
     * use, which the later !! reads rely on.
     */
    private var mPaint: Paint? = null
    private var mPath: Path? = null
    private var mRectF: RectF? = null
    private var mRadii: FloatArray? = null
    private var mClipBackground = false
    /**
     * True on API 28 (P) and later, where clipPath is used instead of layer masking.
     */
    private var mAboveVersionP = false

    init {
        init(attrs)
    }

    /**
     * Example: setCornerRadius(12f) fills all eight entries with 12, rounding every corner
     * equally; postInvalidate schedules the redraw and can be called off the UI thread.
     */
    fun setCornerRadius(radius: Float) {
        if (mRadii == null) {
            mRadii = FloatArray(8)
        }
        for (i in mRadii!!.indices) {
            mRadii!![i] = radius
        }
        postInvalidate()
    }

    /**
     * Arguments run clockwise from top-left, and each corner fills both the x and y slot of its
     * pair, so every corner is circular.
     */
    fun setCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        if (mRadii == null) {
            mRadii = FloatArray(8)
        }
        mRadii!![0] = topLeft
        mRadii!![1] = topLeft
        mRadii!![2] = topRight
        mRadii!![3] = topRight
        mRadii!![4] = bottomRight
        mRadii!![5] = bottomRight
        mRadii!![6] = bottomLeft
        mRadii!![7] = bottomLeft
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This is the operator form of RectF.set(0, 0, w, h); the rect must follow the view size
        // because both the path and the saved layer bounds use it.
        mRectF!![0f, 0f, w.toFloat()] = h.toFloat()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (mAboveVersionP) {
            dispatchDrawAboveVersionP(canvas)
        } else {
            dispatchDrawBelowVersionP(canvas)
        }
    }

    /**
     * When mClipBackground is false, super.draw still calls the overridden dispatchDraw, so
     * children stay clipped and only the background keeps square corners.
     */
    override fun draw(canvas: Canvas) {
        if (mClipBackground) {
            if (mAboveVersionP) {
                drawAboveVersionP(canvas)
            } else {
                drawBelowVersionP(canvas)
            }
        } else {
            super.draw(canvas)
        }
    }

    private fun init(attrs: AttributeSet?) {
        initFields()
        initAttrs(attrs)
    }

    private fun initFields() {
        // DST_OUT erases layer pixels wherever the inverse of the path is painted, so the corners
        // become transparent.
        val dstOutXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.xfermode = dstOutXfermode
        mPath = Path()
        mRectF = RectF()
        mRadii = FloatArray(8)

        mClipBackground = true
        mAboveVersionP = !(Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // Without XML attributes the radii stay 0 and background clipping stays on, as set in
        // initFields.
        attrs ?: return
        val typedArray =
            context.obtainStyledAttributes(
                attrs, R.styleable.sdk_RoundRectRelativeLayout
            )
        mClipBackground =
            typedArray.getBoolean(
                R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_clip_background, true
            )
        // Each corner falls back to this common radius. Example: corner_radius 4dp with top_left
        // 16dp gives a 16dp top-left corner and 4dp on the other three, in pixels.
        val commonCornerRadius = typedArray.getDimensionPixelOffset(
            R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius, 0
        )
        val topLeftCornerRadius =
            typedArray.getDimensionPixelOffset(
                R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_top_left,
                commonCornerRadius
            )
        val topRightCornerRadius =
            typedArray.getDimensionPixelOffset(
                R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_top_right,
                commonCornerRadius
            )
        val bottomLeftCornerRadius =
            typedArray.getDimensionPixelOffset(
                R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_bottom_left,
                commonCornerRadius
            )
        val bottomRightCornerRadius =
            typedArray.getDimensionPixelOffset(
                R.styleable.sdk_RoundRectRelativeLayout_sdk_rrrl_corner_radius_bottom_right,
                commonCornerRadius
            )
        // The typed array is recycled before mRadii is filled because every value has already been
        // copied into locals.
        typedArray.recycle()
        mRadii!![0] = topLeftCornerRadius.toFloat()
        mRadii!![1] = topLeftCornerRadius.toFloat()
        mRadii!![2] = topRightCornerRadius.toFloat()
        mRadii!![3] = topRightCornerRadius.toFloat()
        mRadii!![4] = bottomRightCornerRadius.toFloat()
        mRadii!![5] = bottomRightCornerRadius.toFloat()
        mRadii!![6] = bottomLeftCornerRadius.toFloat()
        mRadii!![7] = bottomLeftCornerRadius.toFloat()
    }

    private fun genPath(): Path {
        // A single Path is reused on every frame, so reset drops the previous round rect before
        // the current one is added.
        mPath!!.reset()
        if (mRectF != null && mRadii != null) {
            mPath!!.addRoundRect(mRectF!!, mRadii!!, Path.Direction.CW)
        }
        return mPath!!
    }

    private fun genMaskPath(): Path {
        val mask = genPath()
        // INVERSE_WINDING makes the fill cover everything outside the rounded rect, which is
        // exactly the corner areas the DST_OUT paint erases.
        mask.fillType = Path.FillType.INVERSE_WINDING
        return mask
    }

    private fun dispatchDrawAboveVersionP(canvas: Canvas) {
        // Save and restore keep the clip limited to this view's own drawing.
        canvas.save()
        val path = genPath()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private fun dispatchDrawBelowVersionP(canvas: Canvas) {
        // The layer is bounded to mRectF. Content is drawn into it, the inverse path is painted
        // with DST_OUT, and restore composites the masked result.
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        val path = genMaskPath()
        canvas.drawPath(path, mPaint!!)
        canvas.restore()
    }

    private fun drawAboveVersionP(canvas: Canvas) {
        canvas.save()
        val path = genPath()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restore()
    }

    private fun drawBelowVersionP(canvas: Canvas) {
        // This applies the same layer masking as dispatchDrawBelowVersionP, but to the whole draw,
        // background included.
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        val path = genMaskPath()
        canvas.drawPath(path, mPaint!!)
        canvas.restore()
    }
}
