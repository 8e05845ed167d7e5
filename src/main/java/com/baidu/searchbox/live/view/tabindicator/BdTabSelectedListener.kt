/*
 * Callbacks for the previously selected tab and the newly selected one.
 */
package com.baidu.searchbox.live.view.tabindicator

import android.view.View

interface BdTabSelectedListener {

    fun onPreTabSelected(preTab: View?, prePosition: Int)

    fun onTabSelected(currentTab: View?, position: Int)

}
