/*
 * Resource helpers for Dialog that look up strings and colors through the dialog's context.
 */
package com.baidu.searchbox.live.utils

import android.app.Dialog
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

fun Dialog.getString(@StringRes res: Int, vararg objects: Any): String {
    return context.resources.getString(res, *objects)
}

@ColorInt
fun Dialog.getColor(@ColorRes res: Int): Int {
    // This Resources.getColor overload takes no theme, so theme attributes are not resolved.
    return context.resources.getColor(res)
}
