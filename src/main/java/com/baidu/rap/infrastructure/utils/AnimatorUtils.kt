/*
 * Builds an unstarted int animator that writes each value into the view's layout height and
 * reassigns layoutParams so the view lays out again. The object wraps it for callers that don't
 * use extensions.
 */
package com.baidu.rap.infrastructure.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

fun View.ofHeightAnimator(start: Int, end: Int): Animator {
    return ValueAnimator.ofInt(start, end).apply {
        addUpdateListener {
            layoutParams = layoutParams.apply {
                height = it.animatedValue as Int
            }
        }
    }
}

object AnimatorUtils {
    fun ofHeightAnimator(view: View, start: Int, end: Int): Animator = view.ofHeightAnimator(start, end)
}
