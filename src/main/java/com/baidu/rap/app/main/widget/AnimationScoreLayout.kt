/*
 * Shows a gift notice that slides in from the left, pulses its count and fades out. The notice
 * holds the sender's avatar and name, the gift and its image, and a count drawn as digit images.
 * Callers fill it with bindData and setImageNumber and then call slideIn. setImageNumber must come
 * first, because slideIn picks its travel distance from digitCount. When the slide ends, the count
 * pulses and a one-second delay starts. After the delay a 200 ms fade runs and the view removes
 * itself from its parent, so a single slideIn call drives the whole lifetime.
 */
package com.baidu.rap.app.main.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.utils.MainHandler
import com.facebook.drawee.view.SimpleDraweeView

class AnimationScoreLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyle:Int = 0): RelativeLayout(context,attrs,defStyle) {

    private var contentView: View? = null

    private var iconView: SimpleDraweeView? = null
    private var nameText: TextView? = null
    private var descText: TextView? = null
    private var giftView: SimpleDraweeView? = null
    private var numberLayout: LinearLayout? = null
    private var firstDigitView: ImageView? = null
    private var secondDigitView: ImageView? = null
    private var thirdDigitView: ImageView? = null

    private var digitCount = 1

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent and added with addView's default params. slideIn later
        // replaces this view's own layout params.
        contentView = inflater.inflate(R.layout.layout_add_score_anim, null)
        iconView = contentView?.findViewById<SimpleDraweeView>(R.id.add_score_icon)
        nameText = contentView?.findViewById<TextView>(R.id.add_score_name)
        descText = contentView?.findViewById<TextView>(R.id.add_score_desc)
        giftView = contentView?.findViewById<SimpleDraweeView>(R.id.add_score_gift)
        numberLayout = contentView?.findViewById<LinearLayout>(R.id.add_score_num_layout)
        firstDigitView = contentView?.findViewById<ImageView>(R.id.add_score_num_1)
        secondDigitView = contentView?.findViewById<ImageView>(R.id.add_score_num_2)
        thirdDigitView = contentView?.findViewById<ImageView>(R.id.add_score_num_3)
        this.addView(contentView)
    }

    fun bindData(iconUrl: String?, name: String?, giftName: String?, giftUrl: String?) {
        iconView?.setImageURI(iconUrl)
        nameText?.setText(name)
        descText?.setText("送了「${giftName}」")
        if (TextUtils.isEmpty(giftUrl)) {
            giftView?.setImageURI("res://com.baidu.rap/2130838939")
        } else {
            giftView?.setImageURI(giftUrl)
        }
    }

    /**
     * Uses the same digit split as the other number views: 10..99 gives two views, 100..999 gives
     * three, and anything else gives the first view alone with getDigitResource(num). It also
     * records digitCount, which slideIn reads, so call this first. For example, 472 shows 4, 7 and
     * 2 and sets digitCount to 3.
     */
    fun setImageNumber(num: Int) {
        if (10 <= num && 99 >= num) {
            digitCount = 2
            secondDigitView?.visibility = VISIBLE
            thirdDigitView?.visibility = GONE
            firstDigitView?.setImageResource(getDigitResource(num / 10 % 100))
            secondDigitView?.setImageResource(getDigitResource(num / 1 % 10))

        } else if (100 <= num && 999 >= num) {
            digitCount = 3
            secondDigitView?.visibility = VISIBLE
            thirdDigitView?.visibility = VISIBLE
            firstDigitView?.setImageResource(getDigitResource(num / 100 % 10))
            secondDigitView?.setImageResource(getDigitResource(num / 10 % 10))
            thirdDigitView?.setImageResource(getDigitResource(num / 1 % 10))
        } else {
            digitCount = 1
            secondDigitView?.visibility = GONE
            thirdDigitView?.visibility = GONE
            firstDigitView?.setImageResource(getDigitResource(num))
        }
    }

    fun slideIn() {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The travel distance grows by 30 dp per extra digit: 256, 286 and 316 dp for 1, 2 and 3
        // digits. digitCount only ever holds 1, 2 or 3 in this class, so width does not stay at 0.
        var width: Float = 0f
        if (1 == digitCount) {
            width = 256f
        } else if (2 == digitCount) {
            width = 286f
        }else if (3 == digitCount) {
            width = 316f
        }
        // The negative left margin puts the view that distance left of the parent's left edge.
        // translationX then moves it the same distance right, so its left edge ends on the
        // parent's left edge; with two digits both values are 286 dp. The ALIGN_PARENT rules only
        // take effect when the parent is a RelativeLayout.
        layoutParams.leftMargin = -ScreenUtils2.dp2px(width)
        layoutParams.addRule(ALIGN_PARENT_LEFT)
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        this.layoutParams = layoutParams
        val translateIn = ObjectAnimator.ofFloat(this, "translationX", 0f, ScreenUtils2.dp2px(width).toFloat())
        translateIn.duration = 200
        translateIn.start()
        // The listener is added after start(), but it is in place before the 200 ms animation can
        // end. Its end callback pulses the count and schedules the fade-out, so the notice lives
        // for about 200 ms of slide, 1000 ms of waiting and 200 ms of fade.
        translateIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                playScaleAnimation()
                scheduleFadeOut()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
    }

    /**
     * Waits 1000 ms on the main thread, then fades alpha from 1 to 0 over 200 ms and removes the
     * view when the fade ends.
     */
    fun scheduleFadeOut() {
        MainThreadRunner.runOnMainThreadDelayed(object : Runnable {
            override fun run() {
               val fadeOut = ObjectAnimator.ofFloat(this@AnimationScoreLayout, "alpha", 1.0f, 0.0f)
                fadeOut.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        removeFromParent()
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }
                })
                fadeOut.duration = 200
                fadeOut.start()
            }

        }, 1000)
    }

    /**
     * Pulses the digit row 1 → 1.5 → 1 on both axes together in 200 ms. slideIn starts it when the
     * slide ends, so it runs during the fade-out delay.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun playScaleAnimation() {
        val scaleX = ObjectAnimator.ofFloat(numberLayout, "scaleX", 1f, 1.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(numberLayout, "scaleY", 1f, 1.5f, 1f)
        val animSet = AnimatorSet()
        animSet.duration = 200
        animSet.play(scaleX).with(scaleY)
        animSet.start()
    }

    /**
     * Posting defers the removal to a later main-loop turn, so it does not run inside the fade
     * animator's end callback. If the view has no ViewGroup parent by then, nothing happens.
     */
    fun removeFromParent() {
        MainHandler.getHandler().post(object : Runnable {
            override fun run() {
                val parent = this@AnimationScoreLayout.getParent()
                if (parent is ViewGroup) {
                    parent.removeView(this@AnimationScoreLayout)
                }
            }
        })
    }

    /**
     * Maps 0..9 to the digit drawables. Any other value returns the drawable for 1.
     */
    private fun getDigitResource(digit: Int): Int {
        when (digit) {
            0 -> return R.drawable.icon_img_number_0
            1 -> return R.drawable.icon_img_number_1
            2 -> return R.drawable.icon_img_number_2
            3 -> return R.drawable.icon_img_number_3
            4 -> return R.drawable.icon_img_number_4
            5 -> return R.drawable.icon_img_number_5
            6 -> return R.drawable.icon_img_number_6
            7 -> return R.drawable.icon_img_number_7
            8 -> return R.drawable.icon_img_number_8
            9 -> return R.drawable.icon_img_number_9
        }
        return R.drawable.icon_img_number_1
    }

}
