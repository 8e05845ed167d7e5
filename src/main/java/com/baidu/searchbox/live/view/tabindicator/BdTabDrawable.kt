/*
 * Holds a tab's image, its name, a gravity and a padding value; the image is handed out only when
 * asked for the gravity it was set for, which defaults to Gravity.RIGHT.
 */
package com.baidu.searchbox.live.view.tabindicator

import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * 用户Tab设置显示图片
 */
class BdTabDrawable() {

    var drawable: Drawable? = null
    private var tabNameOrNull: String? = null

    constructor(drawable: Drawable?, tabName: String) : this() {
        this.drawable = drawable
        this.tabNameOrNull = tabName
    }

    var gravity: Int = Gravity.RIGHT
    var drawablePadding: Int = 0

    fun getTabName(): String {
        // Falls back to a single space when no name was set.
        return tabNameOrNull ?: " "
    }

    fun setTabName(tabName: String) {
        this.tabNameOrNull = tabName
    }

    fun getDrawableByGravity(gravity: Int) = if (this.gravity == gravity) {
        drawable
    } else {
        null
    }
}
