/*
 * Formats millisecond durations as clock text and computes integer percentages.
 */
package com.baidu.rap.app.beat.util

import java.text.SimpleDateFormat
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

class TimeFormatter {

    companion object {
        fun formatMmSs(time: Long) : String {
            val sdf = SimpleDateFormat("mm:ss")
            // UTC keeps any zone offset out, so the millisecond count reads as elapsed time;
            // negatives become 0 and minutes wrap at 60, e.g. 3,723,000 gives 02:03.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(if (time < 0) {0} else {time})
        }

        fun formatDuration(duration: Long): String {
            var result = "00:00"
            // Only values from 1 ms up to just under 24 hours are formatted; others give 00:00.
            // Example: 3,723,000 gives 1:02:03 and 65,000 gives 01:05.
            if (duration in 1..86399999) {
                val sd = (duration / 1000 % 60).toInt()
                val sm = (duration / 1000 / 60 % 60).toInt()
                val sh = (duration / 1000 / 3600).toInt()
                val builder = StringBuilder()
                val formatter = Formatter(builder, Locale.getDefault())
                result = if (sh > 0) {
                    formatter.format("%d:%02d:%02d", sh, sm, sd).toString()
                } else {
                    formatter.format("%02d:%02d", sm, sd).toString()
                }
            }
            return result
        }

        fun toPercent(value: Int, max: Int): Int {
            var result = 0
            if (max != 0) {
                // Truncates toward zero, e.g. 1 of 3 gives 33; a zero max returns 0.
                result = (value * 100F / max).toInt()
            }
            return result
        }
    }
}
