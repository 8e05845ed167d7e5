/*
 * Exposes the current primary position, a vertical-scroll toggle and a check for a next page.
 */
package com.baidu.minivideo.widget.pager

interface PrimaryActionLinkage {

    val currentPrimaryPosition: Int

    fun setVerticalScrollEnable(enable: Boolean)

    fun canScrollToNext(): Boolean
}
