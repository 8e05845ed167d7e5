/*
 * Base dialog that shows its content as a bottom sheet in portrait or a right-side panel in
 * landscape. At construction it removes the title and background, optionally clears dimming, and
 * makes the dialog cancelable by an outside touch; onCreate then inflates the optional layout.
 * Content size comes from overridable mode methods: portrait spans full width with a mode-chosen
 * height, and landscape spans full height with a mode-chosen width. show slides the content in
 * once it is laid out, and dismiss slides it back out before closing.
 */
package com.baidu.searchbox.live.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.baidu.live.utils.ScreenUtils2
import com.baidu.live.utils.doAfterLaidOut
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.utils.SkinUtils

/**
 * 弹出框基类
 */
open class LivePopups protected constructor(context: Context, @LayoutRes private val layout: Int?) : Dialog(context) {
    private var contentView: View? = null
    /**
     * When false, the window's dim-behind flag is cleared so the screen under the popup stays
     * undimmed.
     */
    protected open val dimEnable = false
    protected open val animDuration = 300L

    /**
     * Window setup runs here, before any content is set, because Android requires requestFeature
     * to be called before content is added.
     */
    init {
        window?.let { applyWindowConfig(it) }
        applyDialogConfig()
    }

    private fun applyDialogConfig() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    protected open fun applyWindowConfig(window: Window) {
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dimEnable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Inflating with a null root and passing the view on makes every content path go through the
     * orientation-aware sizing below.
     */
    override fun setContentView(layoutResID: Int) {
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    @Suppress("MemberVisibilityCanBePrivate")
    override fun setContentView(view: View) {
        // The view is kept so show and dismiss can animate it and setBackgroundResource can reach
        // it.
        contentView = view
        if (isWindowPortrait) {
            super.setContentView(
                view,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, obtainPortraitContentHeight())
            )
        } else {
            super.setContentView(
                view,
                ViewGroup.LayoutParams(obtainLandscapeContentWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null layout means the subclass sets its own content view.
        layout?.let { setContentView(layout) }
    }

    protected open fun obtainLandscapeContentWidthMode() = LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT

    /**
     * With a landscape display of 2340x1080, mode 1 gives (2340*0.35).toInt() = 819 px, while mode
     * 2 and any unknown mode give 1080 px, the display height.
     */
    protected open fun obtainLandscapeContentWidth(): Int {
        return when (obtainLandscapeContentWidthMode()) {
            LANDSCAPE_CONTENT_WIDTH_MODE_WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
            LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_35_OF_WIDTH -> (context.resources.displayMetrics.widthPixels * 0.35f).toInt()
            LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT -> context.resources.displayMetrics.heightPixels
            else -> context.resources.displayMetrics.heightPixels
        }
    }

    protected open fun obtainPortraitContentHeightMode() = PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT

    /**
     * With a portrait display height of 2340, mode 3 gives (2340*0.65).toInt() = 1521 px; values
     * outside 0..4 fall back to WRAP_CONTENT.
     */
    protected open fun obtainPortraitContentHeight(): Int {
        return when (obtainPortraitContentHeightMode()) {
            PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_20_OF_HEIGHT -> (context.resources.displayMetrics.heightPixels * 0.2).toInt()
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_30_OF_HEIGHT -> (context.resources.displayMetrics.heightPixels * 0.3).toInt()
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_65_OF_HEIGHT -> (context.resources.displayMetrics.heightPixels * 0.65).toInt()
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_70_OF_HEIGHT -> (context.resources.displayMetrics.heightPixels * 0.7).toInt()
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun show() {
        super.show()
        // Layout and gravity are set on the window after super.show, which pins the popup to the
        // bottom edge in portrait and the right edge in landscape.
        window?.let {
            if (isWindowPortrait) {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, obtainPortraitContentHeight())
                it.setGravity(Gravity.BOTTOM)
                // The slide waits for layout so that height is known; the view starts a full
                // height below its place and animates up to 0.
                contentView?.doAfterLaidOut {
                    it.translationY = it.height.toFloat()
                    it.animate().translationY(0.0f).setListener(object : AnimatorListenerAdapter() {
                        // Both translations are reset at the end so that the view rests at its
                        // laid-out position.
                        override fun onAnimationEnd(animation: Animator) {
                            contentView!!.translationX = 0.0f
                            contentView!!.translationY = 0.0f
                        }
                    }).start()
                    this@LivePopups.onContentLaidOut()
                }
            } else {
                it.setLayout(obtainLandscapeContentWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
                it.setGravity(Gravity.RIGHT)
                // In landscape the window is also made fullscreen and laid out over the whole
                // screen, behind any system bars.
                it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                // Mirrors the portrait case along the x axis: the view starts one width to the
                // right and slides left into view.
                contentView?.doAfterLaidOut {
                    it.translationX = it.width.toFloat()
                    it.animate().translationX(0.0f).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            contentView!!.translationX = 0.0f
                            contentView!!.translationY = 0.0f
                        }
                    }).start()
                    this@LivePopups.onContentLaidOut()
                }
            }
        }
    }

    protected fun onContentLaidOut() {

    }

    /**
     * Closes right away; it does nothing if the owning context is a finishing Activity, and any
     * exception from closing is logged instead of thrown.
     */
    fun dismissNoAnimate() {
        val activity = context as? Activity
        if (null != activity && activity.isFinishing) return
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reverses the entry slide (down in portrait, right in landscape) and closes only when that
     * animation ends; with no content view it closes at once.
     */
    override fun dismiss() {
        if (contentView == null) {
            dismissNoAnimate()
        } else {
            if (isWindowPortrait) {
                contentView!!.animate().translationY(contentView!!.height.toFloat()).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dismissNoAnimate()
                    }
                }).start()
            } else {
                contentView!!.animate().translationX(contentView!!.width.toFloat()).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dismissNoAnimate()
                    }
                }).start()
            }
        }
    }

    /**
     * Read from the application context on each access, so show and dismiss each use the
     * orientation current at the moment they run.
     */
    protected val isWindowPortrait: Boolean
        get() = ScreenUtils2.getOrientation(LiveSdkRuntime.appContext) == Configuration.ORIENTATION_PORTRAIT

    protected fun getString(@StringRes res: Int, vararg args: Any?): String {
        return context.getString(res, *args)
    }

    /**
     * Targets the view stored by setContentView, so it only affects content that has already been
     * set.
     */
    fun setBackgroundResource(resourceId: Int) {
        SkinUtils.setBackgroundResource(contentView, resourceId)
    }

    companion object {
        /**
         * 横屏宽度的模式，通过重写 obtainLandscapeContentWidthMode 返回
         */
        const val LANDSCAPE_CONTENT_WIDTH_MODE_WRAP_CONTENT = 0
        const val LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_35_OF_WIDTH = 1
        const val LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT = 2

        /**
         * 竖屏高度的模式，通过重写 obtainPortraitContentHeightMode 返回
         */
        const val PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT = 0
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_20_OF_HEIGHT = 1
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_30_OF_HEIGHT = 2
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_65_OF_HEIGHT = 3
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_70_OF_HEIGHT = 4
    }
}
