/*
 * Declares the callback for disk cache clearing changes: a quota, old and new states, and an
 * optional callback.
 */
package com.baidu.searchbox.live.yy.interfaces

import com.baidu.searchbox.live.interfaces.callback.ILiveDiskClearCacheCallback

interface IYYDiskCleaner {

    fun onDiskClearCacheChange(
        quota: Long, oldState: Int, newState: Int, callback: ILiveDiskClearCacheCallback?
    )

}
