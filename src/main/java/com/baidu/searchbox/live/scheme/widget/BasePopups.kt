package com.baidu.searchbox.live.scheme.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes

/**
 * The scheme pages' popup: a dialog with no title or dim whose content (the layout) is set when it is
 * made, so subclasses find their views in their own constructor. The content slides in from the
 * bottom (or, in landscape, from the end edge) and out the same way.
 */
open class BasePopups(context: Context, @LayoutRes layout: Int) : Dialog(context) {

    protected val contentView: View = LayoutInflater.from(context).inflate(layout, null)

    init {
        window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        setCanceledOnTouchOutside(true)
        setContentView(contentView)
    }

    protected fun doShowAnimate(isLandscape: Boolean) {
        contentView.post {
            if (isLandscape) {
                contentView.translationX = contentView.width.toFloat()
            } else {
                contentView.translationY = contentView.height.toFloat()
            }
            contentView.animate().translationX(0f).translationY(0f).setDuration(ANIM_DURATION).start()
        }
    }

    protected fun doHideAnimate(isLandscape: Boolean, view: View, end: () -> Unit) {
        val animator = view.animate().setDuration(ANIM_DURATION).withEndAction { end() }
        if (isLandscape) {
            animator.translationX(view.width.toFloat())
        } else {
            animator.translationY(view.height.toFloat())
        }
        animator.start()
    }

    /**
     * Hides the status and navigation bars while the popup shows (the landscape room is immersive).
     */
    @Suppress("DEPRECATION")
    protected fun fullScreenImmersive() {
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    companion object {
        private const val ANIM_DURATION = 300L
    }
}
