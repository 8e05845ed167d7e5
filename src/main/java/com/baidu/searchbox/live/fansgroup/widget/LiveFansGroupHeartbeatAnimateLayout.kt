/*
 * Wraps a looping Lottie heart animation and makes the whole layout pulse in time with it. Each
 * animation frame reports its fraction, and onAnimationUpdate maps that fraction onto a 2919 ms
 * design timeline. It then linearly interpolates a scale from the keyframe table and applies it to
 * this layout, so any children pulse too. Playback starts when the view is attached and is
 * cancelled when it is detached.
 */
package com.baidu.searchbox.live.fansgroup.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.searchbox.live.widget.LiveBaseLottieView

class LiveFansGroupHeartbeatAnimateLayout(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs), ValueAnimator.AnimatorUpdateListener {
    private val heartLottie: LiveBaseLottieView
    private val designDuration = 2919L
    /**
     * Each key frame pairs a scale with a time in ms on the design timeline. The times strictly
     * rise, so no interpolation divides by zero. The four dips to 0.96 come in two pairs.
     */
    private val scalePath = arrayOf(
        1f to 0L,
        1f to 497L,
        0.96f to 617L,
        1f to 817L,
        0.96f to 1017L,
        1f to 1117L,
        1f to 1617L,
        0.96f to 1777L,
        1f to 1937L,
        0.96f to 2137L,
        1f to 2297L,
        1f to 2919L,
    )
    init{
        heartLottie = LiveBaseLottieView(context)
            .also {
                it.repeatCount = ValueAnimator.INFINITE
                it.setAnimationFromUrl("https://cdn.example/lottie/android/new_liveshow_fansgroup_heartbeat.json")
                it.addAnimatorUpdateListener(this)
            }
        addView(heartLottie, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.topToTop = 0
            it.leftToLeft = 0
            it.rightToRight = 0
            it.bottomToBottom = 0
        })
    }

    fun playAnimate(){
        heartLottie.playAnimation()
    }

    fun stopAnimate(){
        heartLottie.cancelAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playAnimate()
    }

    override fun onDetachedFromWindow() {
        stopAnimate()
        super.onDetachedFromWindow()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        // Keeps the Lottie view above any child added after it, such as children inflated from
        // XML.
        heartLottie.bringToFront()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            val duration = designDuration * animation.animatedFraction
            var maxIndex = scalePath.lastIndex
            // Finds the first key frame later than the current time. If none is found before the
            // last entry, the last span (2297 to 2919 ms) is used. For example, fraction 0.2 gives
            // 583.8 ms, which falls in the span 497 to 617 ms, so the scale is 1 - 0.04 × 86.8 /
            // 120 ≈ 0.971.
            for (i in 1..(scalePath.lastIndex - 1)){
                if (duration < scalePath[i].second){
                    maxIndex = i
                    break
                }
            }
            val minIndex = maxIndex - 1
            // linear interpolation of the scale between the two surrounding key frames
            val scale = scalePath[minIndex].first + (scalePath[maxIndex].first - scalePath[minIndex].first) * (duration - scalePath[minIndex].second) / (scalePath[maxIndex].second - scalePath[minIndex].second)
            scaleX = scale
            scaleY = scale
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
