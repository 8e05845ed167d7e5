/*
 * Supplies a tab name to match and a drawable for each gravity.
 */
package com.baidu.searchbox.live.view.tabindicator

import android.graphics.drawable.Drawable

/**
 * 使用名字进行匹配,获取需要填充图片的目标Tab
 */
interface IBdTabDrawable {

    fun getTargetTabName(): String?

    /**
     * 根据不同的gravity 获取到不同的图片
     */
    fun getDrawableByGravity(gravity: Int): Drawable?

}
