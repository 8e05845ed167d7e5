/*
 * A pendant view that shows a coupon amount and a state text, takes part in the room's pendant
 * ordering as the coupon entry in the first position, and reports taps. The owner sets the amount,
 * the state (as text or as a string resource) and a type string. A tap passes the state text and
 * that type to the single listener set, and a newly set listener replaces the old one.
 */
package com.baidu.searchbox.live.coupon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.IPriorityPendant

/**
 * The coupon pendant of a sale room: the coupon's amount and the pendant's state (a task to do, the
 * watch countdown, can take, taken, sold out). A tap hands the state shown and the task's type to the
 * component.
 */
class LiveCouponPendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPriorityPendant {

    private val couponNum: TextView
    private val stateText: TextView
    /**
     * Empty until setCurrentType runs, so a tap before then reports an empty type.
     */
    private var currentType: String = ""
    private var listener: OnCouponClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.liveshow_coupon_pendant_view, this, true)
        couponNum = findViewById(R.id.liveshow_coupon_pendant_num)
        stateText = findViewById(R.id.liveshow_coupon_pendant_state)
        setOnClickListener {
            // The tap reports whatever the state text shows at that moment, so the listener tells
            // the states apart by their text; with no listener set, the tap does nothing.
            listener?.onClick(stateText.text?.toString() ?: "", currentType)
        }
    }

    fun setOnCouponClickListener(listener: OnCouponClickListener) {
        this.listener = listener
    }

    fun setState(state: String) {
        stateText.text = state
    }

    fun setState(stateRes: Int) {
        stateText.setText(stateRes)
    }

    fun setCurrentType(type: String) {
        currentType = type
    }

    fun setCouponNum(num: String) {
        couponNum.text = num
    }

    fun show() {
        // Nothing in this class hides the pendant again, and needShow just follows this
        // visibility.
        visibility = View.VISIBLE
    }

    override fun getPriority(): Int = IPriorityPendant.PRIORITY_COUPON

    override fun getPosition(): IPriorityPendant.PendantPosition = IPriorityPendant.PendantPosition.FIRST

    override fun getView(): List<View> = listOf(this)

    override fun needShow(state: LiveState): Boolean = visibility == View.VISIBLE

    override fun needCarousel(state: LiveState): Boolean = true

    interface OnCouponClickListener {
        fun onClick(state: String, pendantAction: String)
    }
}
