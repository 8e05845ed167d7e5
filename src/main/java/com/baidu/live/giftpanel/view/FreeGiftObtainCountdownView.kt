/*
 * Draws a circular countdown behind the view's text: a filled background oval, then a pie wedge
 * and a stroked ring that both sweep clockwise from the top in proportion to the elapsed share of
 * the total duration. startCountdown first calls cancelAnimations, then runs a CountDownTimer that
 * recomputes progress and redraws every 16 ms, and fades the wedge and ring in to full alpha.
 * cancelAnimations fades those two paints out through alphaProperty and stops the timer. It runs
 * again when the timer finishes.
 */
package com.baidu.live.giftpanel.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Property
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.baidu.live.component.ui.res.ComponentRes

class FreeGiftObtainCountdownView : AppCompatTextView {

    /**
     * Holds the running countdown, or null when none is running; only cancelAnimations clears it.
     */
    private var countDownTimer: CountDownTimer? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(ComponentRes.Colors.liveshow_free_gift_obtain_countdown_view_bg_color)
    }

    private val fgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(ComponentRes.Colors.liveshow_free_gift_obtain_countdown_view_fg_color)
    }

    private val wheelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(ComponentRes.Colors.liveshow_free_gift_obtain_countdown_view_wheel_color)
        strokeWidth = resources.getDimension(ComponentRes.Dimens.liveshow_free_gitf_obtain_countdown_view_wheel_with)
        style = Paint.Style.STROKE
    }
    private val arcRect = RectF()
    /**
     * Elapsed fraction of the total duration, where 0 draws nothing and 1 draws a full circle;
     * onDraw sweeps progress * 360 degrees.
     */
    private var progress = 0f
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so -90 starts both arcs at 12 o'clock.
     */
    private val startAngle = -90f
    /**
     * Each fade animator's end listener sets this back to null, including when the fade is
     * cancelled.
     */
    private var alphaAnimator: ObjectAnimator? = null

    init {
        gravity = Gravity.CENTER
    }

    fun startCountdown(freeGiftLeftDuration: Long, freeGiftTotalDuration: Long) {
        cancelAnimations()
        if (freeGiftLeftDuration > 0) {
            countDownTimer = object : CountDownTimer(freeGiftLeftDuration, 16L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Progress counts from the total, not the remaining time, so a partly used
                    // gift starts partly drawn: 30000 ms left of 60000 gives 1 - 0.5 = 0.5, a half
                    // circle.
                    progress = 1 - millisUntilFinished.toFloat() / freeGiftTotalDuration
                    invalidate()
                }

                override fun onFinish() {
                    // The redraw runs later on the UI thread, so it already sees progress set to 1
                    // and draws the full circle while the fade-out begins.
                    invalidate()
                    progress = 1f
                    cancelAnimations()
                }
            }
            countDownTimer!!.start()

            // Cancels the fade-out that cancelAnimations just started, so that the fade-in
            // replaces it.
            alphaAnimator?.cancel()
            // With a single target value, the animation starts from the current alpha that
            // alphaProperty.get reads.
            alphaAnimator = ObjectAnimator.ofInt(this, alphaProperty, 255).apply {
                addListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        alphaAnimator = null
                    }
                })
                start()
            }
        }
    }

    /**
     * If no countdown is running, this still starts a fade to 0 and leaves the timer null.
     */
    fun cancelAnimations() {
        alphaAnimator?.cancel()
        alphaAnimator = ObjectAnimator.ofInt(this, alphaProperty, 0).apply {
            addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    alphaAnimator = null
                }
            })
            start()
        }
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDraw(canvas: Canvas) {
        // The wedge (useCenter true) fills the slice to the centre, while the ring is drawn only
        // along the edge.
        arcRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawOval(arcRect, bgPaint)
        canvas.drawArc(arcRect, startAngle, progress * 360f, true, fgPaint)

        // A stroke is centred on its path, so insetting by half the width keeps the ring inside
        // the view: a 100 px view with an 8 px stroke gets a 4..96 rectangle.
        arcRect.inset(wheelPaint.strokeWidth / 2, wheelPaint.strokeWidth / 2)
        canvas.drawArc(arcRect, startAngle, progress * 360f, false, wheelPaint)

        // The text is drawn last, so it sits on top of the circle.
        super.onDraw(canvas)
    }

    private val alphaProperty = CountAlphaProperty()

    // Animates the alpha of the wheel and foreground paints together.
    private inner class CountAlphaProperty() : Property<FreeGiftObtainCountdownView, Int>(Int::class.java, null) {

        override fun set(obj: FreeGiftObtainCountdownView, value: Int) {
            setAlpha2(obj, value)
        }

        override fun get(obj: FreeGiftObtainCountdownView): Int {
            return getAlpha2(obj)
        }

        // Reads only wheelPaint, because setAlpha2 always gives both paints the same value.
        fun getAlpha2(obj: FreeGiftObtainCountdownView): Int {
            return wheelPaint.alpha
        }

        fun setAlpha2(obj: FreeGiftObtainCountdownView, i: Int) {
            // bgPaint is left unchanged, so the background oval stays visible after a fade to 0.
            wheelPaint.alpha = i
            fgPaint.alpha = i
            obj.invalidate()
        }

    }

}
