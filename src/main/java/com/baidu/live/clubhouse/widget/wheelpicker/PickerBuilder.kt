/*
 * An immutable copy of a Builder's settings. newBuilder starts a Builder with seven items, date
 * mode, step 1 and five visible rows; its setters return the Builder for chaining, and build
 * copies every value into the final fields. Changes made to a Builder after build do not reach an
 * already built PickerBuilder.
 */
package com.baidu.live.clubhouse.widget.wheelpicker

import android.content.Context

/**
 * The look and range of a picker: [itemCount] choices [step] units apart from the start, [mode] 0 days, 1 half
 * hours; [visibleItems] rows show; the buttons' texts and colours.
 */
class PickerBuilder private constructor(builder: Builder) {
    val context: Context = builder.context
    val itemCount = builder.itemCount
    val mode = builder.mode
    val step = builder.step
    val visibleItems = builder.visibleItems
    val cancelText = builder.cancelText
    val confirmText = builder.confirmText
    val cancelColor = builder.cancelColor
    val confirmColor = builder.confirmColor

    companion object {
        /**
         * TimePicker tests only for MODE_TIME, so any other mode value gives day units.
         */
        const val MODE_DATE = 0
        const val MODE_TIME = 1

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }

    class Builder(val context: Context) {
        internal var itemCount = 7
        internal var mode = MODE_DATE
        internal var step = 1
        internal var visibleItems = 5
        internal var cancelText = "取消"
        internal var confirmText = "确定"
        /**
         * The hex literals are Long in Kotlin; toInt keeps the low 32 bits, an ARGB colour with
         * full alpha.
         */
        internal var cancelColor = 0xFF999999.toInt()
        internal var confirmColor = 0xFF050505.toInt()

        fun setItemCount(count: Int) = apply { itemCount = count }
        fun setMode(mode: Int) = apply { this.mode = mode }
        fun setStep(step: Int) = apply { this.step = step }
        fun setVisibleItems(count: Int) = apply { visibleItems = count }
        fun setCancelText(text: String) = apply { cancelText = text }
        fun setConfirmText(text: String) = apply { confirmText = text }
        fun setCancelColor(color: Int) = apply { cancelColor = color }
        fun setConfirmColor(color: Int) = apply { confirmColor = color }
        fun build() = PickerBuilder(this)
    }
}
