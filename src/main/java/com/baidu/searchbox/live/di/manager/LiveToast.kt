/*
 * Toast contract with a plain text toast and a clickable toast that has a title and right-hand
 * text.
 */
package com.baidu.searchbox.live.di.manager

import android.content.Context
import com.baidu.searchbox.live.interfaces.toast.ToastClickListener

interface LiveToast {

    fun show(context: Context, text: String, duration: Int)

    /**
     * Callers may leave out duration, and it then defaults to 0.
     */
    fun showTemplate3Toast(
        context: Context,
        title: String,
        rightText: String,
        duration: Int = 0,
        listener: ToastClickListener
    )

}
