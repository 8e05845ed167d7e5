package com.baidu.live.clubhouse.widget.wheelpicker

import android.content.Context
import android.widget.NumberPicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A wheel of [PickerBuilder.itemCount] days (mode 0, from the start's day, keeping its time of day) or half hours
 * (mode 1, of the start's day) [PickerBuilder.step] apart. It opens at [start]; [time] is the chosen one, in ms.
 */
class TimePicker(context: Context, private val config: PickerBuilder, private val start: Date) : NumberPicker(context) {

    private val choices: List<Long>

    init {
        val base = Calendar.getInstance()
        base.time = start
        if (config.mode == PickerBuilder.MODE_TIME) {
            base.set(Calendar.HOUR_OF_DAY, 0)
            base.set(Calendar.MINUTE, 0)
        }
        base.set(Calendar.SECOND, 0)
        base.set(Calendar.MILLISECOND, 0)
        val unit = if (config.mode == PickerBuilder.MODE_TIME) 30 * 60 * 1000L else 24 * 60 * 60 * 1000L
        choices = (0 until config.itemCount).map { base.timeInMillis + it * unit * config.step }
        val format = SimpleDateFormat(if (config.mode == PickerBuilder.MODE_TIME) "HH:mm" else "MM月dd日 E",
            Locale.getDefault())
        minValue = 0
        maxValue = choices.size - 1
        displayedValues = choices.map { format.format(Date(it)) }.toTypedArray()
        wrapSelectorWheel = false
        value = choices.indexOfLast { it <= start.time }.coerceAtLeast(0)
    }

    /** The chosen time, in ms. */
    val time: Long
        get() = choices[value]
}
