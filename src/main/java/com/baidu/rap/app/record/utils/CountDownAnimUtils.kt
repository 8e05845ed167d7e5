/*
 * Shows a three-two-one style countdown digit centred in a RelativeLayout. The first
 * startCountdown call creates one ImageView and adds it to the layout. Later calls reuse that view
 * and only change its image and replay the animation. removeViewFromParent detaches the view and
 * clears the reference, so the next startCountdown builds a new one. Each step is a 200 ms
 * animation that zooms the digit from three times its size down to normal while it fades in.
 */
package com.baidu.rap.app.record.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.helper.ScreenUtils2

class CountDownAnimUtils {
    private var ivCountDownNum: ImageView? = null
    private var rootView: RelativeLayout? = null
    private var animatorSet: AnimatorSet? = null

    companion object {
        private const val changeDuration = 200L
        private val alphaValues = floatArrayOf(0f, 0.1f, 0.3f, 0.5f, 0.7f, 1.0f)
        /**
         * The side length of the square digit view, 150 dp converted to pixels using the
         * application context.
         */
        private val normalMeasure = ScreenUtils2.dp2px(Application.getApplicationInstance(), 150f)
    }

    fun startCountdown(rootView: RelativeLayout, number: Int) {
        // The view is created only once, so the rootView passed on later calls is ignored until
        // removeViewFromParent clears the view.
        if (ivCountDownNum == null) {
            this.rootView = rootView
            ivCountDownNum = ImageView(this.rootView!!.context)
            ivCountDownNum?.setImageResource(R.drawable.img_record_countdown_three)
            val imgLayoutParams = RelativeLayout.LayoutParams(normalMeasure, normalMeasure)
            ivCountDownNum?.layoutParams = imgLayoutParams
            val layoutParam = RelativeLayout.LayoutParams(normalMeasure, normalMeasure)
            layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT)
            this.rootView?.addView(ivCountDownNum, layoutParam)
        }
        // The returned set is already running; it is kept here only as a reference.
        animatorSet = getAnimatorSet(number)
    }

    //从容器中删除
    fun removeViewFromParent() {
        if (ivCountDownNum != null && rootView != null) {
            rootView?.removeView(ivCountDownNum)
            // rootView is kept, but clearing the image view makes the next startCountdown recreate
            // and re-add it.
            ivCountDownNum = null
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun getAnimatorSet(num: Int): AnimatorSet {
        // Only 1, 2 and 3 change the picture; any other number replays the animation with whatever
        // digit is already shown.
        when (num) {
            1 -> ivCountDownNum?.setImageResource(R.drawable.img_record_countdown_one)
            2 -> ivCountDownNum?.setImageResource(R.drawable.img_record_countdown_two)
            3 -> ivCountDownNum?.setImageResource(R.drawable.img_record_countdown_three)
        }
        // With six evenly spaced keyframes over 200 ms, alpha reaches 0.1 at 40 ms, 0.5 at 120 ms
        // and 1.0 at 200 ms.
        val alphaAnim = ObjectAnimator.ofFloat(ivCountDownNum, "alpha", *alphaValues)
        // Scale goes from 3 to 2 at 100 ms and to 1 at 200 ms, with the same values on both axes.
        val scaleXAnim = ObjectAnimator.ofFloat(ivCountDownNum, "scaleX", 3f, 2f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(ivCountDownNum, "scaleY", 3f, 2f, 1f)

        alphaAnim.interpolator = LinearInterpolator()
        scaleXAnim.interpolator = LinearInterpolator()
        scaleYAnim.interpolator = LinearInterpolator()

        alphaAnim.duration = changeDuration
        scaleXAnim.duration = changeDuration
        scaleYAnim.duration = changeDuration
        val animatorSet = AnimatorSet()
        // All three animators run together, so zoom and fade finish at the same moment.
        animatorSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim)
        animatorSet.start()
        return animatorSet
    }
}
