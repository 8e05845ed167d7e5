/*
 * A toggle switch built as a RelativeLayout holding a single TextView thumb that slides between
 * its start and end edges. A click calls checkedChange, which moves the thumb's alignment rule to
 * the other edge and swaps the background and thumb text color. It then posts doAnimation, which
 * slides the thumb by translationX. When the animation ends, the translation is cleared and the
 * layout params are reapplied, so the alignment rule alone holds the final position. The
 * isAnimatorRunning flag makes clicks during the slide do nothing.
 */
package com.baidu.searchbox.live.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper

/**
 * 彩色弹幕开关
 */

class ColorBarrageSwitch @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {



    /**
     * 弹幕开关状态
     */
    var checked = false
        private set
    /**
     * 开关监听器
     */
    private var listener: OnCheckedChangeListener? = null
    /**
     * 拖拽的圆形填充区域
     */
    private lateinit var thumbTextView: TextView
    private val checkedTextColor = Color.parseColor("#FFFF3355")
    /**
     * 未允许彩色弹幕的字体色值
     */
    private val unCheckedTextColor = Color.parseColor("#33000000")

    /**
     * 拖拽的圆形填充区域布局参数
     */
    private lateinit var thumbTextViewLayoutParams : LayoutParams
    /**
     * 动画状态 true 正在执行动画
     */
    private var isAnimatorRunning:Boolean = false

    init {
        initView()
    }

    /**
     * 初始化开关视图 默认为关闭状态
     */
    private fun initView() {
        setBackgroundResource(R.drawable.liveshow_switch_color_barrage_unchecked_bg)
        // PADDING_SIZE is passed as raw pixels, not dp, because setPadding takes pixels.
        setPadding(PADDING_SIZE,PADDING_SIZE,PADDING_SIZE,PADDING_SIZE)
        this.setOnClickListener(OnClickListener {
            if (FastClickHelper.isFastClick()) {
                return@OnClickListener
            }
            // Clicks that arrive while the flag is set are dropped, so the layout rule and
            // translationX cannot be changed mid-slide.
            if (!isAnimatorRunning) {
                checkedChange()
            }
        })
        setThumb()
    }

    /**
     * 初始化圆形填充区域
     */
    fun setThumb() {
        // Posted so that height is already measured when the thumb is sized. Each call removes the
        // current thumb and builds a new one aligned to start with the unchecked text color,
        // whatever checked is.
        post {
            removeAllViews()
            thumbTextView = TextView(context)
            thumbTextView.text = "弹"
            thumbTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            thumbTextView.gravity = Gravity.CENTER
            thumbTextView.setTextColor(unCheckedTextColor)
            thumbTextView.setBackgroundResource(R.drawable.liveshow_switch_color_barrage_thumb_selector)
            // The thumb is a square as tall as the inner height; for example, a height of 30 px
            // minus 3 + 3 padding gives a 24×24 thumb.
            val thumbHeight = height - paddingTop - paddingBottom
            thumbTextViewLayoutParams = LayoutParams(thumbHeight, thumbHeight)
            thumbTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
            thumbTextView.layoutParams = thumbTextViewLayoutParams
            thumbTextView.setTypeface(thumbTextView.typeface, Typeface.BOLD)
            addView(thumbTextView)
        }
    }

    /**
     * 开关变化
     */
    private fun checkedChange() {
        // Only the rules on the shared params object change here; onAnimationEnd reassigns the
        // params so the layout uses the new edge.
        if (checked) {
            thumbTextViewLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
            thumbTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START,RelativeLayout.TRUE)
            setBackgroundResource(R.drawable.liveshow_switch_color_barrage_unchecked_bg)
            thumbTextView.setTextColor(unCheckedTextColor)
        } else {
            thumbTextViewLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            thumbTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END,RelativeLayout.TRUE)
            setBackgroundResource(R.drawable.liveshow_switch_color_barrage_checked_bg)
            thumbTextView.setTextColor(checkedTextColor)
        }
        // doAnimation runs before checked flips, so it picks its direction from the old state. The
        // listener gets the new state as the slide starts, not when it finishes.
        thumbTextView.post {
            doAnimation()
            checked = !checked
            listener?.onCheckedChanged(thumbTextView, checked)
        }
    }

    private fun doAnimation() {
        // 圆形区域需要移动的距离
        val thumbDistance: Int = width - paddingEnd - thumbTextView.width - paddingStart
        val thumbStartX: Float = thumbTextView.translationX
        // For example, width 60, padding 3 on each side and a 24 px thumb give a distance of 30.
        // Going from unchecked slides 0 → 30, and going from checked slides 0 → -30.
        val thumbEndX: Float = if (checked) thumbStartX - thumbDistance else thumbDistance + thumbStartX
        val animator = ObjectAnimator.ofFloat(thumbTextView, "translationX", thumbStartX, thumbEndX)
        animator.duration = ANIMATOR_DURATION.toLong()
        animator.addListener(ThumbAnimatorListener())
        animator.start()
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        this.listener = onCheckedChangeListener
    }

    /**
     * 拖拽圆形区域动画监听器
     */
    inner class ThumbAnimatorListener: Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator?) {

        }

        /**
         * Resetting translationX to 0 is needed because the new alignment rule already places the
         * thumb at the target edge. Leaving the offset would shift the thumb a second time.
         */
        override fun onAnimationEnd(animation: Animator?) {
            isAnimatorRunning = false
            thumbTextView.translationX = 0f
            thumbTextView.layoutParams = thumbTextViewLayoutParams
        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {
            isAnimatorRunning = true
        }
    }

    companion object {
        /**
         * In milliseconds.
         */
        const val ANIMATOR_DURATION = 200
        const val PADDING_SIZE = 3
    }

    /**
     * Callers receive the thumb TextView as the view argument, not the switch itself.
     */
    interface OnCheckedChangeListener {
        /**
         * 彩色弹幕开关状态变化
         * @param isChecked true 开启 false 关闭
         */
        fun onCheckedChanged(view: View, isChecked: Boolean)
    }

}
