/*
 * Provides the shared animations for live bar components: a fade-in that runs through the view's
 * own ViewPropertyAnimator, a call that cancels it, and a paired X/Y scale AnimatorSet. Both
 * animations use the same eased cubic curve.
 */
package com.baidu.searchbox.live.universal

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Interpolator
import com.baidu.searchbox.live.adapter.holder.EaseCubicInterpolator

object LiveBarUniversalAnimator {
    const val TIME_COMPONENT_CROSS_FADE_ANIMATOR = 280L
    const val TIME_COMPONENT_ENTER_ANIMATOR = 520L

    fun crossFadeShow(view: View?) {
        view?.apply {
            // Alpha is reset to 0 before the view is shown, so the fade always starts from fully
            // transparent, even if an earlier fade was stopped midway.
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(TIME_COMPONENT_CROSS_FADE_ANIMATOR)
                .setInterpolator(universalInterpolator)
                .setListener(null)
        }
    }

    fun cancelCrossFadeAnimator(view: View?) {
        view?.animate()?.cancel()
    }

    /**
     * create an animator for scale view
     * @param view: view to have scale animation
     * @param startScale: start scale of animator
     * @param endScale: end scale of animator
     * @return: AnimatorSet
     */
    fun createScaleAnimator(view: View, startScale: Float, endScale: Float): AnimatorSet {
        val set = AnimatorSet()
        val animatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, startScale, endScale)
        val animatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, startScale, endScale)
        // with() starts both axes together, so the view scales evenly.
        set.play(animatorX).with(animatorY)
        set.duration = TIME_COMPONENT_ENTER_ANIMATOR
        set.interpolator = universalInterpolator
        return set
    }

    /**
     * Because this is a getter, each read builds a new interpolator instead of sharing one
     * instance.
     */
    val universalInterpolator: Interpolator
        get() = EaseCubicInterpolator(0.50f, 0.00f, 0.40f, 0.80f)
}
