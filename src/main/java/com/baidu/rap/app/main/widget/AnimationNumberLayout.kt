/*
 * Shows a number of up to three digits as a row of digit images and can pulse that row.
 * setImageNumber decides how many of the three image views are visible from the value's range and
 * gives each one a drawable through getDigitResource. playScaleAnimation scales the row's
 * container up and back down. The inflated content sits in this RelativeLayout at a fixed 160 dp
 * width, centred horizontally.
 */
package com.baidu.rap.app.main.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.baidu.rap.R
import com.baidu.rap.infrastructure.utils.ScreenUtils2

class AnimationNumberLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private var contentView: View? = null

    private var giftNumLayout: LinearLayout? = null
    private var firstDigitView: ImageView? = null
    private var secondDigitView: ImageView? = null
    private var thirdDigitView: ImageView? = null

    private var digitCount = 1

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.layout_number_anim, null)
        giftNumLayout = contentView?.findViewById(R.id.gift_num_layout)
        firstDigitView = contentView?.findViewById(R.id.add_score_num_1)
        secondDigitView = contentView?.findViewById(R.id.add_score_num_2)
        thirdDigitView = contentView?.findViewById(R.id.add_score_num_3)
        // The content was inflated with a null parent, so the layout_ attributes on its root are
        // not applied. These params set its size and place instead: 160 dp wide through
        // ScreenUtils2.dp2px, with a height that wraps the digits.
        val layoutParams = RelativeLayout.LayoutParams(
            ScreenUtils2.dp2px(160F),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(CENTER_HORIZONTAL)
        this.addView(contentView, layoutParams)
    }

    /**
     * Splits num into decimal digits, most significant first. 10..99 shows two views, 100..999
     * shows three, and every other value shows only the first view with getDigitResource(num);
     * that includes 0..9, negatives and values above 999. For example, 305 sets 3, 0 and 5, and 47
     * sets 4 and 7 and hides the third view. Visibility is set on every call, so a shorter number
     * after a longer one hides the leftover views.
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

    /**
     * Scales the digit row on both axes, 1 → 1.5 → 1, in 200 ms in all. The two animators are
     * joined with with(), so they start together.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun playScaleAnimation() {
        val scaleX = ObjectAnimator.ofFloat(giftNumLayout, "scaleX", 1f, 1.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(giftNumLayout, "scaleY", 1f, 1.5f, 1f)
        val animSet = AnimatorSet()
        animSet.duration = 200
        animSet.play(scaleX).with(scaleY)
        animSet.start()
    }

    /**
     * Maps a single digit 0..9 to its drawable. Any other value, such as 10 or -5, falls back to
     * the drawable for 1.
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
            else -> return R.drawable.icon_img_number_1
        }
    }
}
