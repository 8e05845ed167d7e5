/*
 * Marker actions for the live list store, reporting the outcome of YY plugin loading.
 */
package com.baidu.searchbox.live.list

import com.baidu.live.arch.frame.Action

open class LiveListsAction: Action {
    object LoadYYPluginSuc : LiveListsAction()
    object LoadYYPluginNotneed : LiveListsAction()
    object LoadYYPluginTimeout : LiveListsAction()
}
