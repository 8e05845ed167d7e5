/*
 * Animates an ImageView's rotation for DURATION_ROTATE milliseconds with a linear-out-slow-in
 * curve; toggleRotate first flips the view's selected state.
 */
package com.baidu.rap.app.beat.util

import android.animation.ObjectAnimator
import android.widget.ImageView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

class  ArrowRotator {

    companion object {

        const val DURATION_ROTATE_RESET: Long = 10
        const val DURATION_ROTATE: Long = 200

        fun toggleRotate(imageView: ImageView, isReset: Boolean) {
            imageView.isSelected = !imageView.isSelected
            rotateIcon(imageView, isReset)
        }

        fun rotateIcon(imageView: ImageView, isReset: Boolean) {
            rotateArrow(imageView, isReset)
        }

        fun rotateArrow(imageView: ImageView, isReset: Boolean) {
            // A reset turns the view from 0 to 180 degrees, otherwise from 180 to 360, which looks
            // the same as 0, so alternating calls flip the arrow back and forth.
            val from: Float = if (isReset) 0f else 180f
            val to: Float = if (isReset) 180f else 360f
            val animator = ObjectAnimator.ofFloat(imageView, "rotation", *floatArrayOf(from, to))
            animator.interpolator = LinearOutSlowInInterpolator()
            animator.duration = DURATION_ROTATE
            animator.start()
        }

    }

}
