/*
 * Holds the state of a tooltip whose container view is placed through WindowManager, with a text
 * bubble, a Handler carrying the auto-dismiss and hide runnables, and an optional animator. hide()
 * leads to startFadeOut, which plays the fade-out resource on the text view, if one is set, and
 * then calls dismiss(). dismiss() removes the pre-draw listener, cancels pending runnables,
 * removes the container, resets the flags and notifies the dismiss listener. The container turns
 * back presses and touches into hide() according to TipsPolicy, but only while showing, animateOut
 * and cancelable are all true.
 */
package com.baidu.rap.infrastructure.widget.tips

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.rap.R
import java.lang.ref.WeakReference

internal class TooltipView {

    /**
     * Show Tooltip in [Gravity] direction
     *
     */
    enum class Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    private lateinit var context: Context
    private lateinit var windowManager: WindowManager
    private var container: TooltipViewContainer? = null
    private lateinit var textView: TextView
    private var onDismissListener: ((TooltipView?) -> Unit)? = null
    private var anchorRef: WeakReference<View>? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    /**
     * Gates hide() and dismiss(); both return at once while it is false.
     */
    private var showing = false
    internal var animator: ValueAnimator? = null
    private lateinit var options: TipsPolicy
    /**
     * Must be true for startFadeOut and the container's key and touch handling to act; dismiss()
     * resets it.
     */
    private var animateOut = false
    internal lateinit var handler: Handler
    internal lateinit var autoDismissRunnable: Runnable
    internal lateinit var hideRunnable: Runnable
    internal var cancelable = false
    /**
     * When positive, autoDismissRunnable is posted with this delay each time the tooltip is
     * attached.
     */
    internal var timeoutMillis: Long = 0
    internal var displayDuration: Long = 0
    /**
     * Zero means dismiss at once, without an animation.
     */
    private var fadeOutAnimationRes = 0
    /**
     * removePreDrawListener does nothing unless this is true.
     */
    private var trackingPreDraw = false

    private fun removePreDrawListener(anchor: View?) {
        if (trackingPreDraw && anchor != null) {
            val observer = anchor.viewTreeObserver
            observer?.removeOnPreDrawListener(preDrawListener)
        }
    }

    /**
     * Its tooltip field is lateinit and must be assigned before any key or touch event reaches it.
     */
    class TooltipViewContainer protected constructor() : FrameLayout(null) {
        internal lateinit var tooltip: TooltipView
        private var sizeChangedListener: ((Int, Int) -> Unit)? = null

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            sizeChangedListener?.invoke(w, h)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            if (changed) {
                // Shift the container back by its on-screen vertical offset
                val location = intArrayOf(-1, -1)
                // For example, if the container reports a screen y of 72, it is moved up by 72
                // pixels.
                getLocationOnScreen(location)
                offsetTopAndBottom(-location[1])
            }
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            // Key events pass through untouched unless the tooltip is showing, animating out and
            // cancelable.
            if (!tooltip.isShowing || !tooltip.animateOut || !tooltip.cancelable) {
                return super.dispatchKeyEvent(event)
            }

            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // Without a dispatcher state the back key gets default handling.
                val dispatcher = keyDispatcherState ?: return super.dispatchKeyEvent(event)

                // Only the first down event is tracked and consumed; the matching up event, if not
                // canceled, hides the tooltip.
                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                    dispatcher.startTracking(event, this)
                    return true
                } else if (event.action == KeyEvent.ACTION_UP) {
                    if (dispatcher.isTracking(event) && !event.isCanceled) {
                        tooltip.hide()
                        return true
                    }
                }

                return super.dispatchKeyEvent(event)
            } else {
                return super.dispatchKeyEvent(event)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (!tooltip.isShowing || !tooltip.animateOut || !tooltip.cancelable) {
                return false
            }

            val textViewRect = Rect()
            tooltip.textView.getGlobalVisibleRect(textViewRect)
            // Hit test of the touch point against the bubble's rectangle, which decides the rows
            // below.
            val insideBubble = textViewRect.contains(event.x.toInt(), event.y.toInt())

            // Repeatable and persistent hides on any touch; repeatable alone hides only on a touch
            // inside the bubble; persistent alone hides only on a touch outside it.
            if (tooltip.options.isRepeatableAndPersistent()) {
                tooltip.hide()
            } else if (tooltip.options.isRepeatable() && insideBubble) {
                tooltip.hide()
            } else if (tooltip.options.isPersistent() && !insideBubble) {
                tooltip.hide()
            }

            // Whether the touch is consumed depends only on the auto-hide policy, not on whether a
            // hide happened.
            return tooltip.options.isAutoHide()
        }
    }

    /**
     * Detect whether the tooltip is showing
     *
     * @return true / false
     */
    val isShowing: Boolean
        get() = showing

    /**
     * Hide the tooltip
     */
    fun hide() {
        if (!showing) {
            return
        }

        startFadeOut()
    }

    /**
     * Fast dismiss tooltip without animation
     */
    fun dismiss() {
        // No effect when the tooltip is not showing or the container is already gone.
        if (!showing || container == null) {
            return
        }
        val anchor = anchorRef?.get()
        removePreDrawListener(anchor)
        cancelHideCallbacks()
        // The container is removed from the window before the reference is cleared.
        windowManager.removeView(container)
        container = null
        showing = false
        animateOut = false
        // Called after the flags are reset, so the listener sees isShowing as false.
        onDismissListener?.invoke(this)
    }

    /**
     * Removes both pending runnables; removing one that is not posted has no effect.
     */
    internal fun cancelHideCallbacks() {
        handler.removeCallbacks(autoDismissRunnable)
        handler.removeCallbacks(hideRunnable)
    }

    /**
     * Builder pattern
     *
     */
    class Builder(private val context: Context) {
        /**
         * Defaults: the DEFAULT policy, the default tooltip style and attribute, and both
         * cancelable and animated set to true.
         */
        private var options = TipsPolicy.DEFAULT
        private var defaultStyleRes = R.style.ToolTipLayoutDefaultStyle
        private var defaultStyleAttr = R.attr.ttlm_defaultStyle
        private var cancelable = true
        private var animated = true
    }

    /**
     * Fade out the tooltip, then dismiss it
     */
    private fun startFadeOut() {
        // When animateOut is false this returns, so hide() on a showing tooltip then does nothing.
        if (!showing || !animateOut) {
            return
        }

        if (fadeOutAnimationRes != 0) {
            val anim = AnimationUtils.loadAnimation(context, fadeOutAnimationRes)
            // The tooltip is dismissed only once the fade-out ends.
            val callbacks = AnimationCallbacks().apply {
                setOnEnd {
                    animateOut = false
                    cancelHideCallbacks()
                    dismiss()
                }
            }
            anim.setAnimationListener(callbacks)
            anim.start()
            // Any running animation on the text view is cleared so the fade-out starts fresh.
            textView.clearAnimation()
            textView.startAnimation(anim)
        } else {
            animateOut = false
            cancelHideCallbacks()
            dismiss()
        }
    }
}
