/*
 * Zero-argument function that returns a new LinearLayoutManager for the stored context on each
 * invoke, so callers never share an instance.
 */
package com.baidu.searchbox.live.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.functions.Function0

class LayoutManagerFactory(private val context: Context) : Function0<LinearLayoutManager> {
    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

}
