package com.baidu.live.master.prepare.view

/**
 * Tab点击回调监听
 */
interface TabClickListener {
    /**
     * 判断某个Tab是否可选中
     *
     * @param index tab索引
     */
    fun canSelectTab(index: Int): Boolean
}
