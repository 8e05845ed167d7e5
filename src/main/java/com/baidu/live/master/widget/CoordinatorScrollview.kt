package com.baidu.live.master.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.NestedScrollingParent2
import androidx.core.widget.NestedScrollView

class CoordinatorScrollview : NestedScrollView, NestedScrollingParent2 {

    /**
     * With the default 0, no scroll is consumed until setMaxScrollY is called.
     */
    private var maxScrollY: Int = 0

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    fun setMaxScrollY(maxScrollY: Int) {
        this.maxScrollY = maxScrollY
    }

    /**
     * Only dy > 0 is taken, and only while scrollY is below maxScrollY. The part of dy up to
     * maxScrollY that the view really scrolls is consumed, and the child gets the rest; all other
     * scrolls reach the child unchanged.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0 && scrollY < maxScrollY) {
            // 将滚动距离传递给父布局
            val delta = minOf(dy, maxScrollY - scrollY)
            val oldScrollY = scrollY
            scrollBy(0, delta)
            consumed[1] = scrollY - oldScrollY // 消耗该Y轴滚动事件
        }
    }

    /**
     * Accepting every axis and type keeps onNestedPreScroll being called for all nested scrolls.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }
}
