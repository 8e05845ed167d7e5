/*
 * A LinearLayout that shows a payment-rule prompt with a tip, an action button and a close text,
 * and passes taps on to a caller-supplied OnClickListener. The init block inflates the layout,
 * finds and skins the views and wires the click handlers. setData then stores the model and
 * listener and fills in the texts according to the model's status. The button handler reads that
 * same stored model when tapped, so the status given to setData decides which callback fires.
 */
package com.baidu.searchbox.live.payrule.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.payrule.data.LivePayRuleModel
import com.baidu.searchbox.live.utils.SkinUtils

class PaymentRuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var allowRootView: ConstraintLayout
    private lateinit var allowButton: TextView
    private lateinit var allowTip: TextView
    private lateinit var allowClose: TextView

    /**
     * This is public and settable, and setData overwrites it. Both click handlers read it at tap
     * time, so while it is null, taps do nothing.
     */
    var mListener: OnClickListener? = null
    private var mLivePayRuleModel: LivePayRuleModel? = null

    interface OnClickListener {
        fun onClickFollow()
        fun onClickFans()
        fun onClickCircle(schema: String?)
        fun onClickDismiss()
    }

    init {
        initView()
    }

    private fun initView() {

        // Clears any existing children so the inflated layout ends up as the only content.
        removeAllViews()

        // With attachToRoot set to true, the inflated layout is added directly as a child of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.liveshow_payment_rule_view, this, true)

        allowRootView = this.findViewById(R.id.liveshow_payment_rule_root)
        allowTip = findViewById(R.id.liveshow_payment_rule_tip)
        allowButton = findViewById(R.id.liveshow_payment_rule_button)
        allowClose = findViewById(R.id.liveshow_payment_rule_close)

        SkinUtils.setBackgroundResource(allowRootView, R.drawable.liveshow_payment_rule_bg)
        SkinUtils.setViewTextColor(allowTip, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(allowButton, R.color.liveshow_alc2)
        SkinUtils.setViewTextColor(allowClose, R.color.liveshow_alc54)

        // status: 1 = follow, 2 = fans, 3 = circle
        allowButton.setOnClickListener {
            // The status is read on each tap rather than captured earlier. Before setData runs,
            // the model is null, so the else branch ignores the tap.
            when (mLivePayRuleModel?.status) {
                1 -> mListener?.onClickFollow()
                2 -> mListener?.onClickFans()
                // When the status is 3 but the scheme is null, no callback fires at all, even
                // though onClickCircle accepts a nullable value.
                3 -> mLivePayRuleModel?.scheme?.let { mListener?.onClickCircle(it) }
                else -> {
                }
            }
        }
        allowClose.setOnClickListener { mListener?.onClickDismiss() }
    }

    /**
     * cost is used only for status 2, where it is turned into a string for the button text. For
     * example, a cost of 10 passes "10" to the format string.
     */
    fun setData(livePayRuleModel: LivePayRuleModel, listener: OnClickListener, cost: Long) {
        this.mListener = listener
        this.mLivePayRuleModel = livePayRuleModel

        when (mLivePayRuleModel?.status) {
            1 -> {
                allowTip.text = context.resources.getString(R.string.liveshow_pay_rule_follow)
                allowButton.text = context.resources.getString(R.string.liveshow_pay_rule_follow_man)
            }
            2 -> {
                allowTip.text = context.resources.getString(R.string.liveshow_pay_rule_fans)
                allowButton.text = context.resources.getString(R.string.liveshow_pay_rule_add_fans, cost.toString())
            }
            3 -> {
                allowTip.text = context.resources.getString(R.string.liveshow_pay_rule_circle)
                allowButton.text = context.resources.getString(R.string.liveshow_pay_rule_add_circle)
            }
            else -> {
                // For any other status, the texts are left unchanged and the listener stored just
                // above is asked to dismiss right away.
                mListener?.onClickDismiss()
            }
        }

    }

    /**
     * Touches only the button background and the close text, so it works before or after setData.
     */
    fun setStyle(blueStyle: Boolean) {
        if (blueStyle) {
            SkinUtils.setBackgroundResource(allowButton, R.drawable.liveshow_payment_rule_button_blue_bg)
            allowClose.text = context.resources.getString(R.string.liveshow_pay_rule_think)
        } else {
            SkinUtils.setBackgroundResource(allowButton, R.drawable.liveshow_payment_rule_button_red_bg)
            allowClose.text = context.resources.getString(R.string.liveshow_pay_rule_not_add)
        }
    }
}
