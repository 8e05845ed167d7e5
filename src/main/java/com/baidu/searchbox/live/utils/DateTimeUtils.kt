package com.baidu.searchbox.live.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Durations and dates as the room shows them.
 */
object DateTimeUtils {

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from an hour on; a negative time shows as "00:00".
     */
    @JvmStatic
    fun secToTime(seconds: Int): String {
        if (seconds <= 0) {
            return "00:00"
        }
        val hours = seconds / 3600
        return if (hours > 0) secToTimeKeepHour(seconds) else "%02d:%02d".format(seconds / 60, seconds % 60)
    }

    /**
     * Seconds as "HH:mm:ss", also under an hour.
     */
    @JvmStatic
    fun secToTimeKeepHour(seconds: Int): String {
        val s = if (seconds < 0) 0 else seconds
        return "%02d:%02d:%02d".format(s / 3600, s % 3600 / 60, s % 60)
    }

    /**
     * Milliseconds left as "HH:mm:ss" (a countdown).
     */
    @JvmStatic
    fun convertMs2Str(millis: Long): String = secToTimeKeepHour((millis / 1000).toInt())

    /**
     * The time (ms since 1970) of a date written in pattern, 0 when it can't be read.
     */
    @JvmStatic
    fun getTimestamp(date: String?, pattern: String): Long {
        if (date.isNullOrEmpty()) {
            return 0
        }
        return try {
            SimpleDateFormat(pattern, Locale.CHINA).parse(date)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }
}
