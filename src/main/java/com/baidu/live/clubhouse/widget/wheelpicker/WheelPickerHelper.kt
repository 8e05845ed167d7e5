package com.baidu.live.clubhouse.widget.wheelpicker

import android.content.Context
import java.util.Date

/** Shows a time picker in a bottom sheet. */
object WheelPickerHelper {

    /** Shows the picker [config] describes, open at [date]; its confirm reaches [listener]. */
    @JvmStatic
    fun showPicker(context: Context, date: Date, config: PickerBuilder?, listener: PickerListener): BottomSheet? {
        config ?: return null
        val picker = TimePicker(context, config, date)
        val sheet = BottomSheet(context, config, picker) { listener.onConfirm(picker, it) }
        sheet.show()
        return sheet
    }
}
