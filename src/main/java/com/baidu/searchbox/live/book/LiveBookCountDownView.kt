/*
 * Shows a countdown of days, hours, minutes and seconds in four text fields that come from an
 * inflated layout. All four fields are tinted with the main color when the view is built. Callers
 * push values that are already split through updateCountDownView, and the view keeps no timer of
 * its own.
 */
package com.baidu.searchbox.live.book

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.ColorParserHelper

class LiveBookCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var rootView: LinearLayout

    private lateinit var dayTextView: TextView

    private lateinit var hourTextView: TextView

    private lateinit var minuteTextView: TextView

    private lateinit var secondsTextView: TextView

    /**
     * Inflation runs during construction, so the lateinit fields are set before any caller can
     * reach updateCountDownView.
     */
    init {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as parent attaches the layout's children to this LinearLayout,
        // which is why findViewById on this view finds them.
        inflater.inflate(R.layout.liveshow_book_count_down_layout, this)

        rootView = findViewById(R.id.liveshow_book_count_down_root)
        dayTextView = findViewById(R.id.liveshow_book_countdown_day)
        hourTextView = findViewById(R.id.liveshow_book_countdown_hour)
        minuteTextView = findViewById(R.id.liveshow_book_countdown_minute)
        secondsTextView = findViewById(R.id.liveshow_book_countdown_second)

        // All four fields get the same main color, read from ColorParserHelper at construction;
        // this view applies it only here.
        dayTextView.setTextColor(ColorParserHelper.parseColor(ColorParserHelper.getMainColor()))
        hourTextView.setTextColor(ColorParserHelper.parseColor(ColorParserHelper.getMainColor()))
        minuteTextView.setTextColor(ColorParserHelper.parseColor(ColorParserHelper.getMainColor()))
        secondsTextView.setTextColor(ColorParserHelper.parseColor(ColorParserHelper.getMainColor()))
    }

    /**
     * Pads each value below 10 with a leading zero, so 5 shows as "05" and 12 as "12". Values of
     * 100 or more are shown in full, so 123 days shows as "123".
     */
    fun updateCountDownView(day: Long, hour: Long, minute: Long, seconds: Long) {
        if (day < 10) {
            dayTextView.text = "0" + day
        } else {
            dayTextView.text = day.toString()
        }

        if (hour < 10) {
            hourTextView.text = "0" + hour
        } else {
            hourTextView.text = hour.toString()
        }

        if (minute < 10) {
            minuteTextView.text = "0" + minute
        } else {
            minuteTextView.text = minute.toString()
        }

        if (seconds < 10) {
            secondsTextView.text = "0" + seconds
        } else {
            secondsTextView.text = seconds.toString()
        }
    }
}
