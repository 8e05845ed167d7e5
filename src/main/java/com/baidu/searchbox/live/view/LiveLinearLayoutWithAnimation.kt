/*
 * Provides a base LinearLayout that grows or shrinks its own height between 0 and a final height
 * supplied by the subclass, fading alpha in step. Each show or hide builds a ValueAnimator over 0
 * to 1 and registers the view itself as the update listener, so one onAnimationUpdate drives both
 * directions. The end of a show reports onAnimationShow, and the end of a hide sets GONE and then
 * reports onAnimationHide.
 */
package com.baidu.searchbox.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

abstract class LiveLinearLayoutWithAnimation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // The value is the animator's fraction, so with a final height of 200 and a value of 0.5,
        // the height becomes 100 and alpha becomes 0.5.
        val value = (animation?.animatedValue) as Float
        // getFinalHeight is asked on every frame, so a final height that changes is followed
        // mid-animation.
        val height = getFinalHeight()
        val currentHeight = (height * value).toInt()
        val params = layoutParams
        params.height = currentHeight
        alpha = value
        // The params are reassigned so the new height triggers a relayout.
        layoutParams = params
    }
    /**
     * 在不同的视图中，最终高度的计算方式不同
     */
    abstract fun getFinalHeight(): Int

    fun showWithAnimation(duration: Long) {
        // The call does nothing until the view has layout params from a parent.
        if (layoutParams != null) {
            var layoutParams = getLayoutParams()
            val constraintParams = layoutParams as? ConstraintLayout.LayoutParams
            visibility = View.VISIBLE
            // The height is zeroed before the first frame so the view does not flash at full size,
            // but this only applies when the parent gives ConstraintLayout params.
            constraintParams?.height = 0
            layoutParams = constraintParams
            setLayoutParams(layoutParams)
            val animation = ValueAnimator.ofFloat(0f, 1f)
            animation.let {
                (it as ValueAnimator).duration = duration
                it.addUpdateListener(this)
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        mAnimationDoneListener?.onAnimationShow()
                    }
                })
                it.start()
            }
            mAnmationValue = animation
        }
    }

    fun hideWithAnimation() {
        // Unlike show, hide does not check layoutParams and runs from 1 down to 0.
        val animation = ValueAnimator.ofFloat(1f, 0f)
        animation.let {
            (it as ValueAnimator).duration = 300L
            it.addUpdateListener(this)
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    mAnimationDoneListener?.onAnimationHide()
                }
            })
            it.start()
        }
        mAnmationValue = animation
    }

    /**
     * This holds only the most recent animator from either method.
     */
    private var mAnmationValue: Animator? = null
    var mAnimationDoneListener: IAnamitionUpdateFinish? = null

    interface IAnamitionUpdateFinish {
        fun onAnimationShow()
        fun onAnimationHide()
    }
}
