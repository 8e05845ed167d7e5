package com.baidu.searchbox.live.utils

import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Sets the text from a string resource, its format arguments filled in.
 */
fun TextView.setTextRes(@StringRes resId: Int, vararg args: Any?) {
    text = resources.getString(resId, *args)
}

/**
 * The same, with the view passed first.
 */
@JvmName("setTextResOf")
fun setTextRes(view: TextView, @StringRes resId: Int, vararg args: Any?) = view.setTextRes(resId, *args)
