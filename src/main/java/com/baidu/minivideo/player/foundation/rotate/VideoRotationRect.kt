/*
 * Computes the axis-aligned bounding box of a w-by-h rectangle rotated about its centre.
 * setRotation rotates the four corners into preallocated points and grows the destination rect
 * around them. getDestRect returns that same mutable RectF, so callers holding it see later
 * rotations too.
 */
package com.baidu.minivideo.player.foundation.rotate

import android.graphics.PointF
import android.graphics.RectF

/**
 * Changing w or h after construction does not resize anything, since the fields below are built
 * only once.
 */
class VideoRotationRect(var w: Float, var h: Float) {

    private val mFromeRectF: RectF = RectF(0f, 0f, w, h)
    private val mDestRectF: RectF = RectF(mFromeRectF)
    private val mCenterPointF: PointF = PointF(mFromeRectF.centerX(), mFromeRectF.centerY())
    private val mFromPoints: Array<PointF> = arrayOf(
            PointF(mFromeRectF.left, mFromeRectF.top),
            PointF(mFromeRectF.right, mFromeRectF.top),
            PointF(mFromeRectF.right, mFromeRectF.bottom),
            PointF(mFromeRectF.left, mFromeRectF.bottom)
    )
    private val mDestPoints: Array<PointF> = arrayOf(
            PointF(mFromeRectF.left, mFromeRectF.top),
            PointF(mFromeRectF.right, mFromeRectF.top),
            PointF(mFromeRectF.right, mFromeRectF.bottom),
            PointF(mFromeRectF.left, mFromeRectF.bottom)
    )

    fun getDestRect(): RectF {
        return mDestRectF
    }

    fun setRotation(rotation: Float) {
        // Starting from the centre lets min and max keep only corner values; rotation is in
        // radians, e.g. PI/2 on a 4x2 rect gives left 1, right 3, top -1, bottom 3.
        mDestRectF.set(mCenterPointF.x, mCenterPointF.y, mCenterPointF.x, mCenterPointF.y)
        for (i in 0 until mFromPoints.size) {
            rotation(mFromPoints[i], mDestPoints[i], mCenterPointF, rotation)
            mDestRectF.left = Math.min(mDestRectF.left, mDestPoints[i].x)
            mDestRectF.right = Math.max(mDestRectF.right, mDestPoints[i].x)
            mDestRectF.top = Math.min(mDestRectF.top, mDestPoints[i].y)
            mDestRectF.bottom = Math.max(mDestRectF.bottom, mDestPoints[i].y)
        }
    }

    private fun rotation(from: PointF, to: PointF, rc: PointF, rotation: Float): PointF {
        to.set(
                (((from.x - rc.x) * Math.cos(rotation.toDouble()) - (from.y - rc.y) * Math.sin(rotation.toDouble()) + rc.x).toFloat()),
                (((from.x - rc.x) * Math.sin(rotation.toDouble()) + (from.y - rc.y) * Math.cos(rotation.toDouble()) + rc.y).toFloat())
        )
        return to
    }
}
