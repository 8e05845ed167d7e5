package com.baidu.searchbox.live.utils

import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Shows the string resource, formatted with args.
 */
fun TextView.setTextRes(@StringRes res: Int, vararg args: Any?) {
    text = context.getString(res, *args)
}
