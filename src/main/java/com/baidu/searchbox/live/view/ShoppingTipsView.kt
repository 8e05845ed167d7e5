/*
 * Holds one tip container, taken either from a subclass's layout or from a default pill made of a
 * 20dp icon and white text. The container stays INVISIBLE except while a slip animation runs.
 * executeSlip cancels any running tip and fills in the icon and text. It then plays a 400ms slide
 * in from one screen width to the left, a 3s hold and a 400ms slide out, with the listener told at
 * the start and end. setTipsEnable(false) and onDestroy both stop the current tip through
 * releaseAnimator.
 */
package com.baidu.searchbox.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A tip that slips in from the left, stays a moment and slips out (e.g. "someone is buying").
 * A subclass may give its own layout; its icon and text are the views with the ids
 * liveshow_shopping_tips_icon and liveshow_shopping_tips_text.
 */
open class ShoppingTipsView(context: Context) : FrameLayout(context) {

    interface AnimListener {
        fun onAnimStart()
        fun onAnimEnd()
    }

    private val tipsContainer: View
    private val iconView: SimpleDraweeView?
    protected val textView: TextView
    private var animator: AnimatorSet? = null
    private var tipsEnable = true

    val tipsContainerVisibility: Int
        get() = tipsContainer.visibility

    init {
        // getLayoutId is open and is called during construction, so an override runs before the
        // subclass's own properties are set and must not depend on them.
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            tipsContainer = LayoutInflater.from(context).inflate(layoutId, this, false)
            // The icon may be null when a custom layout has no view with that id.
            iconView = tipsContainer.findViewById(R.id.liveshow_shopping_tips_icon)
            // Without a text view in the layout, a detached TextView takes the text, so setting
            // text still works but nothing appears.
            textView = tipsContainer.findViewById(R.id.liveshow_shopping_tips_text) ?: TextView(context)
        } else {
            val density = resources.displayMetrics.density
            iconView = SimpleDraweeView(context)
            textView = TextView(context)
            textView.setTextColor(Color.WHITE)
            tipsContainer = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding((8 * density).toInt(), (4 * density).toInt(), (8 * density).toInt(), (4 * density).toInt())
                background = GradientDrawable().apply {
                    // 0x80000000 is half-transparent black, converted from a Long to an Int.
                    setColor(0x80000000.toInt())
                    cornerRadius = 14 * density
                }
                addView(iconView, LinearLayout.LayoutParams((20 * density).toInt(), (20 * density).toInt()))
                addView(textView)
            }
        }
        // INVISIBLE rather than GONE keeps the container measured while it is hidden.
        tipsContainer.visibility = View.INVISIBLE
        addView(tipsContainer)
    }

    /** The tip's layout; 0 builds the default one. */
    open fun getLayoutId(): Int = 0

    fun setTipsEnable(enable: Boolean) {
        tipsEnable = enable
        if (!enable) releaseAnimator()
    }

    fun executeSlip(listener: AnimListener?, icon: String?, content: CharSequence?) {
        // While tips are disabled, calls are dropped, not queued.
        if (!tipsEnable) return
        // Cancelling a running set also fires its old listener's onAnimEnd before the new tip
        // starts.
        releaseAnimator()
        if (icon.isNullOrEmpty()) iconView?.visibility = View.GONE else {
            iconView?.visibility = View.VISIBLE
            iconView?.setImageURI(icon)
        }
        textView.text = content
        // On a 1080px-wide screen the tip moves between -1080 and 0, fully off the left edge and
        // back.
        val distance = -resources.displayMetrics.widthPixels.toFloat()
        val slipIn = ObjectAnimator.ofFloat(tipsContainer, View.TRANSLATION_X, distance, 0f).setDuration(400)
        val slipOut = ObjectAnimator.ofFloat(tipsContainer, View.TRANSLATION_X, 0f, distance).setDuration(400)
        // This start delay is the 3s hold between the two slides, so a whole tip lasts 3.8s.
        slipOut.startDelay = 3000
        animator = AnimatorSet().apply {
            playSequentially(slipIn, slipOut)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The container is shown only when the set actually starts.
                    tipsContainer.visibility = View.VISIBLE
                    listener?.onAnimStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    tipsContainer.visibility = View.INVISIBLE
                    listener?.onAnimEnd()
                }
            })
            start()
        }
    }

    fun releaseAnimator() {
        animator?.cancel()
        animator = null
        // The container is hidden even when no animation was running.
        tipsContainer.visibility = View.INVISIBLE
    }

    fun onDestroy() = releaseAnimator()
}
