/*
 * Sets a TextView's text or color from resource IDs, formatting the string with the given
 * arguments.
 */
package com.baidu.live.start.util

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

fun TextView.setTextRes(@StringRes resId: Int, vararg args: Any) {
    text = resources.getString(resId, *args)
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(resources.getColor(colorRes))
}
