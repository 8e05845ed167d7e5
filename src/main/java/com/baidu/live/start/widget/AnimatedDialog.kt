/*
 * Builds a dialog pinned to the bottom-end corner whose fixed content view slides in when shown
 * and slides out before it is dismissed. The layout is inflated once into contentView and
 * installed by the init block, and the public setContentView overloads do nothing. show() sizes
 * the window by orientation: full width and a mode-chosen height in portrait, or a mode-chosen
 * width and height in landscape. After layout it runs doShowAnimate. dismiss() goes through
 * dismiss(true), which runs doHideAnimate and calls the platform dismiss only from that
 * animation's end action.
 */
package com.baidu.live.start.widget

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
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.support.ViewLayoutUtils
import com.baidu.live.master.tbadk.core.util.UtilHelper
import com.baidu.live.sdk.res.R

/**
 * 带有自定义动画效果的弹框
 */
open class AnimatedDialog @JvmOverloads protected constructor(
        context: Context,
        @LayoutRes layout: Int,
        @StyleRes themeResId: Int = R.style.sdk_Transparent) : Dialog(context, themeResId) {

    /**
     * Picks the landscape height rule; the default MATCH mode turns into MATCH_PARENT through
     * overrideLandscapeHight.
     */
    protected open val overrideLandscapeHightMode: Int
        get() = LANDSCAPE_CONTENT_HIGHT_MODE_MATCH_CONTENT

    @Deprecated(message = "一般情况下不需要重写此方法,而是[overrideLandscapeHightMode],除非有特殊需求",
            replaceWith = ReplaceWith("overrideLandscapeHightMode"))
    /**
     * Turns overrideLandscapeHightMode into the height passed to setLayout in landscape; any
     * unknown mode falls back to MATCH_PARENT.
     */
    protected open val overrideLandscapeHight: Int
        get() = when (overrideLandscapeHightMode) {
            LANDSCAPE_CONTENT_HIGHT_MODE_WRAP_CONTENT -> WindowManager.LayoutParams.WRAP_CONTENT
            LANDSCAPE_CONTENT_HIGHT_MODE_MATCH_CONTENT -> WindowManager.LayoutParams.MATCH_PARENT
            else -> WindowManager.LayoutParams.MATCH_PARENT
        }

    /**
     * The default mode 2 makes overrideLandscapeWidth return the second entry of
     * getScreenDimensions unscaled.
     */
    protected open val overrideLandscapeWidthMode: Int
        get() = LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT

    @Deprecated(message = "一般情况下不需要重写此方法,而是[overrideLandscapeWidthMode],除非有特殊需求",
            replaceWith = ReplaceWith("overrideLandscapeWidthMode"))
    protected open val overrideLandscapeWidth: Int
        get() = when (overrideLandscapeWidthMode) {
            LANDSCAPE_CONTENT_WIDTH_MODE_WRAP_CONTENT -> WindowManager.LayoutParams.WRAP_CONTENT
            // Scales the first entry of getScreenDimensions by 0.35 and truncates, so 2340 becomes
            // 819.
            LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_35_OF_WIDTH -> (BdUtilHelper
                    .getScreenDimensions(context)[0] * 0.35f)
                    .toInt()
            // The else branch returns the same value, so any unknown mode behaves like mode 2.
            LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT -> BdUtilHelper
                    .getScreenDimensions(context)[1]
            else -> BdUtilHelper
                    .getScreenDimensions(context)[1]
        }

    protected open val overridePortraitHeightMode: Int
        get() = PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT

    @Deprecated(message = "一般情况下不需要重写此方法,而是[overridePortraitHeightMode],除非有特殊需求",
            replaceWith = ReplaceWith("overridePortraitHeightMode"))
    /**
     * Turns overridePortraitHeightMode into the portrait window height; the fractional modes scale
     * displayMetrics.heightPixels and truncate, so 2400 at 0.65 gives 1560, and unknown modes fall
     * back to WRAP_CONTENT.
     */
    protected open val overridePortraitHeight: Int
        get() = when (overridePortraitHeightMode) {
            PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT -> WindowManager.LayoutParams.WRAP_CONTENT
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_20_OF_HEIGHT -> (context.resources.displayMetrics
                    .heightPixels * 0.2)
                    .toInt()
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_30_OF_HEIGHT -> (context.resources.displayMetrics
                    .heightPixels * 0.3)
                    .toInt()
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_65_OF_HEIGHT -> (context.resources.displayMetrics
                    .heightPixels * 0.65)
                    .toInt()
            PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_70_OF_HEIGHT -> (context.resources.displayMetrics
                    .heightPixels * 0.7)
                    .toInt()
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }

    /**
     * When null, show() neither adds FLAG_DIM_BEHIND nor sets a dim amount, so the theme decides;
     * any non-null value turns dimming on with that amount.
     */
    open val overrideDimAmount: Float? = null

    /**
     * Inflated with a null parent, once per instance, during construction; the init block installs
     * it and both animations move it.
     */
    protected open val contentView: View = layoutInflater.inflate(layout, null)

    companion object {
        const val DURATION: Long = 200

        const val DEFAULT_DIM_AMOUNT = 0.6f

        const val LANDSCAPE_CONTENT_HIGHT_MODE_WRAP_CONTENT = 0
        const val LANDSCAPE_CONTENT_HIGHT_MODE_MATCH_CONTENT = 1

        // 35% [宽] x [屏幕高]
        const val LANDSCAPE_CONTENT_WIDTH_MODE_WRAP_CONTENT = 0
        const val LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_35_OF_WIDTH = 1

        // 横屏宽度
        const val LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT = 2


        // 20% [高] x [宽]
        const val PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT = 0
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_20_OF_HEIGHT = 1

        // 30% [高] x [宽]
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_30_OF_HEIGHT = 2

        // 65% [高] x [宽]
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_65_OF_HEIGHT = 3

        // 70% [高] x [宽]
        const val PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_70_OF_HEIGHT = 4

    }

    /**
     * Runs after contentView is initialized above, because property initializers and init blocks
     * run in declaration order; it calls super.setContentView because this class's own overloads
     * ignore their arguments.
     */
    init {
        setCanceledOnTouchOutside(true)
        super.setContentView(contentView)
    }

    /**
     * Offsets the view by its own size, a full height downward in portrait or a full width to the
     * right in landscape, then animates that offset back to zero; a null view skips the animation.
     */
    protected open fun doShowAnimate(isPortrait: Boolean, view: View?) {
        if (view != null) {
            if (isPortrait) {
                view.translationY = view.height.toFloat()
                view.animate()
                        .translationY(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Clears both axes on contentView at the end, so no offset from
                                // either orientation remains.
                                contentView.translationX = 0f
                                contentView.translationY = 0f
                            }
                        }).start()
            } else {
                view.translationX = view.width.toFloat()
                view.animate()
                        .translationX(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                contentView.translationX = 0f
                                contentView.translationY = 0f
                            }
                        }).start()
            }

        }
    }

    /**
     * Calls super.show() before changing window attributes; a null window skips all sizing and the
     * entry animation.
     */
    override fun show() {
        super.show()
        val window = window
        if (window != null) {
            overrideDimAmount?.let {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setDimAmount(it)
            }
            // Orientation is read on every show, so a dialog shown again after rotation is
            // resized; any orientation other than portrait takes the landscape branch.
            if (isWindowPortrait) {
                window.setGravity(Gravity.END or Gravity.BOTTOM)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, overridePortraitHeight)
                // Waits until contentView is laid out, because doShowAnimate takes its start
                // offset from the view's height, which is zero before layout.
                ViewLayoutUtils.whenLaidOut(contentView, object : ViewLayoutUtils.OnLayoutCallback<View> {
                    override fun onLaidOut(targetView: View) {
                        doShowAnimate(true, targetView)
                    }
                })
            } else {
                window.setGravity(Gravity.END or Gravity.BOTTOM)
                window.setLayout(overrideLandscapeWidth, overrideLandscapeHight)
                ViewLayoutUtils.whenLaidOut(contentView, object : ViewLayoutUtils.OnLayoutCallback<View> {
                    override fun onLaidOut(targetView: View) {
                        doShowAnimate(false, targetView)
                    }
                })
            }
        }
    }

    /**
     * Lays the window out as full screen and hides the status bar with sticky immersive behaviour;
     * a null window is ignored.
     */
    protected open fun setWindowLandscapeStyle(window: Window?) {
        if (window != null) {
            val decorView = window.decorView
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View
                    .SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * Reapplies the landscape flags each time focus returns, while gravity is set again on every
     * focus change in both orientations.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (!isWindowPortrait) {
                setWindowLandscapeStyle(window)
            }
        }
        val window = window
        if (window != null) {
            window.setGravity(Gravity.END or Gravity.BOTTOM)
        }
    }

    /**
     * Every plain dismiss() call goes through the exit animation before the dialog actually
     * closes.
     */
    override fun dismiss() {
        dismiss(true)
    }

    /**
     * With animate false the platform dismiss runs at once, and any exception it throws is printed
     * rather than passed on; with true, the hide animation runs and its end action calls back here
     * with false.
     */
    open fun dismiss(animate: Boolean) {
        if (!animate) {
            try {
                super.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Orientation is read again at this point, so the exit direction follows the current
            // orientation, not the one in effect at show.
            doHideAnimate(isWindowPortrait, contentView, complete = {
                dismiss(false)
            })
        }
    }

    /**
     * Slides root out by its own height downward or its own width rightward and runs complete when
     * the animation ends; if root is null nothing runs and complete is not called.
     */
    protected open fun doHideAnimate(portrait: Boolean, root: View?, complete: () -> Unit) {
        if (root != null) {
            if (portrait) {
                root.animate()
                        .translationY(root.height.toFloat())
                        .withEndAction(ActionRunnable(complete))
                        .start()
            } else {
                root.animate()
                        .translationX(root.width.toFloat())
                        .withEndAction(ActionRunnable(complete))
                        .start()
            }
        }
    }

    /**
     * Both properties compare UtilHelper.getRealScreenOrientation with the Configuration
     * constants, so both are false when it reports neither value.
     */
    protected open val isWindowPortrait: Boolean
        get() = (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT)

    protected open val isWindowLandscape: Boolean
        get() = (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE)

    /**
     * Formats a string resource with args, using the dialog's context.
     */
    protected fun getString(@StringRes id: Int, vararg args: Any): String = context.resources.getString(id,
            *args)

    /**
     * 不允许设置contentView
     */
    @Deprecated("", level = DeprecationLevel.HIDDEN)
    override fun setContentView(layoutResID: Int) {
    }

    /**
     * These overloads are hidden from Kotlin and have empty bodies, so a call from Java leaves the
     * inflated content in place.
     */
    @Deprecated("", level = DeprecationLevel.HIDDEN)
    override fun setContentView(view: View) {
    }

    @Deprecated("", level = DeprecationLevel.HIDDEN)
    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
    }
}
