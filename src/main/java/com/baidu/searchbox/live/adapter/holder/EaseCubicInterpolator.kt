package com.baidu.searchbox.live.adapter.holder

import android.view.animation.Interpolator

/**
 * A cubic Bézier easing from (0,0) to (1,1) with the control points (x1,y1) and (x2,y2), as CSS's
 * cubic-bezier: the curve's x is solved for the input time, its y is the progress.
 */
class EaseCubicInterpolator(
    private val x1: Float,
    private val y1: Float,
    private val x2: Float,
    private val y2: Float
) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        if (input <= 0f) return 0f
        if (input >= 1f) return 1f
        // bisection on x(t) = input; x is monotonic for control x in [0, 1]
        var lo = 0f
        var hi = 1f
        var t = input
        for (i in 0 until 30) {
            t = (lo + hi) / 2
            if (bezier(t, x1, x2) < input) lo = t else hi = t
        }
        return bezier(t, y1, y2)
    }

    private fun bezier(t: Float, p1: Float, p2: Float): Float {
        val u = 1 - t
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t
    }
}
