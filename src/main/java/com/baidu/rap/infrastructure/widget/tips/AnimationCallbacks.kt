/*
 * Adapts Animation.AnimationListener to optional Kotlin lambdas, and each callback does nothing
 * while unset. Only the end handler has a setter, so the start and repeat handlers stay null.
 */
package com.baidu.rap.infrastructure.widget.tips

import android.view.animation.Animation

/**
 * Callbacks for AnimationListener
 */
class AnimationCallbacks : Animation.AnimationListener {
    private var onStart: ((Animation?) -> Unit)? = null
    private var onEnd: ((Animation?) -> Unit)? = null
    private var onRepeat: ((Animation?) -> Unit)? = null

    override fun onAnimationStart(animation: Animation?) {
        onStart?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        onRepeat?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation?) {
        onEnd?.invoke(animation)
    }

    fun setOnEnd(func: (Animation?) -> Unit) {
        onEnd = func
    }

}
