/*
 * A RecyclerView whose constructors pass straight to the parent and whose bottom fading edge
 * strength is always zero, so any vertical fade shows only at the top.
 */
package com.baidu.rap.app.danmu.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

open class AutoScrollContainer : RecyclerView {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }
}
