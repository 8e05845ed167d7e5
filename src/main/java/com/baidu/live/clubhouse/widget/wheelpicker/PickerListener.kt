package com.baidu.live.clubhouse.widget.wheelpicker

/** The picker's confirm: the [picker] with the chosen time, and the [sheet] it shows in. */
interface PickerListener {
    fun onConfirm(picker: TimePicker, sheet: BottomSheet?)
}
