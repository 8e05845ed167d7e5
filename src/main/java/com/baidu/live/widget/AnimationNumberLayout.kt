/*
 * Shows a number of up to three digits as one image per digit inside a 160 dp wide, horizontally
 * centered view, and can pulse it larger and back. init inflates the digit layout once per
 * construction and keeps its three digit images. setImageNumber picks how many are visible and
 * which drawable each shows. animScaleNum only scales what is already displayed, so calling it
 * before setImageNumber animates the layout's default content.
 */
package com.baidu.live.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.baidu.live.battle.BattleResources
import com.baidu.live.utils.DisplayUtils

class AnimationNumberLayout : RelativeLayout {

    private var numberLayout: LinearLayout? = null
    private var numRootView: View? = null
    private var numCount = 1
    /**
     * imageNum1 stays visible in every branch of setImageNumber and holds the leading digit, while
     * imageNum2 and imageNum3 are set to GONE when unused.
     */
    private var imageNum1: ImageView? = null
    private var imageNum2: ImageView? = null
    private var imageNum3: ImageView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the XML root's layout attributes are not applied and the
        // LayoutParams built below decide size and position.
        numRootView = inflater.inflate(BattleResources.Layout.layout_number_anim, null)
        numberLayout = numRootView?.findViewById(BattleResources.Id.gift_num_layout)
        imageNum1 = numRootView?.findViewById(BattleResources.Id.add_score_num_1)
        imageNum2 = numRootView?.findViewById(BattleResources.Id.add_score_num_2)
        imageNum3 = numRootView?.findViewById(BattleResources.Id.add_score_num_3)

        val width = DisplayUtils.dpToPx(context, 160f)
        val params = LayoutParams(width, LayoutParams.WRAP_CONTENT)
        params.addRule(CENTER_HORIZONTAL)
        addView(numRootView, params)
    }

    public fun setImageNumber(num : Int) {
        // Digits come from integer division then modulo, e.g. 472 gives 472/100%10 = 4, 472/10%10
        // = 7 and 472%10 = 2.
        if (num >= 10 && num <= 99) {
            numCount = 2
            imageNum2?.visibility = View.VISIBLE
            imageNum3?.visibility = View.GONE
            imageNum1?.setImageResource(getNumberImage(num / 10 % 100))
            imageNum2?.setImageResource(getNumberImage(num / 1 % 10))
        } else if (num >= 100 && num <= 999) {
            numCount = 3
            imageNum2?.visibility = View.VISIBLE
            imageNum3?.visibility = View.VISIBLE
            imageNum1?.setImageResource(getNumberImage(num / 100 % 10))
            imageNum2?.setImageResource(getNumberImage(num / 10 % 10))
            imageNum3?.setImageResource(getNumberImage(num / 1 % 10))
        } else {
            numCount = 1
            imageNum2?.visibility = View.GONE
            imageNum3?.visibility = View.GONE
            imageNum1?.setImageResource(getNumberImage(num))
        }
    }

    // Values outside 0..9 fall back to the image for 1
    private fun getNumberImage(num : Int) : Int{
        return when(num) {
            0 -> BattleResources.Drawable.icon_img_number0
            1 -> BattleResources.Drawable.icon_img_number1
            2 -> BattleResources.Drawable.icon_img_number2
            3 -> BattleResources.Drawable.icon_img_number3
            4 -> BattleResources.Drawable.icon_img_number4
            5 -> BattleResources.Drawable.icon_img_number5
            6 -> BattleResources.Drawable.icon_img_number6
            7 -> BattleResources.Drawable.icon_img_number7
            8 -> BattleResources.Drawable.icon_img_number8
            9 -> BattleResources.Drawable.icon_img_number9
            else -> {
                BattleResources.Drawable.icon_img_number1
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public fun animScaleNum() {
        // Each animator runs 1.0, 1.5, 1.0, so the view ends at its original scale and peaks at
        // the midpoint of the run.
        val scaleNumAnimX = ObjectAnimator.ofFloat(numberLayout, "scaleX", 1.0f, 1.5f, 1.0f)
        val scaleNumAnimY = ObjectAnimator.ofFloat(numberLayout, "scaleY", 1.0f, 1.5f, 1.0f)
        // numberLayout was looked up inside numRootView, so when it is a descendant its scale
        // multiplies with the root's, peaking near 1.5 × 1.5 = 2.25.
        val scaleNumAnimX1 = ObjectAnimator.ofFloat(numRootView, "scaleX", 1.0f, 1.5f, 1.0f)
        val scaleNumAnimY1 = ObjectAnimator.ofFloat(numRootView, "scaleY", 1.0f, 1.5f, 1.0f)
        val animatorSet = AnimatorSet()
        // The set's duration overrides each child's, so all four animators run 200 ms in step.
        animatorSet.setDuration(200)
        animatorSet.playTogether(scaleNumAnimX, scaleNumAnimY, scaleNumAnimX1, scaleNumAnimY1);
        animatorSet.start()
    }
}
