/*
 * Shows a countdown from a millisecond value. It uses a minutes-and-seconds layout above 60
 * seconds and a single seconds field otherwise.
 */
package com.baidu.searchbox.live.redenvelope.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R

class LiveRedEnvelopeTimeDownView (context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var secondTxt: TextView? = null
    private var secondMinuteTxt: TextView? = null
    private var secondMinuteContainer: View? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        var view = LayoutInflater.from(context)
            .inflate(R.layout.liveshow_red_envelope_time_down_view, this, true)
        secondMinuteContainer = view.findViewById(R.id.ll_more_than_one_minute_container)
        secondMinuteTxt = view.findViewById(R.id.txt_minute_with_second)
        secondTxt = view.findViewById(R.id.txt_60_second_time)
    }

    /**
     * millisecond 单位是ms
     */
    fun setTimeData(millisecond: Long) {
        // Rounds up only when the sub-second remainder exceeds 50 ms: 1051 ms gives 2, 1050 ms
        // gives 1, and 0 gives 0.
        var second =
            if (millisecond %1000 > 50) (millisecond / 1000).toInt()+1 else (millisecond / 1000).toInt()
        // Exactly 60 seconds stays in the single field as "60". 61000 ms becomes minute 1 and
        // second 1, which are passed to the format string.
        if (second > 60) {
            secondMinuteContainer?.visibility = View.VISIBLE
            secondTxt?.visibility = View.GONE
            val minute = second / 60
            second %= 60
            secondMinuteTxt?.text = resources.getString(R.string.liveshow_red_envelope_min_sec_time_format, minute, second)
        } else {
            secondMinuteContainer?.visibility = View.GONE
            secondTxt?.visibility = View.VISIBLE
            secondTxt?.text = "${second}"
        }
    }
}
