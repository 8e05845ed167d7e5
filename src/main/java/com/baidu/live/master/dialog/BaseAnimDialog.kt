/*
 * Builds a bottom-anchored dialog whose only content is one layout inflated at construction, which
 * slides in from below in portrait or from the right in landscape. show() applies the optional
 * dim, sizes the window from the overridable mode getters, then waits for layoutView to be laid
 * out before animating, because the slide distance is the view's own height or width. dismiss()
 * always goes through dismissWithAnimation, which slides the content out and then calls itself
 * with false to really close. Orientation is read again from isPortrait() on each show, focus
 * change and dismiss.
 */
package com.baidu.live.master.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.baidu.live.resources.sdk.R
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.support.ViewLayoutUtils
import com.baidu.live.master.tbadk.core.util.UtilHelper
import kotlin.DeprecationLevel
import kotlin.jvm.JvmOverloads

/**
 * The constructor is protected, so only subclasses can create it; they pass the layout and may
 * replace the transparent default theme.
 */
open class BaseAnimDialog @JvmOverloads protected constructor(
    context: Context,
    @LayoutRes layout: Int,
    @StyleRes themeResId: Int = R.style.sdk_Transparent,
) : Dialog(context, themeResId) {

    /**
     * Inflated once in init and never replaced; both the slide-in and slide-out animations move
     * this view.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected open val layoutView: View
    // When null, no dim flag is set and the theme decides.
    open val dimAmount: Float? = null

    init {
        // A null parent means the layout root's own layout params are not applied; the window size
        // set in show() decides the size.
        layoutView = layoutInflater.inflate(layout, null)
        setCanceledOnTouchOutside(true)
        // Calls the superclass directly because this class's own setContentView overloads do
        // nothing.
        super.setContentView(layoutView)
    }

    /**
     * The default width mode takes the second value from BdUtilHelper.getScreenDimensions, as
     * getContentWidth shows.
     */
    protected open fun getContentWidthMode(): Int {
        return LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT
    }

    protected open fun getContentHeightMode(): Int {
        return LANDSCAPE_CONTENT_HIGHT_MODE_MATCH_CONTENT
    }

    protected open fun getPortraitContentHeightMode(): Int {
        return PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT
    }

    /**
     * The branches mix Int and Float, so the result goes through toInt(): with mode 1 and a first
     * dimension of 1920, 1920 × 0.35 = 672.0 becomes 672. WRAP_CONTENT (-2) passes through
     * unchanged, and unknown modes fall back to the mode 2 result.
     */
    protected open fun getContentWidth(): Int {
        return when (getContentWidthMode()) {
            LANDSCAPE_CONTENT_WIDTH_MODE_WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
            LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_35_OF_WIDTH -> BdUtilHelper.getScreenDimensions(context)[0] * 0.35f
            LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT -> BdUtilHelper.getScreenDimensions(context)[1]
            else -> BdUtilHelper.getScreenDimensions(context)[1]
        }.toInt()
    }

    /**
     * Unknown modes fall back to MATCH_PARENT, the same as the default mode.
     */
    protected open fun getContentHeight(): Int {
        return when (getContentHeightMode()) {
            LANDSCAPE_CONTENT_HIGHT_MODE_MATCH_CONTENT -> ViewGroup.LayoutParams.MATCH_PARENT
            LANDSCAPE_CONTENT_HIGHT_MODE_WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Fractions truncate toward zero: with heightPixels 2000 and mode 3, 2000 × 0.65 = 1300.0
     * gives 1300. Unknown modes give WRAP_CONTENT.
     */
    protected open fun getPortraitContentHeight(): Int {
        return when (getPortraitContentHeightMode()) {
            PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_20_OF_HEIGHT -> context.resources.displayMetrics.heightPixels * .2
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_30_OF_HEIGHT -> context.resources.displayMetrics.heightPixels * .3
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_65_OF_HEIGHT -> context.resources.displayMetrics.heightPixels * .65
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_70_OF_HEIGHT -> context.resources.displayMetrics.heightPixels * .7
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }.toInt()
    }

    /**
     * Moves the view off by its full height (portrait) or width (landscape), then animates back to
     * 0. The end listener resets both translations on layoutView, not on root.
     */
    protected open fun animateContentIn(isPortrait: Boolean, root: View) {
        if (isPortrait) {
            root.translationY = root.height.toFloat()
            root.animate()
                .translationY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        layoutView.translationX = 0f
                        layoutView.translationY = 0f
                    }
                })
                .start()
        } else {
            root.translationX = root.width.toFloat()
            root.animate()
                .translationX(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        layoutView.translationX = 0f
                        layoutView.translationY = 0f
                    }
                })
                .start()
        }
    }

    /**
     * Gravity is the same in both orientations; only the window size and the slide axis differ.
     */
    override fun show() {
        super.show()
        // With no window there is no dim, sizing or entry animation, but the dialog has still been
        // shown.
        val window = window ?: return
        dimAmount?.let { dimAmount ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(dimAmount)
        }
        if (isPortrait()) {
            window.setGravity(Gravity.BOTTOM or Gravity.END)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getPortraitContentHeight())
            // A view's height is 0 until it is laid out, so animating earlier would start at
            // offset 0 and show no slide.
            ViewLayoutUtils.whenLaidOut(layoutView) { view ->
                animateContentIn(true, view)
            }
        } else {
            window.setGravity(Gravity.BOTTOM or Gravity.END)
            window.setLayout(getContentWidth(), getContentHeight())
            ViewLayoutUtils.whenLaidOut(layoutView) { view ->
                animateContentIn(false, view)
            }
        }
    }

    /**
     * Hides the status bar and lays content out full screen, with sticky immersive bars. A null
     * window is skipped.
     */
    protected open fun applyImmersiveFlags(window: Window?) {
        @Suppress("DEPRECATION")
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Immersive flags are reapplied each time the window gains focus in landscape. Gravity is
     * reset on every focus change, gained or lost.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !isPortrait()) {
            applyImmersiveFlags(window)
        }
        window?.setGravity(Gravity.BOTTOM or Gravity.END)
    }

    /**
     * Every dismiss is animated; pass false to dismissWithAnimation to close at once.
     */
    override fun dismiss() {
        dismissWithAnimation(true)
    }

    /**
     * With true, this plays the exit animation and then calls itself with false. With false, it
     * closes directly, and any exception from the superclass dismiss is printed and swallowed.
     */
    open fun dismissWithAnimation(isAnimation: Boolean) {
        if (!isAnimation) {
            try {
                super.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        animateContentOut(isPortrait(), layoutView) {
            dismissWithAnimation(false)
        }
    }

    /**
     * setListener(null) drops the entry listener still attached to this view's animator. Without
     * it, that listener would reset the translation to 0 when the exit ends, snapping the content
     * back before the dialog closes. complete runs after the exit animation ends.
     */
    protected open fun animateContentOut(isPortrait: Boolean, root: View, complete: () -> Unit) {
        if (isPortrait) {
            root.animate()
                .translationY(root.height.toFloat())
                .setListener(null)
                .withEndAction(complete)
                .start()
        } else {
            root.animate()
                .translationX(root.width.toFloat())
                .setListener(null)
                .withEndAction(complete)
                .start()
        }
    }

    // The content is always the inflated layout; outside calls are ignored.
    @Deprecated(message = "", level = DeprecationLevel.HIDDEN)
    override fun setContentView(layoutResID: Int) {
    }

    /**
     * This and the other overloads are hidden from Kotlin callers and do nothing.
     */
    @Deprecated(message = "", level = DeprecationLevel.HIDDEN)
    override fun setContentView(view: View) {
    }

    @Deprecated(message = "", level = DeprecationLevel.HIDDEN)
    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
    }

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    protected open fun isPortrait(): Boolean {
        return UtilHelper.getRealScreenOrientation(context) != Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Returns the resource string formatted with formatArgs.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String {
        context.resources.getString(resId, *formatArgs).let { text ->
            return text
        }
    }

    /**
     * Each mode set starts at 0, so the same number means different things; pass a value only to
     * its matching getter.
     */
    companion object {
        const val LANDSCAPE_CONTENT_WIDTH_MODE_WRAP_CONTENT = 0
        const val LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_35_OF_WIDTH = 1
        const val LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT = 2
        const val LANDSCAPE_CONTENT_HIGHT_MODE_WRAP_CONTENT = 0
        const val LANDSCAPE_CONTENT_HIGHT_MODE_MATCH_CONTENT = 1
        const val PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT = 0
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_20_OF_HEIGHT = 1
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_30_OF_HEIGHT = 2
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_65_OF_HEIGHT = 3
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_70_OF_HEIGHT = 4
        const val DURATION = 200L
        const val DEFAULT_DIM_AMOUNT = 0.6f
    }
}
