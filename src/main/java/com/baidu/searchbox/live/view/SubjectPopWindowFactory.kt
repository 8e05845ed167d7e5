/*
 * Returns a new LiveShoppingSubjectPopWindow built with the stored context on every invoke call.
 */
package com.baidu.searchbox.live.view

import android.content.Context

import kotlin.jvm.functions.Function0

class SubjectPopWindowFactory(private val context: Context) : Function0<LiveShoppingSubjectPopWindow> {
    override fun invoke(): LiveShoppingSubjectPopWindow {
        return LiveShoppingSubjectPopWindow(context)
    }
}
