/*
 * Picks one playback URL and its format label from a stream's rtmp and flv addresses and keeps the
 * multirate info alongside. Equality compares only format and URL.
 */
package com.baidu.searchbox.live.data

import android.text.TextUtils

import com.baidu.searchbox.live.data.pojo.LiveMultirateInfo

class LiveFormat {
    var format: String? = null
    var url: String? = null
    var multirateInfo: LiveMultirateInfo? = null
    fun init(rtmpUrl: String?, flvUrl: String?, multirateInfo: LiveMultirateInfo?) {
        // FLV wins when both URLs are set. If both are empty, format and url keep their earlier
        // values.
        if (!TextUtils.isEmpty(flvUrl)) {
            format = FORMAT_FLV
            url = flvUrl
        } else if (!TextUtils.isEmpty(rtmpUrl)) {
            format = FORMAT_NORMAL
            url = rtmpUrl
        }
        // Assigned even when neither URL is usable, so passing null clears it.
        this.multirateInfo = multirateInfo
    }

    override fun equals(obj: Any?): Boolean {
        if (obj != null && obj is LiveFormat) {
            val liveFormat = obj
            return format == liveFormat.format && url == liveFormat.url
        }
        return false
    }
}
