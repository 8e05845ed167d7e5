/*
 * Draws a filled four-sided strip with slanted ends along the bottom of the view, in translucent
 * white by default. layout sets the sizes and builds the shorter unchecked shape, which covers
 * height / 2.5 of the view. setCheckHeight, setUnCheckHeight and setWidth rebuild the one shared
 * mPath and invalidate, while onPageScrolled picks between the two heights. Each rebuild resets
 * the path first, so shapes never stack.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.baidu.rap.R

class StripView : View {

    /**
     * the top width of StripView
     */
    private var mWidth = 0F

    /**
     * gap kept free at the right edge of the strip
     */
    var mNormalSpace = 6F

    /**
     * the distortion of both sides
     */
    var mTilt = 4F

    /**
     * the all height of StripView
     */
    private var mHeight = 0F

    /**
     * unchecked strip height per unit of tilt
     */
    private var mScale = 0F


    private var mPaint: Paint? = null

    private val mPath = Path()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint?.color = context.resources.getColor(R.color.color_4DFFFFFF)
        mPaint?.style = Paint.Style.FILL
    }

    /**
     * Width and height are taken from the parent coordinates.
     */
    override fun layout(left: Int, top: Int, right: Int, bottom: Int) {
        super.layout(left, top, right, bottom)
        mHeight = (bottom - top).toFloat()
        mWidth = (right - left).toFloat()
        // Unchecked strip height divided by the tilt, e.g. height 50 gives 20 / 4 = 5.
        mScale = (mHeight / (2.5) / mTilt).toFloat()

        mPath.reset()
        // With height 50 the top edge lies at y = 30. It runs from x = mTilt to mWidth -
        // mNormalSpace, while the bottom edge runs from 0 to mWidth - mTilt - mNormalSpace, so
        // both ends slant by mTilt.
        mPath.moveTo(mTilt, mHeight - (mHeight / (2.5)).toFloat())
        mPath.lineTo(mWidth - mNormalSpace, mHeight - (mHeight / (2.5)).toFloat())
        mPath.lineTo(mWidth - mTilt - mNormalSpace, mHeight)
        mPath.lineTo(0F, mHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            mPaint?.let {
                canvas.drawPath(mPath, it)
            }
        }
    }

    /**
     * A type of 0 selects the checked height; any other value selects the unchecked height.
     */
    fun onPageScrolled(type: Int, positionOffset: Float? = 0F) {
        if (type == 0) {
            setCheckHeight()
        } else {
            setUnCheckHeight()
        }
    }

    /**
     * Rebuilds the unchecked shape for the new width, keeping the height from the last layout.
     */
    fun setWidth(width: Float) {
        mWidth = width
        mPath.reset()
        mPath.moveTo(mTilt, mHeight - (mHeight / (2.5)).toFloat())
        mPath.lineTo(mWidth - mNormalSpace, mHeight - (mHeight / (2.5)).toFloat())
        mPath.lineTo(mWidth - mTilt - mNormalSpace, mHeight)
        mPath.lineTo(0F, mHeight)
        invalidate()
    }


    fun setCheckHeight() {
        mPath.reset()
        // Top y = mHeight - (mTilt + mNormalSpace) * mScale. With the defaults this is (4 + 6) *
        // height / 2.5 / 4 = height, so the strip fills the full height.
        mPath.moveTo(mTilt + mNormalSpace, mHeight - (mTilt + mNormalSpace) * mScale)
        mPath.lineTo(mWidth, mHeight - (mTilt + mNormalSpace) * mScale)
        mPath.lineTo(mWidth - mTilt - mNormalSpace, mHeight)
        mPath.lineTo(0F, mHeight)
        invalidate()
    }


    fun setUnCheckHeight(color: Int? = null) {
        mPath.reset()
        mPath.moveTo(mTilt, mHeight - (mHeight / (2.5)).toFloat())
        mPath.lineTo(mWidth - mNormalSpace, mHeight - (mHeight / (2.5)).toFloat())
        mPath.lineTo(mWidth - mTilt - mNormalSpace, mHeight)
        mPath.lineTo(0F, mHeight)
        invalidate()
    }

    /**
     * A null color restores the default translucent white.
     */
    fun setColor(color: Int? = null) {
        if (color == null)
            mPaint?.color = context.resources.getColor(R.color.color_4DFFFFFF)
        else
            mPaint?.color = color
        invalidate()
    }


}
