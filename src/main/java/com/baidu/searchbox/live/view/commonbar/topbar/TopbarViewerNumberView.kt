/*
 * Top-bar chip showing the online viewer count: it inflates its layout, formats a number into a
 * string resource, and reports taps on the whole view through a listener. Callers push data in
 * with setViewerNum, setLiveDateStyleBg and setTextStyle, and the view keeps no live state beyond
 * what those calls set.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.NumberUtils

/**
 * 顶部栏 — 观众数量 view
 */
class TopbarViewerNumberView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var numberTv: TextView
    private var mContainer: View? = null

    // The host implements this to react to a tap anywhere on this view.
    interface OnClickListener {
        fun onRootClick()
    }

    var listener: OnClickListener? = null

    init {
        inflateLayout()
        mContainer = findViewById(R.id.liveshow_live_audience_number_container)
        numberTv = findViewById(R.id.audienceNumberTv)

        // The root view itself takes the click; with no listener set, a tap does nothing.
        setOnClickListener {
            listener?.onRootClick()
        }
    }

    fun setViewerNum(num: Int, isInLive: Boolean, isWhitelistRoom: Boolean) {
        // The count goes through NumberUtils.convertNumber before it is inserted into the
        // online-viewer string.
        numberTv.text = resources.getString(R.string.liveshow_viewer_number_online, NumberUtils.convertNumber(num))
    }

    fun setLiveDateStyleBg(liveBean: LiveBean?) {
        // Only date-style rooms get the 16dp background; for any other room the current background
        // is left as it is, not reset.
        liveBean?.takeIf { it.isDateLive() }?.let {
            mContainer?.setBackgroundResource(R.drawable.live_date_topbar_item_bg_16dp)
        }
    }

    protected fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_viewer_number_container, this, true)
    }

    // colorId is a colour resource id resolved against context. textSize is read as dp, not sp, so
    // the user's font scale does not change it.
    fun setTextStyle(@ColorRes colorId: Int, tf: Typeface, textSize: Float) {
        numberTv.setTextColor(ContextCompat.getColor(context, colorId))
        numberTv.typeface = tf
        numberTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

}
