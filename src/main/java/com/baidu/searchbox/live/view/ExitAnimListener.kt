/*
 * Animator listener whose four callbacks all have empty bodies, so an animator using it does
 * nothing extra at start, end, cancel or repeat.
 */
package com.baidu.searchbox.live.view

import android.animation.Animator

    internal class ExitAnimListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {

        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
        }
    }
