/*
 * Draws a filled pill-shaped bar in a fixed red by default, anchored to the right end of the view,
 * whose left edge moves to show progress. layout computes the rectangle from the bounds and also
 * writes the shared scale. After that, setProgress moves the left edge by a delta and, once the
 * bar reaches its minimum width, squeezes it vertically toward half the height. setMaxProgress and
 * setMinProgress only move the drawn rectangle.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.baidu.rap.R

class RoundRectView : View {

    /**
     * the defult width of RoundRectView
     */
    private var mDefaultWidth = 80F

    /**
     * the current width of RoundRectView
     */
    private var mWidth = 0F

    private var mRectLeft = 0F

    private var mRectTop = 0F

    private var mRectBottom = 0F

    private var mBaseLine = 0F

    private var mRect = RectF()

    private var mPaint: Paint? = null

    var colorType = 0

    var isMax = false

    companion object {
        /**
         * Shared by every instance; each layout overwrites it with mDefaultWidth / mWidth, e.g. 80
         * / 400 = 0.2.
         */
        var scale = .0F
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, isMax: Boolean) : super(context) {
        init()
        // Assigned after init, so it only has an effect from the next layout on.
        this.isMax = isMax
    }

    private fun init() {
        mPaint = Paint()
        mPaint?.style = Paint.Style.FILL
        mPaint?.color = context.resources.getColor(R.color.color_ff3838)
        mPaint?.isAntiAlias = true
    }

    override fun layout(left: Int, top: Int, right: Int, bottom: Int) {
        super.layout(left, top, right, bottom)
        mWidth = right.toFloat()
        // With right = 400 the bar spans 320..400 (80 wide), or 0..400 when isMax is set.
        mRectLeft = if (isMax) 0F else (mWidth - mDefaultWidth)
        mRectTop = top.toFloat()
        mRectBottom = bottom.toFloat()
        // Half the view's height; setProgress never moves top or bottom past this value.
        mBaseLine = (mRectBottom - mRectTop) / 2
        mRect.left = mRectLeft
        mRect.top = mRectTop
        mRect.right = mWidth
        mRect.bottom = mRectBottom
        scale = mDefaultWidth / mWidth
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        mPaint?.let {
            // The large corner radius gives the bar fully rounded ends.
            canvas?.drawRoundRect(mRect, 180F, 180F, it)
        }
    }

    fun setColor(color: Int) {
        colorType = color
        mPaint?.color = color
        invalidate()
    }

    fun getColor(): Int {
        return colorType
    }

    /**
     * A positive spc widens the bar to the left and a negative one narrows it. If the new left is
     * below 0, the method returns before the rect is updated, but mRectLeft keeps the reduced
     * value. Example: mWidth 400, left 320, spc -10 gives 330, which is clamped to 316, and top
     * and bottom each move 10 toward mBaseLine.
     */
    fun setProgress(spc: Float) {
        mRectLeft -= spc
        if (mRectLeft < 0)
            return
        if (mRectLeft > mWidth - 84) {
            mRectLeft = mWidth - 84
            if (spc < 0) {
                mRectTop += Math.abs(spc)
                if (mRectTop > mBaseLine) {
                    mRectTop = mBaseLine
                }
                mRectBottom -= Math.abs(spc)
                if (mRectBottom < mBaseLine) {
                    mRectBottom = mBaseLine
                }
                mRect.top = mRectTop
                mRect.bottom = mRectBottom
            }
        }
        mRect.left = mRectLeft
        invalidate()
    }

    fun setMaxProgress() {
        mRect.left = 0F
        invalidate()
    }

    /**
     * This changes only the rect, so mRectLeft keeps its value for the next setProgress.
     */
    fun setMinProgress() {
        mRect.left = mWidth - 84
        invalidate()
    }
}
