package com.baidu.live.clubhouse.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The order popup's dates and times: shown as [getDatePattern] and [getTimePattern]; an order's time is in
 * seconds.
 */
object TimeUtils {
    private const val DATE_PATTERN = "yyyy-MM-dd"
    private const val TIME_PATTERN = "HH:mm"

    @JvmStatic
    fun getDatePattern() = DATE_PATTERN

    @JvmStatic
    fun getTimePattern() = TIME_PATTERN

    /** The time a new order starts at: the next full half hour at least an hour from now. */
    @JvmStatic
    fun getDefaultDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR_OF_DAY, 1)
        calendar.set(Calendar.MINUTE, if (calendar.get(Calendar.MINUTE) < 30) 30 else 60)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /** [millis] as [pattern]. */
    @JvmStatic
    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** The seconds of "date time" (as the popup shows them); 0 when it can't be read. */
    @JvmStatic
    fun parse(dateTime: String): Long = try {
        (SimpleDateFormat("$DATE_PATTERN $TIME_PATTERN", Locale.getDefault()).parse(dateTime)?.time ?: 0L) / 1000
    } catch (e: ParseException) {
        0L
    }

    @JvmStatic
    fun formatDate(seconds: Long): String = format(seconds * 1000, DATE_PATTERN)

    @JvmStatic
    fun formatTime(seconds: Long): String = format(seconds * 1000, TIME_PATTERN)
}
