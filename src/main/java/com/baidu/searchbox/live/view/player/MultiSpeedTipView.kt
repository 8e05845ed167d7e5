/*
 * Shows a one-line speed tip as a padded TextView whose text is built from three colored spans.
 * renderBySpeed sets the text from buildString, which uses resume wording for speed 1.0 and start
 * wording with the numeric speed for any other value. The outer parts are white and the middle
 * part uses #ff1f66. All wording comes from string resources that are read once when the view is
 * constructed.
 */
package com.baidu.searchbox.live.view.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils

@SuppressLint("AppCompatCustomView")
class MultiSpeedTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {

    /**
     * These strings are resolved once, when the view is constructed, and buildString reuses them
     * on every call.
     */
    private val startString = context.getString(R.string.liveshow_player_multispeed_tip_start)
    private val resumeString = context.getString(R.string.liveshow_player_multispeed_tip_resume)
    private val resumeSpeedString = context.getString(R.string.liveshow_player_multispeed_tip_resume_speed)
    private val endString = context.getString(R.string.liveshow_player_multispeed_tip_end)
    private val unitString = context.getString(R.string.liveshow_player_multispeed_tip_unit)

    init {
        setBackgroundResource(R.drawable.liveshow_player_speed_tip_bg)
        val h = LiveUIUtils.dp2px(15f)
        val v = LiveUIUtils.dp2px(7f)
        // With font padding turned off, the 7dp vertical padding alone sets the gap above and
        // below the text.
        includeFontPadding = false
        setPadding(h, v, h, v)
    }

    fun renderBySpeed(speed: Float) {
        this.text = buildString(speed)
    }

    fun buildString(speed: Float): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Only an exact 1.0f takes the resume branch; any other value, such as 1.5f, goes to the
        // else branch.
        if (speed == 1.0f) {
            // the leading and trailing parts each get their own white span instance
            val whiteSpan = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            val resumeZeString = SpannableString(resumeString).apply {
                setSpan(whiteSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val resumeRedString = SpannableString(resumeSpeedString).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#ff1f66")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val endZeString = SpannableString(endString).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.append(resumeZeString)
            builder.append(resumeRedString)
            builder.append(endZeString)
        } else {
            val whiteSpan = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            val resumeZeString = SpannableString(startString).apply {
                setSpan(whiteSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The speed is formatted with %s and the unit string is appended, so for 1.25f the
            // middle part reads "1.25" followed by unitString.
            val speedRedString = SpannableString(String.format("%s$unitString", speed)).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#ff1f66")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val endZeString = SpannableString(endString).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The append order sets the reading order: start text, then the colored speed, then
            // the end text.
            builder.append(resumeZeString)
            builder.append(speedRedString)
            builder.append(endZeString)
        }
        return builder
    }
}
