/*
 * Contract for inserting a tab view at a given index.
 */
package com.baidu.searchbox.live.view.tabindicator

import android.view.View

interface IHandleTab {

    /**
     * 在index位置添加tab
     */
    fun addTab(tab: View, index: Int)

}
