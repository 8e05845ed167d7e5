/*
 * Callback reporting a clicked tab view and its position.
 */
package com.baidu.searchbox.live.view.tabindicator

import android.view.View

interface BdTabClickListener {
     fun onTabClick(currentTab: View?, position: Int)
}
