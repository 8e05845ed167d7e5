/*
 * Implements ILiveYuYinEntry with empty methods, so create-room and live-room launches are
 * silently ignored.
 */
package com.baidu.searchbox.live.entry

import android.content.Context

import com.baidu.searchbox.live.interfaces.entry.ILiveYuYinEntry

class LiveYuyinEntryDeprecatedImp : ILiveYuYinEntry {
    override fun startYuYinCreateLiveRoomActivity(context: Context, jsonParams: String) {

    }

    /**
     * The scheme, the other params and the map are accepted but never read.
     */
    override fun startYuYinLiveActivity(context: Context, scheme: String, otherParams: String?, params: Map<String, Any>?) {

    }

}
