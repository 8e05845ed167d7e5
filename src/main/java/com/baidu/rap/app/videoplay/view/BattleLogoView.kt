/*
 * ImageView whose size, right margin and bottom margin are computed from a fraction d, for moving
 * a logo between a small and a large state. Construction fixes pixel bounds from the 64 and 80
 * design lengths scaled by DensityAdapter's cached multiplier. It also sets a horizontal travel as
 * a share of screen width, which changeMoveScale can reset. As d rises, the changeMin methods head
 * toward the small state and the changeMax methods toward the large one.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.baidu.rap.app.videoplay.screen.DensityAdapter
import com.baidu.ugc.utils.DensityUtils

class BattleLogoView : ImageView {
    private var isInit = false
    private var mLeft: Int = 0
    private var mRight: Int = 0
    private var mTop: Int = 0
    var mMinLengthPx: Int = 0
    private var mMinLength = 64f
    var mMaxLengthPx: Int = 0
    private var mMaxLength = 80f
    private var mChangeLengthPx: Int = 0
    private var mBottom: Int = 0
    var mBottomPx: Int = 0
    var mMoveSpcPx: Int = 0
    private var mMoveScale: Float = 0f

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        isInit = true
        // Uses the cached integer multiplier, so DensityAdapter must have adapted an activity
        // first; before that it is 0 and both lengths come out 0.
        mMaxLengthPx = (mMaxLength * DensityAdapter.getDensityScale()).toInt()
        mMinLengthPx = (mMinLength * DensityAdapter.getDensityScale()).toInt()
        mChangeLengthPx = mMaxLengthPx - mMinLengthPx
        mMoveScale = 0.248f
        mMoveSpcPx = (DensityUtils.getScreenWidth() * mMoveScale).toInt()
        mBottomPx = DensityUtils.dp2px(10f)
    }

    /**
     * Travel is 17% of screen width for a commenter and otherwise 24.8%, the same value init uses.
     */
    fun changeMoveScale(isCommenter: Boolean) {
        if (isCommenter) {
            mMoveScale = 0.17f
            mMoveSpcPx = (DensityUtils.getScreenWidth() * mMoveScale).toInt()
        } else {
            mMoveScale = 0.248f
            mMoveSpcPx = (DensityUtils.getScreenWidth() * mMoveScale).toInt()
        }
    }


    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)
        if (isInit) {
            mLeft = l
            mRight = r
            mTop = t
            mBottom = b
        }
    }

    /**
     * Travel scaled by d, so d = 0 gives no right margin and d = 1 gives the full travel.
     */
    fun changeMinMarginRight(d: Float): Int {
        return (mMoveSpcPx * d).toInt()
    }

    fun changeMinMarginBottom(d: Float): Int {
        return (mBottomPx * d).toInt()
    }

    /**
     * With bounds 160 and 128 px (multiplier 2), d = 0.5 gives 160 - 32 * 0.5 = 144; a negative d
     * would exceed the maximum, so it is capped there.
     */
    fun changeMinLength(d: Float): Int {
        val i = mMaxLengthPx - mMinLengthPx
        val result = mMaxLengthPx - i * d
        if (result > mMaxLengthPx) {
            return mMaxLengthPx
        }
        return result.toInt()
    }

    /**
     * Complement of changeMinMarginRight: d = 0 yields the full travel and d = 1 yields 0.
     */
    fun changeMaxMarginRight(d: Float): Int {
        return mMoveSpcPx - (mMoveSpcPx * d).toInt()

    }

    fun changeMaxMarginBottom(d: Float): Int {
        return mBottomPx - (mBottomPx * d).toInt()
    }

    /**
     * Mirror of changeMinLength, growing from minimum to maximum: with the same bounds, d = 0.25
     * gives 128 + 8 = 136, and any d above 1 is capped at 160.
     */
    fun changeMaxLength(d: Float): Int {
        val i = mMaxLengthPx - mMinLengthPx
        val result = mMinLengthPx + i * d
        if (result > mMaxLengthPx) {
            return mMaxLengthPx
        }
        return result.toInt()
    }

}
