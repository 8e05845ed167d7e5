/*
 * Contract for building the YY floating player context.
 */
package com.baidu.searchbox.live.yyfloating

import com.baidu.searchbox.live.floating.IYYFloatingPlayerContext

interface ILiveYYFloatingProvider {
    fun buildYYFloatingContext(): IYYFloatingPlayerContext
}
